/*
 * Steps the month shown on OrderMovement forward (type 0) or back (type 1), wrapping the year. It
 * then updates the month and year label and starts MovementsTask with the new month and year as
 * strings. Any other type restarts MainActivity in a fresh task and finishes OrderMovement.
 */
package app.driver.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import pelnevio.driver.MainActivity;
import pelnevio.driver.MovementsTask;
import pelnevio.driver.OrderMovement;
import pelnevio.driver.R;

public final class OrderMovementClickListener implements View.OnClickListener {

    public final int type;
    public final OrderMovement movement;

    public OrderMovementClickListener(OrderMovement movement, int type) {
        this.type = type;
        this.movement = movement;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Example: month 12 becomes 13, which wraps to 1 and adds one to the year. A month
                // already above 12 is not incremented.
                int currentMonth = movement.month;
                if (currentMonth <= 12) {
                    movement.month = currentMonth + 1;
                }
                if (movement.month == 13) {
                    movement.month = 1;
                    movement.year++;
                }

                Log.d("holaa", "2");

                try {
                    // The index month - 1 maps months 1 to 12 to positions 0 to 11. An
                    // out-of-range index is caught and shown with showDebugToast, and in that case
                    // MovementsTask is not started.
                    String[] monthNames = movement.getResources().getStringArray(R.array.mesesArray);
                    movement.monthYearLabel.setText(monthNames[movement.month - 1] + " " + movement.year);
                    new MovementsTask(movement, String.valueOf(movement.month), String.valueOf(movement.year)).execute(new Void[0]);
                    return;
                } catch (ArrayIndexOutOfBoundsException e) {
                    Integer.toString(movement.month);
                    movement.utils.showDebugToast(movement, e.getMessage());
                    return;
                }
            case 1:
                int previousMonth = movement.month;
                // Example: month 1 becomes 0, which wraps to 12 and takes one from the year. A
                // month below 1 is not decremented, but 0 still wraps.
                if (previousMonth >= 1) {
                    movement.month = previousMonth - 1;
                }
                if (movement.month == 0) {
                    movement.month = 12;
                    movement.year--;
                }

                Log.d("holaa", "2");

                try {
                    String[] monthNames = movement.getResources().getStringArray(R.array.mesesArray);
                    movement.monthYearLabel.setText(monthNames[movement.month - 1] + " " + movement.year);
                    new MovementsTask(movement, String.valueOf(movement.month), String.valueOf(movement.year)).execute(new Void[0]);
                    return;
                } catch (ArrayIndexOutOfBoundsException e) {
                    Integer.toString(movement.month);
                    movement.utils.showDebugToast(movement, e.getMessage());
                    return;
                }
            default:
                Intent intent = new Intent(movement, MainActivity.class);
                // Clears the existing task so MainActivity becomes its only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                movement.startActivity(intent);
                movement.finish();
                return;
        }
    }
}
