package e;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Stands for AppCompat's AlertController as its merged button listener uses it: j, n and r are the
 * positive, negative and neutral buttons with their click messages l, p and t; J is the handler that
 * dismisses b, the dialog, on message 1.
 */
public class g_2 {
    public DialogInterface b;
    public View j;
    public Message l;
    public View n;
    public Message p;
    public View r;
    public Message t;
    public Handler J;
}
