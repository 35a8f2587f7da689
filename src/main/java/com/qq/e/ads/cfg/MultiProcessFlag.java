/*
 * Holds a process-wide multi-process flag that setMultiProcess accepts only once; any later call
 * keeps the first value and logs a warning.
 */
package com.qq.e.ads.cfg;

import com.qq.e.comm.util.GDTLogger;

import obfuscation.runtime.strings.codec.util.StringDecoder;

public class MultiProcessFlag {
  public static boolean multiProcess; // 多进程标识，默认为false
  public static boolean multiProcessSet; // 多进程设置成功标识，防止重复设置，默认为false

  public static boolean isMultiProcess() {
    return multiProcess;
  }

  public static void setMultiProcess(boolean multiProcess) {
    // The first call wins: set(true) then set(false) leaves multiProcess true.
    if (!MultiProcessFlag.multiProcessSet) {
      MultiProcessFlag.multiProcessSet = true;
      MultiProcessFlag.multiProcess = multiProcess;
    } else {
      GDTLogger.w(StringDecoder.decode(new byte[]{}, 161));
    }
  }
}
