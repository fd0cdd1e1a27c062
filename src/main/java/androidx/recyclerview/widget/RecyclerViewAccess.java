package androidx.recyclerview.widget;

/**
 * Opens RecyclerView's package-private animation steps to CallbackDispatcher, which holds a copy of
 * RecyclerView's view-info callbacks outside its package.
 */
public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    /** Starts the appearance animation of a holder and posts the animator run when one was scheduled. */
    public static void animateAppearance(RecyclerView recyclerView, RecyclerView.ViewHolder holder,
            RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        recyclerView.animateAppearance(holder, preInfo, postInfo);
    }

    /** Takes a holder out of the scrap and keeps its view attached while it animates away. */
    public static void animateDisappearance(RecyclerView recyclerView, RecyclerView.ViewHolder holder,
            RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        recyclerView.mRecycler.unscrapView(holder);
        recyclerView.animateDisappearance(holder, preInfo, postInfo);
    }
}
