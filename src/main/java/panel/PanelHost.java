package panel;

/**
 * A view that may show a popup (library internal).
 */
public class PanelHost {

    public PanelPopup popup;
}
