/*
 * Wires the empty chat row's message view: the constructor finds the required TextView by id in
 * source and stores it on the holder.
 */
package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ChatAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter$EmptyViewHolder target;

    public ChatAdapter$EmptyViewHolder_ViewBinding(ChatAdapter$EmptyViewHolder target, View source) {
        this.target = target;
        target.messageTextView = Utils.findRequiredViewAsType(source, 2131362748, "field 'messageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter$EmptyViewHolder target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of nulling the
        // field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.messageTextView = null;
    }
}
