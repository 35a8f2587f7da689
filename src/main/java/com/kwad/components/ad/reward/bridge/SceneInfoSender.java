/*
 * Pushes a TachikomaSceneInfo object to the JS side unchanged through the inherited push, under a
 * key produced by a decoder call.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.handler.PushHandler;
import com.kwad.components.core.webview.tachikoma.model.TachikomaSceneInfo;
import com.vg.nativecodec.NativeStringDecoder;

public final class SceneInfoSender extends PushHandler {
    public final void send(TachikomaSceneInfo sceneInfo) {
        super.push(sceneInfo);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 191);
    }
}
