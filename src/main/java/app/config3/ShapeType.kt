package app.config3

/**
 * Shape of a tool tile, read by health.shape.config.ShapeConfig through its ordinal (1 and 2 keep
 * their own mode, the rest mode 0). The sources name no constant; these follow the order of
 * android.graphics.drawable.GradientDrawable's shapes.
 */
enum class ShapeType {
    RECTANGLE,
    OVAL,
    LINE
}
