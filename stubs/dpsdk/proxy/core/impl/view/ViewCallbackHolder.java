// Stand-in for the content SDK's internal network-state holder (dpsdk.proxy.core.impl.view.ViewCallbackHolder):
// the init registers its receiver; each broadcast re-reads the state and tells the observers of a change.
package dpsdk.proxy.core.impl.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dpsdk.proxy.core.impl.internal.util.DeviceStateUtils;

public final class ViewCallbackHolder {

    public static final List<ViewCallback> callbacks = new CopyOnWriteArrayList<>();

    public static int currentState;

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = DeviceStateUtils.getState(context);
            if (state != currentState) {
                currentState = state;
                for (ViewCallback callback : callbacks) {
                    callback.onStateChanged(state);
                }
            }
        }
    };

    private ViewCallbackHolder() {
    }
}
