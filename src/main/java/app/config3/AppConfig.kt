package app.config3

/**
 * 应用程序配置类
 */
class AppConfig {
    
    companion object

    /**
     * All three fields start at zero until assigned; nothing here checks their ranges.
     */
    var timeoutMs: Int = 0
    var maxCount: Int = 0
    var ratio: Float = 0f

    /** Shape mode set from a [ShapeType] (health.shape.config.ShapeConfig): 0, 1 or 2. */
    var shapeMode: Int = 0

}
