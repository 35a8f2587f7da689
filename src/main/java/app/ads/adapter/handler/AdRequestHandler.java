/*
 * Abstract component with three request lifecycle hooks (attach, attach with a host, and detach),
 * which subclasses implement.
 */
package app.ads.adapter.handler;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.base.BaseComponent;

public abstract class AdRequestHandler extends BaseComponent {
    public abstract void onAttach(AdRequest item);
    public abstract void onHostAttach(AdRequest item, ActivityHost host);
    public abstract void onDetach(AdRequest item);
}
