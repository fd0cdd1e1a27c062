package listeners;

import android.util.Log;

import app.dialogs.OnItemClickListener;
import app.driver.session.ContractItem;
import pelnevio.driver.ActiveContract;

/**
 * Taps on a list row; kind picks the list. Kind 6 is ActiveContract's list of plans: a plan row
 * has nothing to open, so the tapped plan is logged.
 */
public final class PlanClickListener implements OnItemClickListener {

    public final int kind;

    public PlanClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onItemClick(int position) {
        switch (kind) {
            default:
                if (position >= 0 && position < ActiveContract.contracts.size()) {
                    ContractItem plan = (ContractItem) ActiveContract.contracts.get(position);
                    Log.d("contract", plan.planName + " " + plan.expireAt);
                }
        }
    }
}
