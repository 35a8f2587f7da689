/*
 * Media source that supplies the statically held application context, an empty format list, and
 * one decoded constant string as both user agent and key; the constructor does not store its
 * argument.
 */
package app.bitmap.util;

import android.content.Context;

import com.vg.nativecodec.NativeStringDecoder;

import player.base.MediaSourceBase;
import app.feed.core.AppContextHolder;

public class ContextProvider extends MediaSourceBase {
    public ContextProvider(InstanceHolder holder) {

    }

    @Override
    public String getUserAgent() {
        return NativeStringDecoder.decodeString(new byte[]{}, 125);
    }

    @Override
    public String getKey() {
        return getUserAgent();
    }

    @Override
    public Context getContext() {
        return AppContextHolder.appContext;
    }

    @Override
    public String[] getFormats() {
        // An empty array, not null, is returned, so callers can iterate without a null check.
        return new String[]{};
    }


}
