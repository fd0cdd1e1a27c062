package runnables;

import pelnevio.driver.LicencePlate;

/**
 * Work posted to the UI thread; kind picks the screen. Kind 7 is LicencePlate: the shared static
 * list of vehicles is emptied, when the screen is built and when it hands over to MainActivity,
 * so no instance shows the vehicles an earlier one loaded. The adapter, once made, is refreshed.
 */
public final class UiThreadRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiThreadRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                LicencePlate licencePlate = (LicencePlate) target;
                LicencePlate.items.clear();
                // onCreate posts this before the adapter is made.
                if (licencePlate.adapter != null) {
                    licencePlate.adapter.notifyDataSetChanged();
                }
        }
    }
}
