/*
 * Wires the loading chat row's message view. The constructor finds the required TextView by id in
 * source and assigns it to the holder.
 */
package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ChatAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter$LoadingViewHolder target;

    public ChatAdapter$LoadingViewHolder_ViewBinding(ChatAdapter$LoadingViewHolder target, View source) {
        this.target = target;
        target.messageTextView = Utils.findRequiredViewAsType(source, 2131362748, "field 'messageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter$LoadingViewHolder target = this.target;
        // After the first unbind target is null, so calling unbind again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.messageTextView = null;
    }
}
