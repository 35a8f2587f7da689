package ads.sdk.core.common.strategy;

import ads.sdk.core.common.strategy.handler.StrategyHandler;

/** The strategy handler the host installs; none by default. */
public final class StrategyHolder {
    public static StrategyHandler handler;

    private StrategyHolder() {
    }
}
