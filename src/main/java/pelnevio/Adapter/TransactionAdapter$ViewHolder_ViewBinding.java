package pelnevio.Adapter;

import android.view.View;
import android.widget.TextView;

import binding.ViewBinder;

import butterknife.Unbinder;

public class TransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
    public TransactionAdapter$ViewHolder_ViewBinding(TransactionAdapter$ViewHolder target, View source) {
        // tvbalance uses a different id than in ContractAdapter's binding, while tvday and tvmonth
        // share theirs. Each layout must match its own binding.
        target.tvamount = (TextView) ViewBinder.findRequiredView(source, 2131362715, "field 'tvamount'", TextView.class);
        target.tvbalance = (TextView) ViewBinder.findRequiredView(source, 2131362716, "field 'tvbalance'", TextView.class);
        target.tvname = (TextView) ViewBinder.findRequiredView(source, 2131362731, "field 'tvname'", TextView.class);
        target.tvdescription = (TextView) ViewBinder.findRequiredView(source, 2131362719, "field 'tvdescription'", TextView.class);
        target.tvday = (TextView) ViewBinder.findRequiredView(source, 2131362718, "field 'tvday'", TextView.class);
        target.tvmonth = (TextView) ViewBinder.findRequiredView(source, 2131362730, "field 'tvmonth'", TextView.class);
    }
}
