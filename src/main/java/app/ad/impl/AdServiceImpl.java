/*
 * Implements the AdDisplay service: showing an ad dialog, opening a URL in a browser activity, and
 * passing event reports and preloads to the shared IntentLauncher. Every method returns at once if
 * its Activity or Context is null. showAd and loadAd post their work to the main thread through
 * MainThread2, because Android views and activity starts belong on the UI thread. reportEvent and
 * preloadAd call the launcher directly on the caller's thread. When the dialog reports an action,
 * its ad id chooses which NativeBridge dispatch method receives the event type.
 */
package app.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.razerdp.annotations.modules.ServiceImpl;
import com.bridge.core.NativeBridge;
import com.vg.nativecodec.NativeStringDecoder;
import com.peldelio.dorvinor.BrowserActivity;

import ads.callback.AdDisplay;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import app.launch.IntentLauncher;
import app.codec.text.decoder.StringDecoder;
import app.ad.core.AdDialog;

@ServiceImpl
public class AdServiceImpl implements AdDisplay {
    private static final String DECODED_VALUE = NativeStringDecoder.decodeString(new byte[]{}, 182);
    @Override
    public void showAd(Activity act, String adModule, String adAbKey) {
        if (act == null) return;

        // The dialog is built and shown inside the posted Runnable, so it is created on the main
        // thread even when showAd is called from a worker thread.
        MainThread2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdDialog dialog = new AdDialog(act, adModule, adAbKey);
                dialog.setListener(new AdDialog.AdDialogListener() {
                    @Override
                    public void onViewReady(View adView) {
                    }

                    @Override
                    public void onAction(String adId, String eventType) {
                        // adId is compared against two decoded ids in turn; the first match picks
                        // dispatchEvent or dispatchAltEvent. An id matching neither is dropped.
                        // adId must be non-null, since equals is called on it.
                        if (adId.equals(NativeStringDecoder.decodeString(new byte[]{}, 32))) {
                            NativeBridge.dispatchEvent(eventType);
                        } else if (adId.equals(StringDecoder.decode(new byte[]{}, 209))) {
                            NativeBridge.dispatchAltEvent(eventType);
                        }
                    }

                    @Override
                    public void onShown(AdDialog dialog) {
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void loadAd(Activity activity, String url) {
        if (activity == null) return;

        MainThread2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof Activity) {
                    // The URL travels to BrowserActivity as an intent extra under a decoded key
                    // name.
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, 223), url);
                    activity.startActivity(intent);
                } else {
                    LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 159),
                            StringDecoder.decode(new byte[]{}, 70) + url
                    );
                }
            }
        });
    }

    @Override
    public void reportEvent(Context service, String referrer, String clientId, String eventType) {
        if (service == null) return;

        // No thread switch here, unlike showAd and loadAd: the launcher receives the caller's
        // Context and all three strings unchanged.
        IntentLauncher.getShared().startMainWithExtras(service, referrer, clientId, eventType);
    }

    @Override
    public void preloadAd(Activity act, String adId) {
        if (act == null) return;

        // The ad id is handed to the launcher's openPage together with the activity.
        IntentLauncher.getShared().openPage(act, adId);
    }
}
