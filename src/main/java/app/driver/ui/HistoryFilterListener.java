/*
 * On each change of the radio selection, it reruns the trip history refresh, which reloads the
 * list and totals.
 */
package app.driver.ui;

import android.widget.RadioGroup;

public final class HistoryFilterListener implements RadioGroup.OnCheckedChangeListener {

    public final Runnable refresher;

    public HistoryFilterListener(TripHistoryRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.refresher.run();
    }
}
