/*
 * Binds the contract row's five text views by id from source into the holder. Each lookup throws
 * if the view is missing or not a TextView, so the layout must contain all five. unbind clears
 * target first, so a second call throws IllegalStateException, and then nulls every field.
 */
package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ContractAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContractAdapter$ViewHolder target;

    public ContractAdapter$ViewHolder_ViewBinding(ContractAdapter$ViewHolder target, View source) {
        this.target = target;
        target.tvtype = Utils.findRequiredViewAsType(source, 2131362746, "field 'tvtype'", TextView.class);
        target.tvbalance = Utils.findRequiredViewAsType(source, 2131362750, "field 'tvbalance'", TextView.class);
        target.tvexpire = Utils.findRequiredViewAsType(source, 2131362723, "field 'tvexpire'", TextView.class);
        target.tvday = Utils.findRequiredViewAsType(source, 2131362718, "field 'tvday'", TextView.class);
        target.tvmonth = Utils.findRequiredViewAsType(source, 2131362730, "field 'tvmonth'", TextView.class);
    }

    @Override
    public void unbind() {
        ContractAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvtype = null;
        target.tvbalance = null;
        target.tvexpire = null;
        target.tvday = null;
        target.tvmonth = null;
    }
}
