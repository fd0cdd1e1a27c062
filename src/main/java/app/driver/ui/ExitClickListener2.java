package app.driver.ui;

import android.view.View;

/**
 * Every action value, including unknown ones, ends the process with status 0, so the action never
 * changes the outcome.
 */
public final class ExitClickListener2 implements View.OnClickListener {
    public final int action;

    public ExitClickListener2(int action) {
        this.action = action;
    }
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                System.exit(0);
                break;
            case 1:
                System.exit(0);
                break;
            case 2:
                System.exit(0);
                break;
            case 3:
                System.exit(0);
                break;
            case 4:
                System.exit(0);
                break;
            case 5:
                System.exit(0);
                break;
            default:
                System.exit(0);
        }
    }
}
