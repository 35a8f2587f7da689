package app.analytics3;

import android.app.Application;

public abstract class AppInitializer {
    /**
     * 初始化
     *
     * @param ctx 上下文信息
     */
    public abstract boolean initialize(Application ctx);
}
