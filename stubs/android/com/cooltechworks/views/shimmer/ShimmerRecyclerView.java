/*
 * Stand-in for ShimmerRecyclerView (com.cooltechworks.views.shimmer), which no registry here
 * serves. A RecyclerView that shows a loading state while its list loads: showShimmerAdapter()
 * shows it, hideShimmerAdapter() hides it. The members are the ones the app calls.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the loading state: the list is dimmed until hideShimmerAdapter(). */
    public void showShimmerAdapter() {
        setAlpha(0.4f);
    }

    /** Hides the loading state. */
    public void hideShimmerAdapter() {
        setAlpha(1f);
    }
}
