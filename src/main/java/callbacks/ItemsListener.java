package callbacks;

import java.util.List;

/**
 * Listener that TaxiCallbackHandler implements: receives a list of items; getListener() returns the
 * listener object itself.
 */
public interface ItemsListener {
    void onItems(List list);

    Object getListener();
}
