/*
 * Caches pixel sizes taken from the application's resources and display metrics, and provides
 * helpers that divide the screen width among items. Each getter computes its value on the first
 * call and keeps it, using 0 to mean not yet computed. Matching setters let callers override a
 * cached value. The context comes from AppResources, so its provider must be set before this
 * object is first touched.
 */
package app.di.provider

import android.content.res.Resources
import app.codec.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import common.ui.DensityUtils
import kotlin.math.roundToInt

object ScreenDimens {
    private val contextLazy = lazy {
        AppResources.getApplication()
    }
    private val context get() = contextLazy.value
    /**
     * Computed eagerly when the object initializes, which resolves the context at once; the other
     * sizes wait for their getter.
     */
    private val dp48 = DensityUtils.dpToPx(context, 48)
    private var t9eSize = 0
    private var pbnSize = 0
    private var dp1 = 0
    private var dp24 = 0

    private var screenWidth = 0
    private var screenHeight = 0

    fun getPbnSize(): Int {
        // A resource that really resolves to 0 is looked up again on every call.
        if (pbnSize == 0) {
            pbnSize = context.resources.getDimensionPixelOffset(R.dimen.pbn)
        }
        return pbnSize
    }

    fun getT9eSize(): Int {
        if (t9eSize == 0) {
            t9eSize = context.resources.getDimensionPixelOffset(R.dimen.t9e)
        }
        return t9eSize
    }

    fun getDp24(): Int{
        if (dp24 == 0) {
            dp24 = DensityUtils.dpToPx(context, 24)
        }
        return dp24
    }

    fun getDp1(): Int{
        if (dp1 == 0) {
            dp1 = DensityUtils.dpToPx(context, 1)
        }
        return dp1
    }

    fun getDp48(): Int{
        return dp48
    }

    // Looks up a system dimension by identifier; 0 when it is not defined
    fun getSystemDimensionSize(): Int {
        val resources = Resources.getSystem()
        // The identifier's name, type and package strings are produced by the two decoders at
        // runtime.
        val resourceId: Int = resources.getIdentifier(NativeStringDecoder.decodeString(byteArrayOf(), 209), StringDecoder.decodeString(byteArrayOf(), 3), NativeStringDecoder.decodeString(byteArrayOf(), 154))
        return if (resourceId != 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun getScreenWidth(): Int {
        if (screenWidth == 0) {
            // Read once and kept, so later display changes are missed unless setScreenWidth is
            // called.
            this.screenWidth = context.resources.displayMetrics.widthPixels
        }
        return screenWidth
    }


    // Width of each of itemSize items sharing itemTotalWidth, minus the gaps between them and the paddings
    fun calcItemSize(itemTotalWidth: Int, itemSize: Int, marginX: Int, absoluteLeftPadding: Int, absoluteRightPadding: Int): Int {
        // itemSize must be positive. Example: a width of 1080 with 3 items, a gap of 12 and 24 on
        // each side gives (1080 - 24 - 24 - 24) / 3 = 336.
        return ((itemTotalWidth - marginX * (itemSize - 1) - absoluteLeftPadding - absoluteRightPadding) / itemSize.toFloat()).roundToInt()
    }

    fun calcItemWidth(itemSize: Int, marginX: Int, absoluteLeftPadding: Int, absoluteRightPadding: Int): Int {
        return calcItemSize(getScreenWidth(), itemSize, marginX, absoluteLeftPadding, absoluteRightPadding)
    }

    fun getScreenHeight(): Int {
        if (screenHeight == 0) {
            this.screenHeight = context.resources.displayMetrics.heightPixels
        }
        return screenHeight
    }

    fun setT9eSize(size: Int){
        t9eSize = size
    }


    fun setPbnSize(size: Int){
        pbnSize = size
    }


    fun setDp24(size: Int){
        dp24 = size
    }


    fun setDp1(size: Int){
        dp1 = size
    }

    fun setScreenHeight(size: Int){
        screenHeight = size
    }
    fun setScreenWidth(size: Int){
        screenWidth = size
    }

}
