package app.ad.base;

import java.util.HashMap;

import ads.adapter.base.AdRequest;

/** Base of a network adapter's agent for one ad kind: keeps the requests it has loaded by slot id. */
public abstract class BaseComponent {
    protected final HashMap<String, AdRequest> slots = new HashMap<>();

    public void putSlot(AdRequest request) {
        slots.put(request.getSlotId(), request);
    }

    public void removeSlot(String slotId) {
        slots.remove(slotId);
    }
}
