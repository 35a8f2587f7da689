package app.ui.binding.list.adapter.loadmore;

import app.ui.binding.list.adapter.model.AdRender;
import app.ui.binding.list.adapter.model.AdItem;

public final class StateHolder {

    /**
     * Shared default instance.
     */
    public static AdItem instance = new AdRender();
}
