package alert;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Stands for AppCompat's AlertController as MultiClickListener uses it: the positive,
 * negative and neutral buttons with their click messages, and the handler that dismisses the
 * dialog on message 1.
 */
public class AlertController {
    public DialogInterface dialog;
    public View buttonPositive;
    public Message buttonPositiveMessage;
    public View buttonNegative;
    public Message buttonNegativeMessage;
    public View buttonNeutral;
    public Message buttonNeutralMessage;
    public Handler handler;
}
