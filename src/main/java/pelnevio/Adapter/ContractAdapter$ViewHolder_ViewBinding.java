package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

public class ContractAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ContractAdapter$ViewHolder_ViewBinding(ContractAdapter$ViewHolder target, View source) {
        // tvday and tvmonth use the same ids as in TransactionAdapter's binding, so both row
        // layouts must define views under those ids.
        target.tvtype = (TextView) ViewBinder.findRequiredView(source, 2131362746, "field 'tvtype'", TextView.class);
        target.tvbalance = (TextView) ViewBinder.findRequiredView(source, 2131362750, "field 'tvbalance'", TextView.class);
        target.tvexpire = (TextView) ViewBinder.findRequiredView(source, 2131362723, "field 'tvexpire'", TextView.class);
        target.tvday = (TextView) ViewBinder.findRequiredView(source, 2131362718, "field 'tvday'", TextView.class);
        target.tvmonth = (TextView) ViewBinder.findRequiredView(source, 2131362730, "field 'tvmonth'", TextView.class);
    }
}
