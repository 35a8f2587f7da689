package health.shape.config

import app.config3.AppConfig
import app.config3.ShapeType

/** Holds an [AppConfig] whose shape mode follows the given [ShapeType]. */
class ShapeConfig(shape: ShapeType) {

    @JvmField
    val config: AppConfig = AppConfig()

    init {
        config.shapeMode =
            when (shape.ordinal) {
                1 -> 1
                2 -> 2
                else -> 0
            }
    }
}
