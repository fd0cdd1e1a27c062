package app.driver.ui;

import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import java.util.HashMap;

import pelnevio.driver.Aboutus;
import pelnevio.services.FloatWidgetService;

/**
 * One listener for several targets. type picks the branch, and target must be that branch's class
 * or the cast throws ClassCastException.
 */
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
                e.g_2 alertController = (e.g_2) this.target;
                Message messageObtain = null;
                Message message;
                Message message2;
                Message message3;
                // Only the clicked button's stored message is sent, and only if one was set.
                // Message.obtain copies it, so the stored message stays available for later
                // clicks.
                if (view == alertController.j && (message = alertController.l) != null) {
                    messageObtain = Message.obtain(message);
                } else if (view == alertController.n && (message2 = alertController.p) != null) {
                    messageObtain = Message.obtain(message2);
                } else if (view == alertController.r && (message3 = alertController.t) != null) {
                    messageObtain = Message.obtain(message3);
                }
                if (messageObtain != null) {
                    messageObtain.sendToTarget();
                }
                // This is sent after every click, whichever view was hit and whether or not a
                // button message existed.
                alertController.J.obtainMessage(1, alertController.b).sendToTarget();
                return;
            case 4:
                TrackSelectionView trackSelectionView = (TrackSelectionView) this.target;
                CheckedTextView checkedTextView = trackSelectionView.f;
                HashMap map = trackSelectionView.i;
                if (view == checkedTextView) {
                    // f sets m and g clears it. Both clear the map before a() redraws.
                    trackSelectionView.m = true;
                    map.clear();
                } else if (view == trackSelectionView.g) {
                    trackSelectionView.m = false;
                    map.clear();
                } else {
                    trackSelectionView.m = false;
                    Object tag = view.getTag();
                    tag.getClass();
                    java.util.Objects.requireNonNull(tag);
                    throw null;
                }
                // This is reached only for the f and g views.
                trackSelectionView.a();
                return;
            case 5:
                ((h.b_2) this.target).a();
                return;
            default:
                // With no expanded action view the click does nothing.
                ((Toolbar) this.target).collapseActionView();
                return;
        }
    }
}
