/*
 * A title-less dialog showing a fixed layout on a transparent window background. Because it cannot
 * be cancelled, callers must dismiss it.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // layout resource of the loading dialog
        setContentView(2131558437);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
