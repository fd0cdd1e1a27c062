package pelnevio.driver;

import android.view.View;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import butterknife.internal.Utils;

public class OrderMovement_ViewBinding implements Unbinder {
    private OrderMovement target;

    /**
     * Sets the activity's mRecyclerView from a lookup in the source view; only that field is
     * bound.
     */
    public OrderMovement_ViewBinding(OrderMovement target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131362362, "field 'mRecyclerView'", ShimmerRecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderMovement target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}
