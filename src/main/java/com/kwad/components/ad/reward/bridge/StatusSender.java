/*
 * Pushes a boolean status to JS as the integer field of a StatusData object under its key.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handler.PushHandler;
import com.kwad.sdk.core.response.json.BaseJsonParse;

import protect.text.codec.strings.runtime.StringDecoder;

public final class StatusSender extends PushHandler {
    public final void sendStatus(boolean status) {
        StatusData statusData = new StatusData();
        // Maps true to 1 and false to 0, because the payload field is an int.
        statusData.status = status ? 1 : 0;
        push(statusData);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 33);
    }

    @KsJson
    public static class StatusData extends BaseJsonParse {
        public int status;
    }
}
