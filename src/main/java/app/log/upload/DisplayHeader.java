/*
 * Fills a JSON header with the screen's density, a density bucket label and the real display
 * resolution. parseJson reads densityDpi from the context's resources, maps it through a switch to
 * one of six decoded labels and writes both values under decoded keys. It then asks the default
 * display for its real metrics and writes height and width joined by a decoded separator. It
 * returns true every time.
 */
package app.log.upload;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.vg.nativecodec.NativeStringDecoder;
import app.support.text.codec.core.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 屏幕信息
 */

public class DisplayHeader extends EventBase {
    /**
     * Supplies both the resources and the window service, so it must be non-null before parseJson
     * runs.
     */
    public final Context context;

    public DisplayHeader(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean parseJson(JSONObject value) throws JSONException {
        DisplayMetrics util = context.getResources().getDisplayMetrics();
        int density = util.densityDpi;
        String densityBucket;
        // Only the listed dpi constants are matched exactly. Any other value goes to the default
        // label, for example 160 (DENSITY_MEDIUM) or 213 (DENSITY_TV). 320 (XHIGH) gets the same
        // label as 260, 280 and 300.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                densityBucket = StringDecoder.decode(new byte[]{}, 133);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityBucket = NativeStringDecoder.decode(new byte[]{}, 172);
                break;
            case DisplayMetrics.DENSITY_260:
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_300:
            case DisplayMetrics.DENSITY_XHIGH:
                densityBucket = NativeStringDecoder.decode(new byte[]{}, 90);
                break;
            case DisplayMetrics.DENSITY_340:
            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_440:
            case DisplayMetrics.DENSITY_XXHIGH:
                densityBucket = NativeStringDecoder.decode(new byte[]{}, 112);
                break;
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                densityBucket = StringDecoder.decode(new byte[]{}, 146);
                break;
            default:
                densityBucket = StringDecoder.decode(new byte[]{}, 199);
                break;
        }
        value.put(NativeStringDecoder.decode(new byte[]{}, 153), density);
        value.put(NativeStringDecoder.decode(new byte[]{}, 156), densityBucket);
        WindowManager mWindowsManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 242));
        DisplayMetrics metrics = new DisplayMetrics();
        Display mDisplay = mWindowsManager.getDefaultDisplay();
        // Both start at 0, so if the metrics call is skipped by the catch, the resolution is still
        // written as "0", separator, "0".
        int w = 0, h = 0;
        try {
            if (false) {
                throw (NoSuchMethodException) null;
            }
            // Real metrics cover the whole display, including areas taken by system decorations,
            // rather than only the app window size.
            mDisplay.getRealMetrics(metrics);
            w = metrics.widthPixels;
            h = metrics.heightPixels;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Height comes first. A display 1920 pixels tall and 1080 wide gives "1920" + separator +
        // "1080".
        String resolution = h + StringDecoder.decode(new byte[]{}, 68) + w;
        value.put(NativeStringDecoder.decode(new byte[]{}, 247), resolution);
        return true;
    }
}
