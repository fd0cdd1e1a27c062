/*
 * Binds the transaction row's six text views by id from source into the holder. Each lookup throws
 * when the view is missing or not a TextView, so the item layout must provide all six. unbind
 * nulls target before the fields, so a second call finds null and throws IllegalStateException.
 */
package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class TransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TransactionAdapter$ViewHolder target;

    public TransactionAdapter$ViewHolder_ViewBinding(TransactionAdapter$ViewHolder target, View source) {
        this.target = target;
        target.tvamount = Utils.findRequiredViewAsType(source, 2131362715, "field 'tvamount'", TextView.class);
        target.tvbalance = Utils.findRequiredViewAsType(source, 2131362716, "field 'tvbalance'", TextView.class);
        target.tvname = Utils.findRequiredViewAsType(source, 2131362731, "field 'tvname'", TextView.class);
        target.tvdescription = Utils.findRequiredViewAsType(source, 2131362719, "field 'tvdescription'", TextView.class);
        // The day and month ids are the same ones the contract row binds, so both layouts use
        // these view ids.
        target.tvday = Utils.findRequiredViewAsType(source, 2131362718, "field 'tvday'", TextView.class);
        target.tvmonth = Utils.findRequiredViewAsType(source, 2131362730, "field 'tvmonth'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvamount = null;
        target.tvbalance = null;
        target.tvname = null;
        target.tvdescription = null;
        target.tvday = null;
        target.tvmonth = null;
    }
}
