package app.driver.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** Clears the password error state once the user starts retyping. */
public final class ClearErrorTextWatcher implements TextWatcher {

    public final TextView errorView;
    public final EditText input;

    public ClearErrorTextWatcher(TextView errorView, EditText input) {
        this.errorView = errorView;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the first keystroke after a failed attempt clears the error.
        this.errorView.setVisibility(View.GONE);
        // White undoes the red set on a failed attempt.
        this.input.setTextColor(Color.WHITE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
