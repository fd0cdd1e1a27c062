package tracking;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import pelnevio.driver.MainActivity;
import pelnevio.services.FloatWidgetService;

/**
 * Moves a floating overlay window with the finger and opens the main screen on a tap.
 */
public class FloatWidgetTouchListener implements View.OnTouchListener {
    public final FloatWidgetService service;

    public final WindowManager.LayoutParams params;
    public int initialX, initialY;

    public float initialTouchX, initialTouchY;

    public FloatWidgetTouchListener(final FloatWidgetService service, final WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }


    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Track the initial position of the floating widget
                initialX = params.x;
                initialY = params.y;

                // Track the initial touch coordinates
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();
                return true;

            case MotionEvent.ACTION_UP:
                // Check if the widget was just a click
                int xDiff = (int) (event.getRawX() - initialTouchX);
                int yDiff = (int) (event.getRawY() - initialTouchY);

                // If the difference in position is very small, treat it as a click
                if (Math.abs(xDiff) < 10 && Math.abs(yDiff) < 10) {
                    // Launch MainActivity
                    Intent intent = new Intent(this.service, MainActivity.class);
                    // NEW_TASK is needed because the start comes from a Service context, not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.service.startActivity(intent);

                    // Stop the service to close the widget
                    this.service.stopSelf();
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                // Calculate the new position of the floating widget
                params.x = initialX + (int) (event.getRawX() - initialTouchX);
                params.y = initialY + (int) (event.getRawY() - initialTouchY);

                // Update the position of the floating widget
                this.service.windowManager.updateViewLayout(this.service.floatView, params);
                return true;

            default:
                // Other actions, such as cancel, are not consumed.
                return false;
        }
    }
}
