package app.core.base.plugin.loader

/** Plugin priorities of the start-up initializers; a higher value is initialized earlier. */
enum class InitPriority(val value: Int) {
    LOG(100),
    STATS(10)
}
