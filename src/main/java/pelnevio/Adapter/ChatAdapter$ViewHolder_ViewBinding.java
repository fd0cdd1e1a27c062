package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter$ViewHolder target, View source) {
        // The source layout must hold both views as TextViews under these fixed ids.
        target.text = (TextView) ViewBinder.findRequiredView(source, 2131362641, "field 'text'", TextView.class);
        target.timestamp = (TextView) ViewBinder.findRequiredView(source, 2131362685, "field 'timestamp'", TextView.class);
    }
}
