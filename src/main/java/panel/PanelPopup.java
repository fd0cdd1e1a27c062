package panel;

import android.widget.PopupWindow;

/**
 * The popup window of a panel host (library internal).
 */
public class PanelPopup extends PopupWindow {
}
