package pelnevio.driver;

import android.view.View;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import t0.a_2;

public class ActiveContract_ViewBinding implements Unbinder {
    /**
     * Binds the recycler view by id. onCreate later assigns the same field again through
     * findViewById.
     */
    public ActiveContract_ViewBinding(ActiveContract animator, View view) {
        animator.mRecyclerView = a_2.a(view, R.id.recyclerView, "field 'mRecyclerView'", ShimmerRecyclerView.class);
    }
}
