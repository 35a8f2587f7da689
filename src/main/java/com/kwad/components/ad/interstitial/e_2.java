/*
 * Requests interstitial ads for a scene and passes them to the listener. If the check on l_2.zJ()
 * fails, it sends an error and stops. Otherwise it converts the scene, sets ad style 13 and sends
 * a request. In the success callback, every non-null template with an empty URL is kept, and a
 * template with a URL is kept when media preparation succeeds or Ci() returns true. Each kept ad
 * is wrapped in b_2 with its own single-ad result. Every listener call is wrapped in a task given
 * to bo.runOnUiThread.
 */
package com.kwad.components.ad.interstitial;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.s.m;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.action.d;
import com.kwad.sdk.core.e.c;
import com.kwad.sdk.core.network.e;
import com.kwad.sdk.core.response.b.b;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.l_2;
import com.kwad.sdk.utils.az;
import com.kwad.sdk.utils.bo;
import com.kwad.sdk.utils.i;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import obfuscation.strings.runtime.codec.impl.ByteStringDecoder;

public final class e_2 {
    public static void loadInterstitialAd(@NonNull KsScene ksScene, @NonNull KsLoadManager.InterstitialAdListener interstitialAdListener) {
        // When this fails, the listener gets the e.awK error code with a suffix added to its
        // message, and no request is sent.
        if (!l_2.zJ().yY()) {
            c.e(ByteStringDecoder.decode(new byte[0], 102), NativeStringDecoder.decodeString(new byte[0], 165));
            bo.runOnUiThread(new az() {
                @Override
                public final void doTask() {
                    interstitialAdListener.onError(e.awK.errorCode, e.awK.msg + ByteStringDecoder.decode(new byte[0], 190));
                }
            });
            return;
        }
        final SceneImpl covert = SceneImpl.covert(ksScene);
        d.b(covert);
        // The flag is computed before the ad style is set and is passed into the request builder.
        boolean sceneFlag = m.rI().a(covert, ByteStringDecoder.decode(new byte[0], 87));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        covert.setAdStyle(13);
        com.kwad.components.ad.interstitial.report.c.dR().i(covert.getPosId());
        // The value from this first M() call is discarded; a later M() call receives the kept ads.
        KsAdLoadManager.M();
        KsAdLoadManager.a(new com.kwad.components.core.request.model.a_2.a_3().e(new ImpInfo(covert)).aJ(sceneFlag).a(new com.kwad.components.core.request.d() {
            @Override
            public final void a(@NonNull AdResultData adResultData, boolean z) {
                final List<AdTemplate> adTemplateList = adResultData.getAdTemplateList();
                // An empty list goes through this callback's own onError, so it is reported and
                // forwarded like any other error; a non-empty testErrorMsg replaces the default
                // message.
                if (adTemplateList.isEmpty()) {
                    onError(e.awK.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? e.awK.msg : adResultData.testErrorMsg);
                    i.ao(ByteStringDecoder.decode(new byte[0], 29), ByteStringDecoder.decode(new byte[0], 105));
                    return;
                }
                bo.runOnUiThread(new az() {
                    @Override
                    public final void doTask() {
                        try {
                            // The listener gets the count before filtering, and any Throwable from
                            // it is printed and swallowed.
                            interstitialAdListener.onRequestResult(adTemplateList.size());
                        } catch (Throwable th) {
                            c.printStackTraceOnly(th);
                        }
                    }
                });
                try {
                    if (com.kwad.sdk.components.c.f(com.kwad.components.core.n.a.b.a_2.class) != null) {
                        com.kwad.sdk.components.c.f(com.kwad.components.core.n.a.b.a_2.class);
                        adTemplateList.get(0);
                        com.kwad.sdk.core.response.b.e.dS((AdTemplate) adTemplateList.get(0));
                    }
                } catch (Exception e) {
                }
                // Reporting uses only the first template, both here and after filtering.
                com.kwad.components.ad.interstitial.report.c.dR().a((AdTemplate) adTemplateList.get(0), z);
                d.a(covert, adTemplateList.size());
                SystemClock.elapsedRealtime();
                final ArrayList arrayList = new ArrayList();
                for (AdTemplate next : adTemplateList) {
                    if (next != null) {
                        // A template without a scene takes the request's scene, and an existing
                        // scene is left alone.
                        if (next.mAdScene == null) {
                            next.mAdScene = covert;
                        }
                        String str = com.kwad.sdk.core.response.b.a_2.K(com.kwad.sdk.core.response.b.e.dS(next));
                        // A template failing b.cU is only reported here and can still be kept
                        // below.
                        if (!b.cU(next)) {
                            com.kwad.components.ad.interstitial.report.realtime.a_2.dV();
                            com.kwad.components.ad.interstitial.report.realtime.a_2.w(next);
                        }
                        // The result is built from the shared response and this one template.
                        AdResultData singleResult = com.kwad.sdk.core.response.b.c.a(adResultData, next);
                        if (!TextUtils.isEmpty(str)) {
                            // Preparation runs inside this callback, one ad at a time, and writes
                            // its status onto the template.
                            boolean prepareDownload = com.kwad.components.ad.interstitial.a.a_2.j(next);
                            // The ad is dropped only when preparation failed and Ci() returns
                            // false; a failed preparation with Ci() true still keeps it.
                            if (!com.kwad.sdk.core.config.d.Ci() && !prepareDownload) {
                                continue;
                            }
                            arrayList.add(new b_2(covert, singleResult));
                        } else {
                            arrayList.add(new b_2(covert, singleResult));
                        }
                    }
                }
                // If filtering removed every ad, or every entry was null, the listener gets the
                // e.awK error instead of an empty load.
                if (arrayList.size() == 0) {
                    onError(e.awK.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? e.awK.msg : adResultData.testErrorMsg);
                    com.kwad.components.ad.interstitial.report.realtime.a_2.dV();
                    com.kwad.components.ad.interstitial.report.realtime.a_2.a(e.awK);
                    i.ao(NativeStringDecoder.decodeString(new byte[0], 200), NativeStringDecoder.decodeString(new byte[0], 10));
                    return;
                }
                com.kwad.components.ad.interstitial.report.c.dR().b((AdTemplate) adTemplateList.get(0), z);
                bo.runOnUiThread(new az() {
                    @Override
                    public final void doTask() {
                        // The list is registered with the load manager before the listener sees
                        // it, both in the same task.
                        KsAdLoadManager.M().b((List) arrayList);
                        i.ao(NativeStringDecoder.decodeString(new byte[0], 145), ByteStringDecoder.decode(new byte[0], 130));
                        interstitialAdListener.onInterstitialAdLoad(arrayList);
                    }
                });
            }

            @Override
            public final void onError(int i, String str) {
                // Reporting runs on the calling thread, while the log line and the listener call
                // are posted as one task.
                com.kwad.components.ad.interstitial.report.c.dR().a(i, str, covert.getPosId());
                bo.runOnUiThread(new az() {
                    @Override
                    public final void doTask() {
                        c.w(ByteStringDecoder.decode(new byte[0], 163), new StringBuilder(NativeStringDecoder.decodeString(new byte[0], 23)).append(String.format(NativeStringDecoder.decodeString(new byte[0], 149), new Object[]{Integer.valueOf(i), str})).toString());
                        interstitialAdListener.onError(i, str);
                    }
                });
            }
        }).ra());
    }
}
