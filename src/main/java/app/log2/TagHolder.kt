package app.log2

/**
 * A [JsonLogger] whose tag is held by the holder that [RootLogger.createTagHolder] makes.
 */
abstract class TagHolder : JsonLogger() {

    abstract fun getTag(): String

    abstract fun setTag(tag: String)

    override fun getTagValue(): String = getTag()

    override fun setTagValue(value: String) {
        setTag(value)
    }

    open fun log(category: String, message: String) {
        debug(category, message)
    }
}
