package app.driver.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import pelnevio.driver.MainActivity;
import pelnevio.driver.MovementsTask;
import pelnevio.driver.OrderMovement;

/**
 * Month navigation for OrderMovement. Type 0 goes to the next month, 1 to the previous month, and
 * any other type returns to MainActivity.
 */
public final class OrderMovementClickListener implements View.OnClickListener {

    public final int type;
    public final OrderMovement movement;

    public OrderMovementClickListener(OrderMovement orderMovement, int type) {
        this.type = type;
        this.movement = orderMovement;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OrderMovement orderMovement = this.movement;
                int currentMonth = orderMovement.month;
                // Months run from 1 to 12. Moving past 12 wraps, so month 12 of year Y becomes
                // month 1 of Y+1.
                if (currentMonth <= 12) {
                    orderMovement.month = currentMonth + 1;
                }
                if (orderMovement.month == 13) {
                    orderMovement.month = 1;
                    orderMovement.year++;
                }

                Log.d("holaa", "2");

                try {
                    // The array is indexed by month - 1, so it needs 12 entries in calendar order.
                    // An out-of-range month shows a debug toast and starts no MovementsTask.
                    String[] stringArray = orderMovement.getResources().getStringArray(2130903041);
                    orderMovement.monthYearLabel.setText(stringArray[orderMovement.month - 1] + " " + orderMovement.year);
                    // Reloads movements for the new month and year, passed as plain decimal
                    // strings such as "1".
                    new MovementsTask(orderMovement, String.valueOf(orderMovement.month), String.valueOf(orderMovement.year)).execute(new Void[0]);
                    return;
                } catch (ArrayIndexOutOfBoundsException e) {
                    Integer.toString(orderMovement.month);
                    orderMovement.utils.showDebugToast(orderMovement, e.getMessage());
                    return;
                }
            case 1:
                OrderMovement orderMovement2 = this.movement;
                int previousMonth = orderMovement2.month;
                // Month 1 steps to 0, which then wraps to month 12 of year Y-1.
                if (previousMonth >= 1) {
                    orderMovement2.month = previousMonth - 1;
                }
                if (orderMovement2.month == 0) {
                    orderMovement2.month = 12;
                    orderMovement2.year--;
                }

                Log.d("holaa", "2");

                try {
                    String[] stringArray2 = orderMovement2.getResources().getStringArray(2130903041);
                    orderMovement2.monthYearLabel.setText(stringArray2[orderMovement2.month - 1] + " " + orderMovement2.year);
                    new MovementsTask(orderMovement2, String.valueOf(orderMovement2.month), String.valueOf(orderMovement2.year)).execute(new Void[0]);
                    return;
                } catch (ArrayIndexOutOfBoundsException e) {
                    Integer.toString(orderMovement2.month);
                    orderMovement2.utils.showDebugToast(orderMovement2, e.getMessage());
                    return;
                }
            default:
                OrderMovement orderMovement3 = this.movement;
                Intent intent = new Intent(orderMovement3, (Class<?>) MainActivity.class);
                // Uses the same flags as ContractClickListener's return. finish() removes this
                // screen.
                intent.addFlags(335577088);
                orderMovement3.startActivity(intent);
                orderMovement3.finish();
                return;
        }
    }
}
