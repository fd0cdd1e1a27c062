/*
 * Handles a dialog button press in one of two ways, chosen by kind, and casts target to match.
 * Kind 0 reads the stored support phone from the Driver preferences, strips plus signs and spaces,
 * and starts a send intent with a preset text to a package-restricted app, addressed to that
 * number. Any other kind finishes the activity held by the CaptureManager.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import scanner.CaptureManager;

public final class SupportDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public SupportDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.target;
                String phone = context.getSharedPreferences("Driver", 0).getString("support_phone", null);
                // With no stored phone number, the press does nothing and no intent is started.
                if (phone != null) {
                    // For example, a stored value of "+52 55 1234" becomes "52551234" before the
                    // address suffix is appended.
                    String number = phone.replace("+", "").replace(" ", "");
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.putExtra("jid", number + "@s.whatsapp.net");
                    intent.putExtra(Intent.EXTRA_TEXT, "Deseo recuperar mi cuenta de Taxímetro Digital");
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.whatsapp");
                    intent.setType("text/plain");
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                ((CaptureManager) this.target).activity.finish();
                return;
        }
    }
}
