package ads.sdk.core.common.strategy.handler;

import org.json.JSONObject;

/** Builds the open strategy of a placement. */
public interface StrategyHandler {
    boolean isDevType(String type);

    JSONObject buildStrategy(String tuid, boolean isDevType);

    boolean shouldOpen(boolean isDevType, String type, String tuid);
}
