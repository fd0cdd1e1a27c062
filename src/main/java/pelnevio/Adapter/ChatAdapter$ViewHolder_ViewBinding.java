/*
 * Looks up the chat row's text and timestamp views by id from source into the holder, and fails if
 * either is absent. unbind nulls both and throws IllegalStateException on a second call.
 */
package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter$ViewHolder target;

    public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter$ViewHolder target, View source) {
        this.target = target;
        target.text = Utils.findRequiredViewAsType(source, 2131362641, "field 'text'", TextView.class);
        target.timestamp = Utils.findRequiredViewAsType(source, 2131362685, "field 'timestamp'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.text = null;
        target.timestamp = null;
    }
}
