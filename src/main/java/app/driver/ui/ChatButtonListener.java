/*
 * Click handler for the chat screen that picks its behaviour from the action code fixed at
 * construction. Action 0 calls the customer using the phone number stored under "customer_phone".
 * Actions 1 to 5 each disable one quick-reply button, swap its background and send a fixed Spanish
 * message through SendChatMessageTask. Action 6 returns to MainActivity on a fresh task and
 * finishes the chat. Any other code sends the typed text, or starts speech recognition when the
 * box is empty, with the result coming back to the activity under request code 100.
 */
package app.driver.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import java.util.Locale;

import app.dialogs.DialogActivity;
import pelnevio.driver.ChatActivity;
import pelnevio.driver.MainActivity;

public final class ChatButtonListener implements View.OnClickListener {
    public final int action;
    public final ChatActivity activity;

    public ChatButtonListener(ChatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0:
                // A missing phone key yields an empty string, which is still passed to
                // callCustomer.
                String customerPhone = activity.getSharedPreferences("Driver", 0).getString("customer_phone", "");
                activity.callCustomer(customerPhone);
                break;
            case 1:
                // Each quick reply disables its own button so a repeat tap cannot resend the
                // message. ScreenRequestTask action 1 turns the buttons back on.
                activity.almostThereReplyButton.setEnabled(false);
                activity.almostThereReplyButton.setBackgroundResource(2131231588);
                new SendChatMessageTask(activity, "Estoy por llegar, un momento por favor").execute(new Void[0]);
                break;
            case 2:
                activity.okReplyButton.setEnabled(false);
                activity.okReplyButton.setBackgroundResource(2131231587);
                new SendChatMessageTask(activity, "Está bien").execute(new Void[0]);
                break;
            case 3:
                activity.arrivedReplyButton.setEnabled(false);
                activity.arrivedReplyButton.setBackgroundResource(2131231587);
                new SendChatMessageTask(activity, "Ya llegué, por favor diríjase al vehículo").execute(new Void[0]);
                break;
            case 4:
                activity.thanksReplyButton.setEnabled(false);
                activity.thanksReplyButton.setBackgroundResource(2131231587);
                new SendChatMessageTask(activity, "Muchas gracias").execute(new Void[0]);
                break;
            case 5:
                activity.onMyWayReplyButton.setEnabled(false);
                activity.onMyWayReplyButton.setBackgroundResource(2131231590);
                new SendChatMessageTask(activity, "Voy en camino").execute(new Void[0]);
                break;
            case 6:
                Intent intent = new Intent(activity, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity on the current task, so
                // Back cannot return to the chat; finish() then ends this instance as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                // Trimming means input made only of spaces counts as empty and opens speech input
                // instead of sending; "  ok  " is sent as "ok".
                if (activity.messageInput.getText().toString().trim().length() > 0) {
                    // The send control is disabled the same way as the quick replies, and
                    // ScreenRequestTask action 1 re-enables it.
                    activity.backgroundView.setEnabled(false);
                    activity.backgroundView.setBackgroundResource(2131231609);
                    new SendChatMessageTask(activity, activity.messageInput.getText().toString().trim()).execute(new Void[0]);
                } else {
                    Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    speechIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
                    speechIntent.putExtra("android.speech.extra.PROMPT", "Pronuncia un mensaje que desees enviar");
                    try {
                        activity.startActivityForResult(speechIntent, 100);
                    } catch (ActivityNotFoundException e) {
                        String message = e.getMessage();
                        activity.helper.getClass();
                        DialogActivity.showDebugToast(activity, message);
                    }
                }
                break;
        }
    }
}
