/*
 * Handles a View click by type, with seven behaviors, casting target to the class each type
 * expects. Type 0 runs back navigation on Aboutus, 1 stops FloatWidgetService, and 2 toggles a
 * calendar's selector. Type 3 forwards a dialog button press, 4 updates a track selection, 5
 * finishes an ActionMode, and the default collapses a Toolbar's action view. A target of the wrong
 * class throws ClassCastException.
 */
package app.driver.ui;

import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import java.util.HashMap;

import pelnevio.driver.Aboutus;
import pelnevio.services.FloatWidgetService;

public final class MultiClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public MultiClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((Aboutus) this.target).onBackPressed();
                return;
            case 1:
                ((FloatWidgetService) this.target).stopSelf();
                return;
            case 2:
                com.google.android.material.datepicker.MaterialCalendarState calendar = (com.google.android.material.datepicker.MaterialCalendarState) this.target;
                // Toggles calendarSelector between 1 and 2 through setSelector. Any other value leaves it unchanged.
                int selector = calendar.calendarSelector;
                if (selector == 2) {
                    calendar.setSelector(1);
                    return;
                }
                if (selector == 1) {
                    calendar.setSelector(2);
                    return;
                }
                return;
            case 3:
                alert.AlertController alertController = (alert.AlertController) this.target;
                Message toSend = null;
                Message positiveMessage;
                Message negativeMessage;
                Message neutralMessage;
                // The clicked view is compared by identity with each button. The first match that
                // has a stored message is copied with Message.obtain, so the stored message stays
                // reusable and only the copy is sent.
                if (view == alertController.buttonPositive && (positiveMessage = alertController.buttonPositiveMessage) != null) {
                    toSend = Message.obtain(positiveMessage);
                } else if (view == alertController.buttonNegative && (negativeMessage = alertController.buttonNegativeMessage) != null) {
                    toSend = Message.obtain(negativeMessage);
                } else if (view == alertController.buttonNeutral && (neutralMessage = alertController.buttonNeutralMessage) != null) {
                    toSend = Message.obtain(neutralMessage);
                }
                if (toSend != null) {
                    toSend.sendToTarget();
                }
                // Message 1, carrying the dialog, is posted to the controller's handler after
                // every click, even when no button message was sent.
                alertController.handler.obtainMessage(1, alertController.dialog).sendToTarget();
                return;
            case 4:
                TrackSelectionView trackSelectionView = (TrackSelectionView) this.target;
                // The views are compared by reference against disableView and defaultView to
                // decide which row was clicked.
                CheckedTextView checkedTextView = trackSelectionView.disableView;
                HashMap map = trackSelectionView.overrides;
                if (view == checkedTextView) {
                    // disableView sets isDisabled and defaultView clears it. Both clear the map
                    // before updateViewStates() redraws.
                    trackSelectionView.isDisabled = true;
                    map.clear();
                } else if (view == trackSelectionView.defaultView) {
                    trackSelectionView.isDisabled = false;
                    map.clear();
                } else {
                    trackSelectionView.isDisabled = false;
                    Object tag = view.getTag();
                    tag.getClass();
                    java.util.Objects.requireNonNull(tag);
                    throw null;
                }
                // This is reached only for the disableView and defaultView views.
                trackSelectionView.updateViewStates();
                return;
            case 5:
                ((ActionMode) this.target).finish();
                return;
            default:
                // With no expanded action view the click does nothing.
                ((Toolbar) this.target).collapseActionView();
                return;
        }
    }
}
