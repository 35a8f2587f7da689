// Stand-in for the content SDK's internal network-state observer (dpsdk.proxy.core.impl.view.ViewCallback).
package dpsdk.proxy.core.impl.view;

public interface ViewCallback {
    void onStateChanged(int state);
}
