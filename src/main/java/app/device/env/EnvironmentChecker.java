package app.device.env;

import android.content.Context;

/**
 * 环境检查接口
 */
public interface EnvironmentChecker {
    
    /**
     * 检查当前环境是否支持
     * @param context 应用上下文
     * @return 是否支持
     */
    boolean isSupported(Context context);
    
    /**
     * 根据状态设置环境
     * @param context 应用上下文
     * @param State 是否开启
     */
    boolean setEnabled(Context context, boolean State);
}
