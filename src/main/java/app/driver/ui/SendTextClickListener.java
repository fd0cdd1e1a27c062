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
        // The stored text (the vehicle id) fills the task's first slot and the typed value (the
        // password) the second. Mode 1 selects that request.
        DriverActionTask task = new DriverActionTask(this.plate, this.text, valueInput, 1);
        task.execute(new Void[0]);
    }
}
