/*
 * Opens one support channel for a stored contact. Type 0 builds a WhatsApp send link with a fixed
 * message, and any other type builds a mail intent with fixed subject and body. Both check for a
 * missing contact first, limit the intent to one app package, and dismiss the dialog only if the
 * app starts.
 */
package app.driver.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Support contact button listener. {@link #type} 0 = WhatsApp, any other value = email.
 */
public final class SupportContactListener implements View.OnClickListener {

    public final int type;
    public final String contact;
    public final AlertDialog dialog;

    public SupportContactListener(String contact, AlertDialog dialog, int type) {
        this.type = type;
        this.contact = contact;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                // Null, empty and whitespace-only contacts all give the same toast and return
                // without any intent.
                if (this.contact == null || this.contact.trim().isEmpty()) {
                    Toast.makeText(v.getContext(), "El número de soporte no está disponible", Toast.LENGTH_SHORT).show();
                    return;
                }

                String message = "Necesito soporte";
                // The contact goes into the URL as it is, untrimmed and unencoded, while the
                // message is encoded, for example "Necesito soporte" becomes "Necesito%20soporte".
                String url = "https://api.whatsapp.com/send?phone=" + this.contact + "&text=" + Uri.encode(message);
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                whatsappIntent.setData(Uri.parse(url));
                // With the package set, only that app can handle the intent, and if it is missing
                // startActivity throws ActivityNotFoundException instead of offering a browser.
                whatsappIntent.setPackage("com.whatsapp");

                try {
                    v.getContext().startActivity(whatsappIntent);
                    // Dismissing only after a successful start keeps the dialog open when the app
                    // is missing, so the user can try the other channel.
                    this.dialog.dismiss();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(v.getContext(), "WhatsApp no está instalado en este dispositivo", Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                if (this.contact == null || this.contact.trim().isEmpty()) {
                    Toast.makeText(v.getContext(), "El correo de soporte no está disponible", Toast.LENGTH_SHORT).show();
                    return;
                }

                // SENDTO with a bare mailto: URI matches only email apps, and the address goes in
                // EXTRA_EMAIL as a one-element array.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{this.contact});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Soporte");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Deseo solicitar soporte.");
                // Limited to one mail app package; if that app is missing, the catch below shows a
                // toast.
                emailIntent.setPackage("com.google.android.gm");

                try {
                    v.getContext().startActivity(emailIntent);
                    this.dialog.dismiss();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(v.getContext(), "La aplicación de Gmail no está instalada o disponible", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
