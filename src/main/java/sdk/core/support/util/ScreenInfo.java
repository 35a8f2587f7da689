/*
 * Caches display facts in static fields on first request: the density in dots per inch, and a text
 * form of width and height built from the display metrics. Later calls return the cached values
 * without reading the Context again.
 */
package sdk.core.support.util;

import android.content.Context;
import android.util.DisplayMetrics;

import sdk.text.format.impl.TextBuilders;

public final class ScreenInfo {

    public static String screenSize = "";
    /**
     * -1 marks the density as not yet read; any other value is returned as is.
     */
    public static int densityDpi = -1;


    public static int getDensityDpi(Context context) {

        if(-1 == densityDpi){

            DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();

            densityDpi = metrics.densityDpi;
        }


        return densityDpi;
    }

    public static String getScreenSize(Context context) {

        // An empty screenSize means not yet built; if either dimension is zero, nothing is cached
        // and the next call reads the metrics again.
        if (TextUtils2.isEmpty(screenSize)) {

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int widthPixels = (null == dm) ? 0 : dm.widthPixels;
            DisplayMetrics dmheight = context.getResources().getDisplayMetrics();
            int heightPixels = (null == dmheight) ? 0 : dmheight.heightPixels;
            if(widthPixels > 0) {

                if(heightPixels > 0) {

                    StringBuilder builder = TextBuilders.appendWidth(widthPixels);
                    screenSize = TextBuilders.decodeSized(new byte[]{}, 63, builder, heightPixels);
                }
            }
        }

        return screenSize;
    }
}
