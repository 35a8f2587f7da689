/*
 * Wraps a hybrid ad that a POFactory builds, and holds back loadUrl calls until that ad has
 * loaded. The constructor starts loading, and createAd then asks the factory for the delegate
 * using the stored setting and listener. Both onAdLoaded and onError release a one-count latch.
 * loadUrl forwards at once when loading has finished; otherwise a background thread waits on the
 * latch for up to 30 seconds and then either forwards the call or posts error 2001.
 */
package com.qq.e.ads.hybrid;

import android.content.Context;

import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.pi.HADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import strings.codec.internal.decode.core.StringDecoder;

public class HybridAD extends AbstractAD implements HADI
{
  /**
   * Count is one, so the first release by a load or error callback frees every waiter, and later
   * waits return immediately.
   */
  public CountDownLatch   loadLatch;
  public HybridADSetting setting;
  public HybridADListener listener;

  public HybridAD(final Context context, HybridADSetting setting, HybridADListener listener)
  {
    // The latch is created before loadAd, so a callback that runs during loading finds it set.
    loadLatch = new CountDownLatch(1);
    this.setting = setting;
    this.listener = listener;
    this.loadAd(context, StringDecoder.decode(new byte[] {}, 34));
  }

  public HADI createHybridAD(POFactory factory)
  {
    return factory.getHybridAD(setting, listener);
  }

  @Override
  public Object createAd(final Context context, POFactory factory, String appId,
      String placementId, String adFormat)
  {
    return createHybridAD(factory);
  }

  @Override
  public void onAdLoaded(Object ad)
  {
    HADI hybridAd = (HADI) ad;
    releaseLoadLatch();
  }

  @Override
  public void onError(int code)
  {
    // Reading the field once means the null check and the call use the same reference.
    HybridADListener listener = this.listener;
    if (listener != null)
    {
      listener.onError(AdErrorConvertor.formatErrorCode(code));
    }
    // Releasing on error wakes a waiting loadUrl thread right away instead of after 30 seconds;
    // with no loaded ad it then posts 2001.
    loadLatch.countDown();
  }

  public void releaseLoadLatch()
  {
    loadLatch.countDown();
  }

  @Override
  public void loadUrl(final String adxInfo)
  {
    // Calls made before the ad is ready are dropped without any error.
    if (!isReady())
    {
      return;
    }
    if (isFinished())
    {
      Object ad = this.result;
      if (ad != null)
      {
        ((HADI) ad).loadUrl(adxInfo);
      }
      else
      {
        logMessage(NativeStringDecoder.decodeString(new byte[] {}, 5));
      }
    }
    else
    {
      // The underlying ad may still be loading: wait for it in the background, at most 30 seconds
      new Thread(new Runnable() {
        @Override
        public void run()
        {
          try
          {
            // The timeout result is ignored; the isFinished and null checks below decide the
            // outcome either way.
            loadLatch.await(30L, TimeUnit.SECONDS);
            if (isFinished())
            {
              Object ad = HybridAD.this.result;
              if (ad != null)
              {
                ((HADI) ad).loadUrl(adxInfo);
                return;
              }
            }
            GDTLogger.e(NativeStringDecoder.decodeString(new byte[] {}, 159));
            postError(2001);
          }
          catch (InterruptedException e)
          {
            GDTLogger.e(NativeStringDecoder.decodeString(new byte[] {}, 36));
            postError(2001);
          }
        }
      }).start();
    }
  }
}
