// Stand-in for com.qq.e.comm.pi.POFactory (GDT ad SDK plugin factory, not served by a registry): builds the
// delegates the shell classes call.
package com.qq.e.comm.pi;

import android.app.Service;
import android.content.Context;

import com.qq.e.ads.dfa.GDTApk;
import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;

/**
 * In this stub, start only sets the flag, the apk delegate's methods are empty, and the hybrid
 * delegate reports onLoadFinished at once without loading the URL.
 */
public class POFactory {
    private final Context context;
    public volatile boolean started;

    public POFactory(Context context) {
        this.context = context;
    }

    public void start(Object caller) {
        started = true;
    }

    public HADI getHybridAD(HybridADSetting setting, final HybridADListener listener) {
        return new HADI() {
            @Override
            public void loadUrl(String url) {
                if (listener != null) {
                    listener.onLoadFinished();
                }
            }
        };
    }

    public SVSD getAPKDownloadServiceDelegate(Service service) {
        return new SVSD();
    }

    public DFA getGDTApkDelegate(final IGDTApkListener listener) {
        return new DFA() {
            @Override
            public void loadGDTApk() {
            }

            @Override
            public void startInstall(Context context, GDTApk apk) {
            }
        };
    }
}
