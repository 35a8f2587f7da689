/*
 * Extends the click-action bridge for reward ads. It reports actions through RewardReporter, can
 * divert one kind of click to the reward context after a delay, and writes the play duration into
 * client params. onClickAction tries handleAction first and falls back to the parent's handling
 * only when that returns false. The reward context is held weakly, so both the delayed path and
 * the duration path fall back when it is gone.
 */
package com.kwad.components.ad.reward.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardContext;
import com.kwad.components.ad.reward.report.RewardReporter;
import com.kwad.components.core.webview.jshandler.ClickActionHandler;
import com.kwad.sdk.core.adlog.client.ClientParams;
import com.kwad.sdk.core.config.ConfigManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.lang.ref.WeakReference;

import protect.text.codec.strings.runtime.StringDecoder;

import org.json.JSONObject;

public final class DurationHandler extends ClickActionHandler {
    /**
     * Fallback play duration; it is used only when it is positive and the reward context is
     * unavailable.
     */
    private long duration = -1;
    /**
     * Weak so this handler does not keep the reward context alive; it stays null when the
     * constructor receives null.
     */
    private WeakReference<RewardContext> presenterRef;
    private String sessionId;

    public DurationHandler(RewardContext rewardContext, String sessionId, long duration, JsBridgeContext bridgeContext) {
        super(bridgeContext);
        this.sessionId = sessionId;
        this.duration = duration;
        if (rewardContext != null) {
            this.presenterRef = new WeakReference<>(rewardContext);
        }
    }

    @Override
    public final void reportAction(boolean flag, AdTemplate adTemplate, @Nullable JSONObject jsonObject, @Nullable ClientParams clientParams) {
        // The given JSON object is dropped, and null goes to the reporter in its place.
        RewardReporter.reportAction(flag, adTemplate, null, clientParams);
    }

    // Action 140 with payload type 18 is handed to the reward context after a delay instead of the default handling.
    private boolean handleAction(ActionData actionData) {
        if (actionData.getActionType() == 140 && ConfigManager.isDelayedActionEnabled() && isTargetActionType(actionData.getPayload())) {
            // With no live reward context the method returns false, so the click gets the default
            // handling instead of being lost.
            if (this.presenterRef == null || this.presenterRef.get() == null) {
                return false;
            }
            final RewardContext rewardContext = this.presenterRef.get();
            // The task holds the context strongly, so it stays reachable until the 1500 ms delay
            // ends and performAction runs with the stored session id.
            ThreadUtils.runOnUiThreadDelay(new Task() {
                @Override
                public final void doTask() {
                    rewardContext.performAction(DurationHandler.this.sessionId);
                }
            }, 1500);
            // Returning true makes onClickAction skip the parent's handling for this click.
            return true;
        }
        return false;
    }

    @Override
    public final void onClickAction(@NonNull ActionData actionData) {
        if (!handleAction(actionData)) {
            super.onClickAction(actionData);
        }
    }

    private static boolean isTargetActionType(String payload) {
        try {
            // optInt yields 0 for a missing or non-numeric field, so such payloads do not match;
            // invalid JSON or a null payload is caught and also gives false.
            if (new JSONObject(payload).optInt(StringDecoder.decode(new byte[]{}, 200)) == 18) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void fillClientParams(ClientParams clientParams) {
        super.fillClientParams(clientParams);
        // Uses the live play duration from the context's play module when the context exists.
        // Without it, the constructor value is used only if it is positive, so a value of 0 or -1
        // leaves the params as the parent filled them.
        if (this.presenterRef == null || this.presenterRef.get() == null) {
            if (this.duration > 0) {
                clientParams.setPlayDuration(this.duration);
            }
        } else {
            clientParams.setPlayDuration(this.presenterRef.get().playModule.getPlayDuration());
        }
    }
}
