/*
 * Pushes a list of ad templates to the JS side under its key: the list is put into a new
 * AdResultData, wrapped in an AdDataHandler.AdResult and sent through the inherited push.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.jshandler.AdDataHandler;
import com.kwad.components.core.webview.tachikoma.handler.PushHandler;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

import protect.text.codec.strings.runtime.StringDecoder;

public final class AdListSender extends PushHandler {
    @Override
    @NonNull
    public final String getKey() {
        // The key comes from a decoder call at runtime rather than a literal.
        return StringDecoder.decode(new byte[]{}, 103);
    }

    public final void sendAdList(@NonNull List<AdTemplate> list) {
        AdResultData adResultData = new AdResultData();
        adResultData.setAdTemplateList(list);
        super.push(new AdDataHandler.AdResult(adResultData));
    }
}
