package com.torvelia.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.vg.nativecodec.NativeStringDecoder;

import ad.nativeview.dual.InterstitialAdView;
import ads.adapter.base.ActivityHost;
import ads.adapter.base.NativeDispatchProxy;
import app.ad.view2.AdInfo3;

/**
 * The page of an ad format shown in its own activity: the ad kept for the request id it is started with,
 * full screen; the page ends when the ad is closed, or at once when no ad is kept under the id.
 */
public class AdActivity extends Activity {
    private InterstitialAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(NativeStringDecoder.decodeString(new byte[]{}, 118), -1);
        Object ad = NativeDispatchProxy.getInstance().getValue(id);
        if (!(ad instanceof AdInfo3)) {
            finish();
            return;
        }
        adView = new InterstitialAdView(this, (AdInfo3) ad);
        adView.setOnCloseListener(this::finish);
        adView.showAd(new ActivityHost() {
            @Override
            public Activity getActivity() {
                return AdActivity.this;
            }

            @Override
            public void handleViewAction(View view, String adType) {
                ((ViewGroup) findViewById(android.R.id.content)).addView(view);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (adView != null) {
            adView.closeAd();
            return;
        }
        super.onBackPressed();
    }
}
