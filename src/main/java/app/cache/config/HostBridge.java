/*
 * Declares what a host integration must provide: init, resume, pause, release and close calls;
 * connection and readiness queries; starting services or activities from a context; messaging; a
 * debug switch; ConsumerCallback registration; and a LengthSource from getConfig.
 */
package app.cache.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface HostBridge {
    boolean isAttached(Activity activity);
    String getVersion();
    String getName();
    void startService(Context appContext, Intent intent);
    void sendMessage(Context appContext, String target, String payload);
    LengthSource getConfig();
    void setDebug(Context appContext, boolean enabled);
    void close();
    boolean isConnected();
    boolean isReady();
    void init(Context appContext);
    void resume();
    void pause();
    void release();
    void setCallback(ConsumerCallback listener);
    void removeCallback(ConsumerCallback listener);
    void startActivity(Context appContext, Intent intent);
}
