package com.bytedance.sdk.openadsdk.api.plugin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.Zeus;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginController;

import org.junit.Test;

public class PluginBridgeTest {

    private static ValueSet arg(final Object value) {
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                return 0;
            }

            @Override
            public long longValue(int key) {
                return 0;
            }

            @Override
            public float floatValue(int key) {
                return 0;
            }

            @Override
            public boolean booleanValue(int key) {
                return false;
            }

            @Override
            public String stringValue(int key) {
                return (String) value;
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                return type.cast(value);
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
    }

    @Test
    public void theSdkAsksTheHostAboutItsPlugin() {
        PluginBridge bridge = PluginBridge.getInstance();
        String pkg = "com.byted.pangle.demo";

        assertEquals(4, bridge.values().intValue(10000));
        assertFalse(bridge.call(105, arg(pkg), Boolean.class));
        assertFalse(bridge.call(5, arg(pkg), Boolean.class));

        Zeus.getPlugin(pkg).setInstalled(6, 2, 9);
        assertTrue(bridge.call(6, arg(pkg), Boolean.class));
        assertTrue(bridge.call(5, arg(pkg), Boolean.class));
        assertTrue(bridge.call(7, arg(pkg), Boolean.class));
        assertNotNull(bridge.call(4, arg(pkg), ClassLoader.class));
        assertEquals(Integer.valueOf(2), bridge.call(101, arg(pkg), Integer.class));
        assertEquals(Integer.valueOf(9), bridge.call(102, arg(pkg), Integer.class));
        assertEquals(Integer.valueOf(6), bridge.call(103, arg(pkg), Integer.class));
        assertTrue(bridge.call(8, arg(pkg), String.class).contains("\"version\":6"));

        bridge.call(100, arg(pkg), Void.class);
        assertFalse(bridge.call(104, arg(pkg), Boolean.class));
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
        PluginBridge.getInstance().call(106, arg(listener), Void.class);

        assertTrue(PluginController.getInstance(null).getListeners().contains(listener));
    }
}
