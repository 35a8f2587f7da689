/*
 * Reports failure for the banner module. The constructor posts a main-looper task that logs an
 * error with three fixed strings and calls notifyListener(false), so listeners hear of it only
 * after construction returns.
 */
package app.banner;

import android.os.Handler;
import android.os.Looper;

import com.vg.nativecodec.NativeStringDecoder;

import app.log4.LogHelper;
import app.strings.StringDecoder;
import player.base.MediaSourceBase;

public class BannerLoader extends ModuleBase {
   public BannerLoader(MediaSourceBase base) {
       super(base);
       new Handler(Looper.getMainLooper()).post(new Runnable() {
           @Override
           public void run() {
               LogHelper.logErrorWithExtras(StringDecoder.decode(new byte[]{}, 158),
                       NativeStringDecoder.decodeString(new byte[]{}, 222),
                       StringDecoder.decode(new byte[]{}, 130), "",
                       "");
               BannerLoader.this.notifyListener(false);
           }
       });
   }
}
