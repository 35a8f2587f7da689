/*
 * Pushes a DialogData object to the JS side under its key each time sendDialog runs. The object's
 * name field is set by a decoder call when the object is built.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.PushHandler;
import com.kwad.sdk.core.response.json.BaseJsonParse;

import protect.text.codec.strings.runtime.StringDecoder;

public final class DialogSender extends PushHandler {
    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 208);
    }

    public final void sendDialog() {
        push(new DialogData());
    }

    /**
     * Read and written by the JSON framework through the KsJson annotation; it declares one field,
     * name.
     */
    @KsJson
    public static class DialogData extends BaseJsonParse {
        public String name = StringDecoder.decode(new byte[]{}, 187);
    }
}
