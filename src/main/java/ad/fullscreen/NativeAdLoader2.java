/*
 * Loads one GDT self-rendered ad per request and keeps its data by request id until closeAd or
 * clearTimeOutAd drops and destroys it. On load, the first item is stored and turned into an
 * AdInfo3 holding the title, description and images. When the app binds its views, the AdInfo3's
 * register listener sets an event listener that passes exposure, clicks and errors to the request,
 * then binds the data to the container.
 */
package ad.fullscreen;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo2;
import app.ad.view2.AdInfo3;
import sdk.core.ads.engine.AdEngine;

/**
 * GDT self-rendered ads: loads the ad data, hands it to the mediation as an {@link AdInfo3} the app renders, and
 * reports its exposure and clicks once the app has bound it to its views.
 */
public class NativeAdLoader2 {
    /**
     * Entries are added in onADLoaded and removed only by closeAd or clearTimeOutAd.
     */
    private final SparseArray<NativeUnifiedADData> ads = new SparseArray<>();

    public void loadAd(final AdRequest request) {
        request.markLoading();
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(AdEngine.instance().getApplication(), request.getPosId(),
                new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        // On this path, unlike a successful load, the error is reported without
                        // onReceived before it.
                        if (list == null || list.isEmpty() || list.get(0) == null) {
                            request.onError("", "");
                            return;
                        }
                        request.onReceived();
                        NativeUnifiedADData data = list.get(0);
                        ads.put(request.getId(), data);
                        request.onNativeLoaded(createInfo(request, data));
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        request.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    }
                });
        // Asks for a single ad; only the first item of the result is used.
        unifiedAD.loadData(1);
    }

    private AdInfo3 createInfo(final AdRequest request, final NativeUnifiedADData data) {
        AdInfo3 info = new AdInfo3(AdEngine.instance().getApplication(), request);
        info.setTitle(data.getTitle());
        info.setDesc(data.getDesc());
        // The main image is added first and the image list after it, so the info's images start
        // with the main image whenever there is one.
        if (data.getImgUrl() != null) {
            info.addImage(data.getImgUrl());
        }
        info.addImages(data.getImgList());
        info.setData(data);
        info.setRegisterListener(new AdInfo2.RegisterListener() {
            @Override
            public void registerAd(ViewGroup containerView, List<View> clickableViews,
                    FrameLayout.LayoutParams adLabelLayoutParams) {
                // Binding needs a NativeAdContainer; with any other container the ad is left
                // unbound, and no exposure or click is reported.
                if (!(containerView instanceof NativeAdContainer)) {
                    return;
                }
                data.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        request.onExposed();
                    }

                    @Override
                    public void onADClicked() {
                        request.onClick();
                    }

                    @Override
                    public void onADError(AdError adError) {
                        // Errors after binding go to reportError, while load failures go to
                        // onError.
                        request.reportError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
                data.bindAdToView(containerView.getContext(), (NativeAdContainer) containerView,
                        adLabelLayoutParams, clickableViews);
            }
        });
        return info;
    }

    /**
     * Unlike clearTimeOutAd, this also reports onClose to the request, even when no data was
     * stored for its id.
     */
    public void closeAd(AdRequest request) {
        NativeUnifiedADData data = ads.get(request.getId());
        ads.remove(request.getId());
        if (data != null) {
            data.destroy();
        }
        request.onClose();
    }

    /** Drops an ad that was not shown in time. */
    public void clearTimeOutAd(AdRequest request) {
        NativeUnifiedADData data = ads.get(request.getId());
        ads.remove(request.getId());
        if (data != null) {
            data.destroy();
        }
    }
}
