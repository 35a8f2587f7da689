package app.activity.tracker.util

import app.log2.JsonLogger
import app.common.security.codec.text.StringDecoder

object ValueHolder : JsonLogger() {
    private var storedValue: String = StringDecoder.decode(byteArrayOf(), 28)

    override fun setTag(value: String) {
        storedValue = value
    }

    override fun getTag(): String {
        return storedValue
    }

}
