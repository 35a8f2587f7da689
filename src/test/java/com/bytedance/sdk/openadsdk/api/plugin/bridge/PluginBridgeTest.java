/*
 * Queries the PluginBridge singleton with numbered method codes for one package name, and checks
 * the answers before and after Zeus marks that plugin installed. It also checks that a listener
 * passed with code 106 lands in PluginController's list. State set through Zeus and the controller
 * is process-wide, so the first test expects the plugin not to be installed when it begins.
 */
package com.bytedance.sdk.openadsdk.api.plugin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.Args;
import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginController;

import org.junit.Test;

public class PluginBridgeTest {

    @Test
    public void theSdkAsksTheHostAboutItsPlugin() {
        PluginBridge bridge = PluginBridge.getInstance();
        String pkg = "com.byted.pangle.demo";

        assertEquals(4, bridge.values().intValue(10000));
        assertFalse(bridge.call(105, Args.of(pkg), Boolean.class));
        assertFalse(bridge.call(5, Args.of(pkg), Boolean.class));

        // The three numbers come back from codes 103, 101 and 102 in that order: 6, 2 and 9.
        Zeus.getPlugin(pkg).setInstalled(6, 2, 9);
        assertTrue(bridge.call(6, Args.of(pkg), Boolean.class));
        // Code 7 answers false until code 5 has been called and true after it, so these calls must
        // stay in this order.
        assertFalse(bridge.call(7, Args.of(pkg), Boolean.class));
        assertTrue(bridge.call(5, Args.of(pkg), Boolean.class));
        assertTrue(bridge.call(7, Args.of(pkg), Boolean.class));
        assertNotNull(bridge.call(4, Args.of(pkg), ClassLoader.class));
        assertEquals(Integer.valueOf(2), bridge.call(101, Args.of(pkg), Integer.class));
        assertEquals(Integer.valueOf(9), bridge.call(102, Args.of(pkg), Integer.class));
        assertEquals(Integer.valueOf(6), bridge.call(103, Args.of(pkg), Integer.class));
        // Code 8 answers with a JSON string whose version is the first number given to
        // setInstalled.
        assertTrue(bridge.call(8, Args.of(pkg), String.class).contains("\"version\":6"));

        bridge.call(100, Args.of(pkg), Void.class);
        // After code 100, the plugin's code-104 answer is false.
        assertFalse(bridge.call(104, Args.of(pkg), Boolean.class));
    }

    @Test
    public void pluginListenersAreHandedToTheController() {
        TTPluginListener listener = new TTPluginListener() {
            @Override
            public void onPluginListener(int code, ClassLoader classLoader, Object resources, Object extra) {
            }

            @Override
            public String packageName() {
                return "com.byted.pangle.demo";
            }
        };
        PluginBridge.getInstance().call(106, Args.of(listener), Void.class);

        assertTrue(PluginController.getInstance(null).getListeners().contains(listener));
    }
}
