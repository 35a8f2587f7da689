// Stand-in for com.qq.e.ads.nativ.NativeUnifiedADData (GDT ad SDK, not served by a registry): a self-rendered ad.
// The placeholder has a title and no picture; bound to a container it reports exposure when the container is
// attached, and a click when one of the clickable views is tapped.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.AdData;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData implements AdData {
    private NativeADEventListener listener;
    private boolean exposed;

    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDesc() {
        return "";
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getECPM() {
        return -1;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && listener != null) {
                    exposed = true;
                    listener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (container.isAttachedToWindow() && !exposed && listener != null) {
            exposed = true;
            listener.onADExposed();
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onADClicked();
                            }
                        }
                    });
                }
            }
        }
    }

    public void destroy() {
        listener = null;
    }

    /** The SDK's extra render info (widget picture and its type); the placeholder has none. */
    public java.util.Map<String, Object> getExtraInfo() {
        return null;
    }

    /** The main picture's size in pixels; the placeholder has no picture. */
    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }
}
