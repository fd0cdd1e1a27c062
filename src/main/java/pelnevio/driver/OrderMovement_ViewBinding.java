package pelnevio.driver;

import android.view.View;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import t0.a_2;

public class OrderMovement_ViewBinding implements Unbinder {
    /**
     * Sets the activity's mRecyclerView from a lookup in the source view; only that field is
     * bound.
     */
    public OrderMovement_ViewBinding(OrderMovement OrderMovement, View source) {
        OrderMovement.mRecyclerView = (ShimmerRecyclerView) a_2.a(source, 2131362362, "field \'mRecyclerView\'", ShimmerRecyclerView.class);
    }
}
