package callbacks;

import java.util.List;

/**
 * Listener merged into TaxiCallbackHandler: receives a list of items; c() returns the listener
 * object itself.
 */
public interface ItemsListener {
    void onItems(List list);

    Object c();
}
