/*
 * Wires the empty contract row's message TextView by id from source. findRequiredViewAsType throws
 * if that view is missing or not a TextView.
 */
package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ContractAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private ContractAdapter$EmptyViewHolder target;

    public ContractAdapter$EmptyViewHolder_ViewBinding(ContractAdapter$EmptyViewHolder target, View source) {
        this.target = target;
        target.messageTextView = Utils.findRequiredViewAsType(source, 2131362748, "field 'messageTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ContractAdapter$EmptyViewHolder target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.messageTextView = null;
    }
}
