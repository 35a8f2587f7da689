/*
 * Runnable that loads the plugin's PO factory through the manager's plugin manager and, on
 * success, marks the manager as loaded; load failures are only logged.
 */
package com.qq.e.comm.managers;

import com.qq.e.comm.managers.plugin.PluginLoadException;
import com.qq.e.comm.util.GDTLogger;

public class PoFactoryInitTask implements Runnable {
  public final SdkManager manager;
  public final boolean force;

  public PoFactoryInitTask(SdkManager manager, boolean force) {
    this.manager = manager;
    this.force = force;
  }

  @Override
  public void run() {
    try {
      manager.pluginManager.getPOFactory(force, true);
      manager.poFactoryLoaded = true;
    } catch (PluginLoadException ex) {
      GDTLogger.e(ex.getMessage(), ex);
    }
  }
}
