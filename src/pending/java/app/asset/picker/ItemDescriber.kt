package app.asset.picker

import ad.config.AdSettings
import app.core.lang.builder.StringAppender
import app.core.text.codec.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object ItemDescriber : (AdSettings.AdScene) -> CharSequence {
object PassThroughStringMapper : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence {
        return value
    }
}

override fun invoke(scene: AdSettings.AdScene): CharSequence {
        if (scene.extras.isNullOrEmpty()) {
            return "${scene.name}:${scene.id}" + StringDecoder.decode(byteArrayOf(), 163) + scene.detail + "]"
        }
        val builder = StringBuilder().append(scene.name).append(':').append(scene.id)
            .append(StringDecoder.decode(byteArrayOf(), 65))
            .append(scene.detail).append(StringDecoder.decode(byteArrayOf(), 52))
        return StringAppender.appendAndToString(builder, scene.extras!!.joinToString(
            separator = NativeStringDecoder.decodeString(byteArrayOf(-19), 161),
            transform = PassThroughStringMapper
        ), ')')
    }
}
