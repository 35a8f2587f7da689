/*
 * Finds values in remote settings by tag. Each method fetches the parameter list that
 * SettingsManager holds for the tag. It returns the paramValue of the first non-null entry whose
 * header equals a fixed decoded string, ignoring case.
 */
package app.bitmap.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

import app.feed.model.VideoInfo.Param;
import app.config.remote2.SettingsManager;
import app.strings.decode.runtime.base.StringDecoder;

public class KeyValueLookup {
    public static String findTagValue(@Nullable String tag) {
        if (!TextUtils.isEmpty(tag)) {

            // An empty tag, a null or empty list, or no matching header all result in null.
            List<Param> params = SettingsManager.getInstance()
                    .getMenuItems(tag);

            if (params != null && !params.isEmpty()) {

                for (Param p : params) {
                    if (p != null) {
                        String header = p.header;
                        if (NativeStringDecoder.decodeString(new byte[]{}, 156).equalsIgnoreCase(header)) {
                            return p.paramValue;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs the same scan as findTagValue, but compares each header with a string decoded by
     * StringDecoder instead of NativeStringDecoder.
     */
    public static String findAltTagValue(@Nullable String tag) {
        if (!TextUtils.isEmpty(tag)) {

            List<Param> params = SettingsManager.getInstance()
                    .getMenuItems(tag);

            if (params != null && !params.isEmpty()) {

                for (Param p : params) {
                    if (p != null) {
                        String header = p.header;
                        if (StringDecoder.decodeString(new byte[]{}, 216).equalsIgnoreCase(header)) {
                            return p.paramValue;
                        }
                    }
                }
            }
        }
        return null;
    }


}
