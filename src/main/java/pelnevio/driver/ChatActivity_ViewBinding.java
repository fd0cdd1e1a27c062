/*
 * Binds a ChatActivity's mRecyclerView field to the view with id mRecyclerView in source, cast to
 * ShimmerRecyclerView and failing if it is missing. unbind clears the stored target and the field,
 * and throws IllegalStateException on a second call.
 */
package pelnevio.driver;

import android.view.View;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import butterknife.internal.Utils;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ShimmerRecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}
