/*
 * Handles the user dismissing an express ad through its dislike window. Opening and closing the
 * window are only logged, while choosing a dislike item removes the request from the ad engine and
 * closes it.
 */
package ad.bidding;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.vg.nativecodec.NativeStringDecoder;

import sdk.core.ads.engine.AdEngine;
import app.asset.loader.LogHelper;
import ad.text.codec.util.StringDecoder;

public class DislikeHandler implements ExpressResponse.ExpressDislikeListener {

    public final ExpressInteractionHandler interaction;

    public DislikeHandler(ExpressInteractionHandler interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onDislikeItemClick(String msg) {
        LogHelper.logDebug(interaction.handler.slot.tag, StringDecoder.decode(new byte[]{}, 145) + msg);
        // For one controller type onClose is called here and again below, so that type receives
        // two close calls.
        if (interaction.handler.controller.getType().equals(StringDecoder.decode(new byte[]{}, 32))) {
            interaction.handler.controller.onClose();
        }
        // The controller is removed from the engine before the final close callback runs.
        AdEngine.instance().removeItem(interaction.handler.controller);
        interaction.handler.controller.onClose();
    }

    @Override
    public void onDislikeWindowShow() {
        LogHelper.logDebug(interaction.handler.slot.tag, StringDecoder.decode(new byte[]{}, 10));
    }

    @Override
    public void onDislikeWindowClose() {
        LogHelper.logDebug(interaction.handler.slot.tag, NativeStringDecoder.decode(new byte[]{}, 154));
    }
}
