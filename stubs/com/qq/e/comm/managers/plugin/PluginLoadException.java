// Stand-in for com.qq.e.comm.managers.plugin.PluginLoadException (GDT ad SDK, not served by a registry).
package com.qq.e.comm.managers.plugin;

public class PluginLoadException extends Exception {
    public PluginLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
