/*
 * Builds a one-line label for an ad scene from its three page fields, adding its paths when there
 * are any.
 */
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
        // Null or empty paths give pageK1:pageL1, a separator, pageM1 and a closing bracket.
        if (scene.paths.isNullOrEmpty()) {
            return "${scene.pageK1}:${scene.pageL1}" + StringDecoder.decode(byteArrayOf(), 163) + scene.pageM1 + "]"
        }
        val builder = StringBuilder().append(scene.pageK1).append(':').append(scene.pageL1)
            .append(StringDecoder.decode(byteArrayOf(), 65))
            .append(scene.pageM1).append(StringDecoder.decode(byteArrayOf(), 52))
        // Otherwise the paths are joined unchanged through PassThroughStringMapper and closed with
        // ')'.
        return StringAppender.appendAndToString(builder, scene.paths!!.joinToString(
            separator = NativeStringDecoder.decodeString(byteArrayOf(-19), 161),
            transform = PassThroughStringMapper
        ), ')')
    }
}
