/*
 * Pushes a TachikomaEventData object to the JS side unchanged through the inherited push, under a
 * key produced by a decoder call.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.handler.PushHandler;
import com.kwad.components.core.webview.tachikoma.model.TachikomaEventData;
import com.vg.nativecodec.NativeStringDecoder;

public final class EventDataSender extends PushHandler {
    public final void send(TachikomaEventData eventData) {
        super.push(eventData);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 234);
    }
}
