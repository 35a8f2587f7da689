/*
 * Builds an ordered list of label and value string pairs from a Context each time it is called.
 * Each label comes from NativeStringDecoder.decodeString or StringDecoder.decode, given a byte
 * array and an integer. Each value is read from the app's string resources, through
 * StringAppender.getString for R.string ids or directly through context.resources for one
 * StringResourceIds entry. Nothing is cached between calls, so every call decodes and looks up all
 * entries again.
 */
package app.ui.info

import android.content.Context
import app.databinding.StringResourceIds
import app.util.res.helper.StringAppender
import app.util.text.codec.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

/**
 * A stateless singleton with no fields, so buildInfoItems can be called from any thread or screen
 * that holds a Context, and results depend only on the decoders and the current resources.
 */
object AboutInfoProvider {

    // Pairs of decoded labels with their string resource values.
    fun buildInfoItems(context: Context): List<Pair<String, String>> {
        // Returns 32 pairs in exactly the written order, label first through the infix to, so
        // reordering these lines reorders whatever consumes the list. The list is read-only and
        // not keyed, so two equal labels would both be kept. The twentieth entry reads its value
        // through Resources.getString, which throws for an id it cannot find. Because listOf is
        // built in a single expression, any throwing lookup or decode aborts the whole call and no
        // partial list is returned.
        return listOf(
            NativeStringDecoder.decodeString(byteArrayOf(), 129) to StringAppender.getString(context, R.string.upl),
            NativeStringDecoder.decodeString(byteArrayOf(), 154) to StringAppender.getString(context, R.string.f1b),
            StringDecoder.decode(byteArrayOf(), 102) to StringAppender.getString(context, R.string.f6i),
            StringDecoder.decode(byteArrayOf(), 83) to StringAppender.getString(context, R.string.olf),
            StringDecoder.decode(byteArrayOf(), 212) to StringAppender.getString(context, R.string.cgn),
            NativeStringDecoder.decodeString(byteArrayOf(), 77) to StringAppender.getString(context, R.string.w1s),
            StringDecoder.decode(byteArrayOf(), 115) to StringAppender.getString(context, R.string.r0w),
            NativeStringDecoder.decodeString(byteArrayOf(), 182) to StringAppender.getString(context, R.string.r7r),
            NativeStringDecoder.decodeString(byteArrayOf(), 81) to StringAppender.getString(context, R.string.kzt),
            StringDecoder.decode(byteArrayOf(), 88) to StringAppender.getString(context, R.string.hde),
            NativeStringDecoder.decodeString(byteArrayOf(), 39) to StringAppender.getString(context, R.string.fck),
            StringDecoder.decode(byteArrayOf(), 25) to StringAppender.getString(context, R.string.urn),
            StringDecoder.decode(byteArrayOf(), 83) to StringAppender.getString(context, R.string.bzo),
            StringDecoder.decode(byteArrayOf(), 139) to StringAppender.getString(context, R.string.i42),
            StringDecoder.decode(byteArrayOf(), 64) to StringAppender.getString(context, R.string.uc6),
            StringDecoder.decode(byteArrayOf(), 34) to StringAppender.getString(context, R.string.pzx),
            NativeStringDecoder.decodeString(byteArrayOf(), 58) to StringAppender.getString(context, R.string.a2_),
            NativeStringDecoder.decodeString(byteArrayOf(), 211) to StringAppender.getString(context, R.string.fef),
            NativeStringDecoder.decodeString(byteArrayOf(), 228) to StringAppender.getString(context, R.string.fqa),
            NativeStringDecoder.decodeString(byteArrayOf(), 16) to context.resources.getString(StringResourceIds.Strings.aboutValue).toString(),
            NativeStringDecoder.decodeString(byteArrayOf(), 186) to StringAppender.getString(context, R.string.u5z),
            StringDecoder.decode(byteArrayOf(), 11) to StringAppender.getString(context, R.string.emt),
            NativeStringDecoder.decodeString(byteArrayOf(), 17) to StringAppender.getString(context, R.string.hcz),
            StringDecoder.decode(byteArrayOf(), 249) to StringAppender.getString(context, R.string.xrd),
            StringDecoder.decode(byteArrayOf(), 113) to StringAppender.getString(context, R.string.fmh),
            NativeStringDecoder.decodeString(byteArrayOf(), 204) to StringAppender.getString(context, R.string.yja),
            StringDecoder.decode(byteArrayOf(), 18) to StringAppender.getString(context, R.string.k0e),
            NativeStringDecoder.decodeString(byteArrayOf(), 3) to StringAppender.getString(context, R.string.qij),
            NativeStringDecoder.decodeString(byteArrayOf(), 96) to StringAppender.getString(context, R.string.jst),
            StringDecoder.decode(byteArrayOf(), 239) to StringAppender.getString(context, R.string.z7t),
            NativeStringDecoder.decodeString(byteArrayOf(), 139) to StringAppender.getString(context, R.string.ihw),
            NativeStringDecoder.decodeString(byteArrayOf(), 111) to StringAppender.getString(context, R.string.tnr),
        )
    }
}
