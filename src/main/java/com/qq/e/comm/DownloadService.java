/*
 * An Android service that hands nearly every lifecycle callback to an SVSD delegate supplied by
 * the SDK's plugin factory. ensureServiceDelegate creates the delegate on demand, and only once
 * SdkManager reports it is initialized. Binding and start requests try to create it only when the
 * intent carries a non-empty string extra. Until a delegate exists, callbacks do nothing or fall
 * back to defaults. enterAPPDownloadListPage starts the service with the SDK identifier and an
 * action set.
 */
package com.qq.e.comm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.text.TextUtils;

import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.SVSD;
import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.NativeStringDecoder;

import stringcodec.runtime.support.decode.core.StringDecoder;

public class DownloadService extends Service {
  public SVSD serviceDelegate;

  public static void enterAPPDownloadListPage(Context context) {
    // A null context is logged, and no service is started.
    if (context == null) {
      GDTLogger.e(StringDecoder.decodeString(new byte[]{}, 75));
      return;
    }
    Intent intent = new Intent(context, DownloadService.class);
    String a2 = SdkManager.getInstance().getIdentifier();
    intent.putExtra(StringDecoder.decodeString(new byte[]{}, 236), a2);
    intent.setAction(NativeStringDecoder.decodeString(new byte[]{}, 48));
    context.startService(intent);
  }

  @Override
  public IBinder onBind(Intent intent) {
    GDTLogger.d(StringDecoder.decodeString(new byte[]{}, 152));
    if (serviceDelegate != null) {
      return serviceDelegate.onBind(intent);
    }
    // When no delegate exists yet, binding needs a non-empty extra before one is created.
    // Otherwise null is returned and the bind gets no binder.
    String stringExtra = intent.getStringExtra(StringDecoder.decodeString(new byte[]{}, 233));
    GDTLogger.d(NativeStringDecoder.decodeString(new byte[]{}, 167) + stringExtra);
    if (!TextUtils.isEmpty(stringExtra) && ensureServiceDelegate()) {
      return serviceDelegate.onBind(intent);
    }
    return null;
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    if (serviceDelegate != null) {
      serviceDelegate.onConfigurationChanged(configuration);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    if (serviceDelegate != null) {
      serviceDelegate.onDestroy();
    }
  }

  @Override
  public void onLowMemory() {
    if (serviceDelegate != null) {
      serviceDelegate.onLowMemory();
    }
  }

  @Override
  public void onRebind(Intent intent) {
    if (serviceDelegate != null) {
      serviceDelegate.onRebind(intent);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int i, int i2) {
    // The system passes a null intent when it restarts the service. The request is stopped, and 2
    // (START_NOT_STICKY) keeps the system from recreating the service without a new start.
    if (intent == null) {
      stopSelf(i2);
      return 2;
    }
    if (!TextUtils.isEmpty(intent.getStringExtra(NativeStringDecoder.decodeString(new byte[]{}, 125))) && ensureServiceDelegate()) {
      return serviceDelegate.onStartCommand(intent, i, i2);
    }
    // Reached when the extra is empty or the delegate could not be created.
    GDTLogger.w(StringDecoder.decodeString(new byte[]{}, 194));
    return 2;
  }

  @Override
  public void onTaskRemoved(Intent intent) {
    if (serviceDelegate != null) {
      serviceDelegate.onTaskRemoved(intent);
    }
  }

  @Override
  public void onTrimMemory(int i) {
    if (serviceDelegate != null) {
      serviceDelegate.onTrimMemory(i);
    }
  }

  @Override
  public boolean onUnbind(Intent intent) {
    if (serviceDelegate != null) {
      return serviceDelegate.onUnbind(intent);
    }
    // With no delegate, the platform's default unbind result is used.
    return super.onUnbind(intent);
  }

  // Lazily creates the download service delegate once the SDK is ready.
  public final boolean ensureServiceDelegate() {
    // Once assigned, the delegate is reused. Its onCreate runs right after creation, because the
    // service's own onCreate has already happened.
    if (serviceDelegate == null) {
      try {
        if (SdkManager.getInstance().isInitialized()) {
          serviceDelegate = SdkManager.getInstance().getPluginManager().getPOFactory().getAPKDownloadServiceDelegate(this);
          serviceDelegate.onCreate();
        }
      } catch (Throwable th) {
        // Errors are logged and swallowed, so the result depends only on whether a delegate was
        // assigned.
        GDTLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 177), th);
      }
    }
    if (serviceDelegate != null) {
      return true;
    }
    return false;
  }
}
