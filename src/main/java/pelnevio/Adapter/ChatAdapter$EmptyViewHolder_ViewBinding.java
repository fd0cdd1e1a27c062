package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

public class ChatAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    public ChatAdapter$EmptyViewHolder_ViewBinding(ChatAdapter$EmptyViewHolder target, View source) {
        // This id is shared with the other empty and loading holders, so each of their layouts
        // must use it.
        target.messageTextView = (TextView) ViewBinder.findRequiredView(source, 2131362748, "field 'messageTextView'", TextView.class);
    }
}
