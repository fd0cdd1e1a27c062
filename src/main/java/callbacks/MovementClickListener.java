package callbacks;

import android.util.Log;

import app.dialogs.OnItemClickListener;
import app.driver.session.MovementItem;
import pelnevio.driver.OrderMovement;

/**
 * Taps on a list row; kind picks the list. Kind 10 is OrderMovement's list of account movements:
 * a movement row has nothing to open, so the tapped movement is logged.
 */
public final class MovementClickListener implements OnItemClickListener {

    public final int kind;
    public final Object target;

    public MovementClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(int position) {
        switch (kind) {
            default:
                OrderMovement orderMovement = (OrderMovement) target;
                if (position >= 0 && position < orderMovement.adapter.items.size()) {
                    MovementItem item = (MovementItem) orderMovement.adapter.items.get(position);
                    Log.d("movement", item.type + " " + item.amount + " " + item.day + "/" + item.month);
                }
        }
    }
}
