package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

public class ChatAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
    public ChatAdapter$LoadingViewHolder_ViewBinding(ChatAdapter$LoadingViewHolder target, View source) {
        // Same id as the empty holders' message view, so the loading layout must define it too.
        target.messageTextView = (TextView) ViewBinder.findRequiredView(source, 2131362748, "field 'messageTextView'", TextView.class);
    }
}
