package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

public class ContractAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    public ContractAdapter$EmptyViewHolder_ViewBinding(ContractAdapter$EmptyViewHolder target, View source) {
        // Shares the message id with the other empty holders, so this layout must use it.
        target.messageTextView = (TextView) ViewBinder.findRequiredView(source, 2131362748, "field 'messageTextView'", TextView.class);
    }
}
