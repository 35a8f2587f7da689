/*
 * Wraps a plugin-provided DFA delegate that loads and installs GDT apks. The constructor checks
 * SDK initialization, the app id, the context and the environment. It then fetches the POFactory
 * on SdkManager.EXECUTOR and creates the delegate on the main thread. Calls to loadGDTApk made
 * before that finishes are counted in pendingLoads and replayed once the delegate is set.
 */
package com.qq.e.ads.dfa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.EnvironmentChecker;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.DFA;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

import obfuscation.runtime.strings.codec.util.StringDecoder;

/**
 * 下载链路初始化管理器
 */
public class GDTApkManager {
  public Context context;
  public boolean initialized = false;
  public DFA delegate;
  // 是否已经初始化delegate，在后台线程获取POFactory后于主线程设置。
  public boolean delegateReady = false;
  public AtomicInteger pendingLoads = new AtomicInteger(0);

  /**
   * Any failed check returns early with initialized still false, which turns loadGDTApk into a
   * no-op.
   */
  public GDTApkManager(final Context context, final IGDTApkListener listener) {
    if (!SdkManager.getInstance().isInitialized()) {
      return;
    }
    String sg = SdkManager.getInstance().getAppId();
    if (TextUtils.isEmpty(sg) || null == context) {
      GDTLogger.e(StringDecoder.decode(new byte[]{}, 243));
      return;
    }
    if(!EnvironmentChecker.checkEnvironment(context)){
      GDTLogger.e(StringDecoder.decode(new byte[]{}, 135));
      return;
    }
    initialized = true;
    this.context = context;
    SdkManager.EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        try {
          POFactory poFactory = SdkManager.getInstance().getPluginManager().getPOFactory();
          // Delegate creation and the replay of queued loads are posted to the main looper.
          new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
              try {
                if (poFactory != null) {
                  delegate = SdkManager.getInstance().getPluginManager().getPOFactory().getGDTApkDelegate(listener);
                  delegateReady = true;
                  // Replays each counted load: with 2 pending, loadGDTApk runs twice. Because
                  // delegateReady is already true, those calls reach the delegate instead of being
                  // counted again.
                  while (pendingLoads.getAndDecrement() > 0) {
                    loadGDTApk();
                  }
                }
              } catch (Throwable e) {
                GDTLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 142), e);
              } finally {
                // Set even when poFactory is null or creation throws, so later loads stop queuing
                // and go to the null-delegate branch.
                delegateReady = true;
              }
            }
          });
        } catch (Throwable t) {
          GDTLogger.e(StringDecoder.decode(new byte[]{}, 22), t);
        }
      }
    });
  }

  public final void loadGDTApk() {
    if (!initialized) {
      return;
    }
    // Before the delegate is ready, the request is only counted for later replay.
    if (!delegateReady) {
      pendingLoads.incrementAndGet();
    } else {
      if (delegate != null) {
        delegate.loadGDTApk();
      } else {
        GDTLogger.e(StringDecoder.decode(new byte[]{}, 73));
      }
    }
  }

  /**
   * Does nothing until the delegate exists.
   */
  public final void startInstall(final GDTApk apk){
    if (delegate != null) {
      delegate.startInstall(context, apk);
    }
  }
}
