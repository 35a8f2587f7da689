/*
 * Runnable that gets the PO factory without forcing a reload, starts it with a start caller from
 * the plugin manager, and reports the outcome to an optional listener.
 */
package com.qq.e.comm.managers;

import com.qq.e.comm.managers.plugin.PluginLoadException;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.NativeStringDecoder;

public class StartSdkTask implements Runnable {
  public final SdkManager manager;
  public final GDTAdSdk.OnStartListener listener;

  public StartSdkTask(SdkManager manager, GDTAdSdk.OnStartListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void run() {
    try {
      POFactory factory = manager.pluginManager.getPOFactory(false, false);
      // A null factory is reported as a failure, and the method returns before start is attempted.
      if (factory == null) {
        if (listener != null) {
          listener.onStartFailed(
              new Exception(NativeStringDecoder.decode(new byte[] {}, 111)));
        }
        return;
      }
      // The listener hears success only if start returns normally.
      factory.start(manager.pluginManager.getStartCaller(1));
      if (listener != null) {
        listener.onStartSuccess();
      }
    } catch (PluginLoadException ex) {
      GDTLogger.e(ex.getMessage(), ex);
      if (listener != null) {
        listener.onStartFailed(ex);
      }
    }
  }
}
