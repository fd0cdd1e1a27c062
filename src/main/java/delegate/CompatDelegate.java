package delegate;

import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The part of appcompat's AppCompatDelegateImpl used by its action menu presenter callback:
 * window is the activity window.
 */
public class CompatDelegate {
    public Window window;

    public CompatDelegate(Window window) {
        this.window = window;
    }

    /** Tells the window callback that the action menu panel closed. */
    public void checkCloseActionMenu(MenuBuilder menuBuilder) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
        }
    }
}
