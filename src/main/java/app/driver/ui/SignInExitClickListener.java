package app.driver.ui;

import android.view.View;

/**
 * The exit button of the sign-in screens' dialogs (Login and the vehicle picker LicencePlate);
 * ExitClickListener serves the screens after sign-in. Every action value, including unknown ones,
 * ends the process with status 0, so the action never changes the outcome.
 */
public final class SignInExitClickListener implements View.OnClickListener {
    public final int action;

    public SignInExitClickListener(int action) {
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
