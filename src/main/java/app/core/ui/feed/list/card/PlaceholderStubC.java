package app.core.ui.feed.list.card;

import app.core.ui.feed.list.adapter.ItemAdapter;

/**
 * Card list listener types of the multi-type feed adapter.
 */
public class PlaceholderStubC {

    // Listener a card list hands to its ItemAdapter to hear item clicks and long clicks
    public interface AdapterListener extends ItemAdapter.ItemListener {
    }
}
