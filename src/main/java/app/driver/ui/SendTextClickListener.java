package app.driver.ui;

import android.view.View;
import android.widget.EditText;

import pelnevio.driver.LicencePlate;

public final class SendTextClickListener implements View.OnClickListener {
    public final LicencePlate plate;
    public final EditText input;
    public final String text;

    public SendTextClickListener(LicencePlate plate, EditText input, String text) {
        this.plate = plate;
        this.input = input;
        this.text = text;
    }
    @Override
    public void onClick(View v) {
        // The input is read at click time, so later edits are included.
        String valueInput = this.input.getText().toString();
        // The stored text fills the task's latitude slot and the typed value fills longitude. Mode
        // 1 selects that request.
        LocationSendTask locationSendTask = new LocationSendTask(this.plate, this.text, valueInput, 1);
        locationSendTask.execute(new Void[0]);
    }
}
