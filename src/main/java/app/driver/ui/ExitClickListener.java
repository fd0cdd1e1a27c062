/*
 * Each type ends the whole process with System.exit(0) on click, so the type value makes no
 * difference.
 */
package app.driver.ui;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {

    public final int type;

    public ExitClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                System.exit(0);
                return;
            default:
                System.exit(0);
                return;
        }
    }
}
