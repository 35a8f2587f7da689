/*
 * Handles the SDK's native ad load result by reporting errors or readiness to the AdRequest and
 * building an AdInfo3 model from the first returned ad. The model's register listener connects the
 * SDK's click and show events to the same request. If the NativeAdStateHolder's isActive flag is
 * set, it renders an AdLayoutView and makes the SDK dislike dialog its close action. It then wraps
 * the view in a full-width, 50dp, bottom-centred FrameLayout and inserts it through the
 * ActivityHost or into the current activity. The inserted frame is recorded in the holder's
 * containers under the request id.
 */
package ad.callback;

import sdk.core.ads.engine.AdEngine;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

import ads.adapter.base.ActivityHost;
import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo2;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdLayoutView;
import sdk.core.base.host.activity.ActivityTracker;
import app.toast.DimensionUtil;
import app.asset.loader.LogHelper;
import ad.strings.decoder.core.impl.StringDecoder;
import ad.strings.format.core.StringAppender;

public class NativeAdLoadListener implements TTAdNative.NativeAdListener {
  public final NativeAdStateHolder adManager;
  public final AdRequest adCallback;
  public final ActivityHost container;

  public NativeAdLoadListener(NativeAdStateHolder adManager, AdRequest adCallback, ActivityHost container) {
    this.adManager = adManager;
    this.adCallback = adCallback;
    this.container = container;
  }

  @Override
  public void onError(int code, String message) {
    // The SDK's integer code is passed on as text, so 40000 becomes "40000". The log line is then
    // built from decoded fragments, the code and the SDK message.
    this.adCallback.onError(String.valueOf(code),message);
    String tag = HeadlineAdapter.TAG;
    StringBuilder builder = new StringBuilder();
    StringAppender.appendDecoded(new byte[]{}, 233, builder, code);
    LogHelper.logDebugMessage(tag, builder.append(StringDecoder.decode(new byte[]{}, 145)).append(message).toString());
  }

  @Override
  public void onNativeAdLoad(List<TTNativeAd> ads) {
    // onReady is sent before the list is inspected. An empty list therefore yields onReady
    // followed by onError.
    this.adCallback.onReady();
    // Only the first ad is used, and any further entries are ignored.
    if (ads.size() > 0 && ads.get(0) != null) {
      final TTNativeAd nativeAd = ads.get(0);
      // The extra is copied and logged only when media extra info exists and the looked-up value
      // is a non-empty string.
      if (nativeAd!=null && nativeAd.getMediaExtraInfo()!=null && !TextUtils.isEmpty((String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 243)))){
        adCallback.putExtra(StringDecoder.decode(new byte[]{}, 161), (String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 56)));
        LogHelper.logTagged(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 245)+(String) nativeAd.getMediaExtraInfo().get(NativeStringDecoder.decodeString(new byte[]{}, 248)));
      }
      // The model is built on the application context taken from AdEngine rather than an activity.
      final AdInfo3 adInfo3 =
          new AdInfo3(AdEngine.instance().getApplication(), this.adCallback);
      adInfo3.setData(nativeAd);
      adInfo3.setLogoBitmap(nativeAd.getAdLogo());
      adInfo3.setTitle(nativeAd.getTitle());
      adInfo3.setDesc(nativeAd.getDescription());
      adInfo3.setButtonText(nativeAd.getButtonText());
      TTImage pic;
      // The icon is chosen first if its URL is non-null; otherwise the first non-null image list
      // entry is used. For example, with a null icon and a list of [img], img is picked.
      if (nativeAd.getIcon() != null && nativeAd.getIcon().getImageUrl() != null) {
        pic = nativeAd.getIcon();
      } else if (nativeAd.getImageList() != null
          && nativeAd.getImageList().size() > 0
          && nativeAd.getImageList().get(0) != null) {
        pic = nativeAd.getImageList().get(0);
      } else {
        // 无有效图片地址时
        this.adCallback.onError("",NativeStringDecoder.decodeString(new byte[]{}, 1));
        LogHelper.logDebugMessage(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 97));
        return;
      }
      adInfo3.setIconUrl(pic.getImageUrl());
      // Registration waits until the view calls registerAd with its container. The same list is
      // passed as both click and creative views.
      adInfo3.setRegisterListener(
          new AdInfo2.RegisterListener() {
            @Override
            public void registerAd(
                ViewGroup adContainer, List<View> clickViews, FrameLayout.LayoutParams lp) {
              // 需要按照规范，传入交互的view，用于响应点击事件等
              nativeAd.registerViewForInteraction(
                  adContainer,
                  clickViews,
                  clickViews,
                  new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                      // Both click kinds forward to the same onClick on the request.
                      LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 144));
                      adCallback.onClick();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                      LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 40));
                      adCallback.onClick();
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                      LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 106));
                      // onExposed is called twice for each SDK show event.
                      adCallback.onExposed();
                      adCallback.onExposed();
                    }
                  });
            }
          });

      // When the holder is inactive, the model is prepared but no view is created or inserted.
      if (adManager.isActive) {
        final AdLayoutView adLayoutView = new AdLayoutView(AdEngine.instance().getApplication());
        adLayoutView.renderView(adInfo3, false, false);
        // 使用默认模板中默认dislike弹出样式
        TTAdDislike dislikeDialog = nativeAd.getDislikeDialog(ActivityTracker.getInstance().getCurrentActivity());
        dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
          @Override
          public void onSelected(int postion, String value, boolean enforce) {
            // Choosing a dislike reason releases this request's ad through the holder; cancelling
            // does nothing.
            adManager.releaseAd(adCallback);
          }

          @Override
          public void onCancel() {


          }

          @Override
          public void onShow() {
            // The dialog appearing is also reported to the request as an exposure.
            adCallback.onExposed();
          }
        });
        // The close control opens the dislike dialog instead of removing the ad directly.
        adLayoutView.setClickCloseListener(new DislikeCloseListener(dislikeDialog));

        final FrameLayout insertedView = new FrameLayout(AdEngine.instance().getApplication());
        // The height of 50dp is converted to pixels for the device density.
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtil.dpToPx(AdEngine.instance().getApplication(), 50));

        fl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        insertedView.addView(adLayoutView,fl);
        // 实际插入所在宿主
        if(container!=null){
          // With a host, the frame is handed to handleViewAction together with a decoded action
          // string. Without one, it is added straight to the current activity's content.
          container.handleViewAction(insertedView, StringDecoder.decode(new byte[]{}, 214));
        }
        else{
          FrameLayout.LayoutParams fl2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT);
          fl2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
          ActivityTracker.getInstance().getCurrentActivity().addContentView(insertedView,fl);
          LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 250));
        }
        // The frame is recorded under the request id only after it has been inserted.
        adManager.containers.put(adCallback.getId(),insertedView);
        adCallback.onExposed();
      }

    } else {
      // An empty list or a null first entry is reported with an empty error code and a decoded
      // message.
      adCallback.onError("",StringDecoder.decode(new byte[]{}, 19));
      LogHelper.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 137));
    }
  }
}
