/*
 * Binds an ActiveContract's mRecyclerView field to the recyclerView view in source, cast to
 * ShimmerRecyclerView and failing if it is missing. unbind works once: it clears its target and
 * the field, and a second call throws IllegalStateException.
 */
package pelnevio.driver;

import android.view.View;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import butterknife.internal.Utils;

public class ActiveContract_ViewBinding implements Unbinder {
    private ActiveContract target;

    public ActiveContract_ViewBinding(ActiveContract target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", ShimmerRecyclerView.class);
    }

    @Override
    public void unbind() {
        ActiveContract target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}
