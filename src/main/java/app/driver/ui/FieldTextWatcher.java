/*
 * Reacts to edits in a text field through onTextChanged only. The before and after callbacks and
 * the private helpers do nothing. Type 0 hides the LicencePlate dialog subtitle once the text is
 * non-empty. Type 1 hides it on any change. Any other type makes the ChatActivity button show a
 * send icon or an audio icon.
 */
package app.driver.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import pelnevio.driver.ChatActivity;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.R;

public final class FieldTextWatcher implements TextWatcher {
    public final int type;
    /**
     * Cast per type, so a target of the wrong class throws ClassCastException.
     */
    public final appbar.ActionTarget target;

    public FieldTextWatcher(appbar.ActionTarget target, int type) {
        this.type = type;
        this.target = target;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    private void notifyBeforeChange(int start, int count, int after, CharSequence text) {
    }
    private void notifyBeforeChangeSecondary(int start, int count, int after, CharSequence text) {
    }
    private void notifyBeforeChangeTertiary(int start, int count, int after, CharSequence text) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {

        switch (type) {
            case 0: {
                LicencePlate plate = (LicencePlate)target;
                // Emptying the field, for example deleting the last character, leaves the subtitle
                // as it is. Nothing here makes it visible again.
                if (!s.toString().equals("")) {
                    plate.dialogSubtitle.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                LicencePlate plate = (LicencePlate)target;
                // Hides the subtitle even when the change leaves the field empty.
                plate.dialogSubtitle.setVisibility(View.GONE);
                break;
            }
            default:
                ChatActivity activity = (ChatActivity)target;

                // Enabled on every change and never disabled here.
                activity.backgroundView.setEnabled(true);
                // Send icon when there is text, otherwise the audio icon
                if (activity.messageInput.getText().toString().trim().length() > 0) {
                    activity.backgroundView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_send_message, activity.getApplicationContext().getTheme()));
                } else {
                    activity.backgroundView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_message, activity.getApplicationContext().getTheme()));
                }
        }
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    private void notifyAfterChange(Editable s) {}
    private void notifyAfterChangeSecondary(Editable s) {}
    private void notifyAfterChangeTertiary(Editable s) {}
}
