/*
 * Data-binding adapters that map layout attributes onto views: boolean flags set selection,
 * activation, visibility and text colour, resource ids and bitmaps set images or backgrounds, and
 * a RecyclerView gets a vertical linear layout. The two URL adapters each get an
 * ImageRequestManager from ComponentFactory.forView, log and return if that throws, then build one
 * request with a transform, placeholder and error image before calling into(view). The adapters
 * share no state, and each call works only on the view passed in.
 */
package app.glide.transform

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vg.nativecodec.NativeStringDecoder

import app.connectivity.ThemeColors
import app.glide.module.ComponentFactory
import app.glide.module.ImageRequestBuilder
import app.glide.module.ImageRequestManager
import app.log.AppLogger

import app.strings.StringDecoder
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.CenterInside as CenterInsideTransform
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleCropTransform
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as ImageTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as UniformCornersTransform

@BindingAdapter("isSelected")
fun setSelectedState(view: View, selected: Boolean) {
    view.isSelected = selected
}

@BindingAdapter("isActive")
fun setActive(view: View, active: Boolean) {
    view.isActivated = active
}

@BindingAdapter("isGone")
fun setGone(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * The check stops an unchanged value from starting a transition. beginDelayedTransition on the
 * parent animates the next layout change, so it must run before visibility is set. A view without
 * a ViewGroup parent just switches with no animation.
 */
@BindingAdapter("isAnimGone")
fun setAnimGone(view: View, gone: Boolean) {
    val visibility = if (gone) View.GONE else View.VISIBLE
    if (view.visibility != visibility) {
        (view.parent as? ViewGroup)?.let {
            TransitionManager.beginDelayedTransition(it)
        }
        view.visibility = visibility
    }
}

@BindingAdapter("isDataTextColor")
fun setDataTextColor(view: TextView, isDataTextColor: Boolean) {
    if (isDataTextColor) {
        view.setTextColor(ThemeColors.getPrimaryColor(view.context))
    } else {
        view.setTextColor(ThemeColors.getTertiaryColor(view.context))
    }
}

/**
 * The true branch uses the tertiary colour that setDataTextColor uses for false. The false branch
 * parses a colour string, and Color.parseColor throws IllegalArgumentException if that string is
 * not a valid colour.
 */
@BindingAdapter("isDataHintColor")
fun setDataHintColor(view: TextView, isDataHintColor: Boolean) {
    if (isDataHintColor) {
        view.setTextColor(ThemeColors.getTertiaryColor(view.context))
    } else {
        view.setTextColor(Color.parseColor(StringDecoder.decodeString(byteArrayOf(), 3)))
    }
}

@BindingAdapter("android:src")
fun setImageResource(view: ImageView, id: Int) {
    view.setImageResource(id)
}

@BindingAdapter("android:src")
fun setImageBitmap(view: ImageView, bitmap: Bitmap) {
    view.setImageBitmap(bitmap)
}

/**
 * With requireAll = false, layouts may set only some of the three attributes. An unset resource id
 * arrives as 0, and setBackgroundResource(0) removes the background.
 */
@BindingAdapter("enable", "enableBackground", "disEnableBackground", requireAll = false)
fun setEnabledBackground(
    view: View,
    enable: Boolean,
    @DrawableRes enableBackground: Int = 0,
    @DrawableRes disEnableBackground: Int = 0
) {
    if (enable) {
        view.setBackgroundResource(enableBackground)
    } else {
        view.setBackgroundResource(disEnableBackground)
    }
}

@BindingAdapter(
    "url",
    "circle",
    "corners",
    "leftTopCorners",
    "leftBottomCorners",
    "rightBottomCorners",
    "rightTopCorners",
    "defResId",
    "errResId",
    "thumbnail",
    requireAll = false
)
fun loadImageWithTransforms(
    view: ImageView,
    url: String?,
    circle: Boolean = false,
    corners: Int = 0,
    leftTopCorners: Int = 0,
    leftBottomCorners: Int = 0,
    rightBottomCorners: Int = 0,
    rightTopCorners: Int = 0,
    @DrawableRes defResId: Int = 0,
    @DrawableRes errResId: Int = defResId,
    thumbnail: Float = 1.0f
) {
    val context = view.context
    // Returns before any request is built if the Activity is already destroyed; other context
    // types go on.
    if (context is Activity) {
        if (context.isDestroyed) return
    }

    // The fallback transform follows the scale type: FIT_CENTER and CENTER_INSIDE keep matching
    // transforms, and every other scale type, such as FIT_XY or MATRIX, gets centre crop.
    val defaultTransform: ImageTransform = when (view.scaleType) {
        ImageView.ScaleType.FIT_CENTER -> FitCenterTransform()
        ImageView.ScaleType.CENTER_INSIDE -> CenterInsideTransform()
        else -> CenterCropTransform()
    }

    val requestManager: ImageRequestManager
    try {
        requestManager = ComponentFactory.forView(view)
    } catch (e: Throwable) {
        AppLogger.logWarnMessage(StringDecoder.decodeString(byteArrayOf(), 156) + e.message)
        return
    }
    val glideRequest: ImageRequestBuilder<Drawable> = requestManager.load(url)

    // The first matching case wins. Circle beats corners, and a uniform corners value above zero
    // beats per-corner values, so circle=true with corners=8 gives only a circle. Per-corner radii
    // are passed as floats in left-top, left-bottom, right-top, right-bottom order. If every
    // radius is 0 or below, the scale-type transform is used.
    val transforms: Array<ImageTransform> = when {
        circle -> arrayOf(CircleCropTransform())
        corners > 0 -> arrayOf(UniformCornersTransform(corners))
        leftTopCorners > 0 || leftBottomCorners > 0 || rightTopCorners > 0 || rightBottomCorners > 0 ->
            arrayOf(
                RoundedCornersTransformation(
                    context,
                    leftTopCorners.toFloat(),
                    leftBottomCorners.toFloat(),
                    rightTopCorners.toFloat(),
                    rightBottomCorners.toFloat()
                )
            )
        else -> arrayOf(defaultTransform)
    }

    // The single-element array is spread into transform, so exactly one transform is applied in
    // each case.
    glideRequest
        .transform(*transforms)
        .placeholder(defResId)
        .error(errResId)
        .into(view)
}

@BindingAdapter("imageFromUrl", "circleCrop", "placeHolder", requireAll = false)
fun loadImage(view: ImageView, url: String?, circleCrop: Boolean? = false, placeHolder: Drawable?) {
    // A null or empty URL builds no request and shows the placeholder directly; a null placeHolder
    // clears the image.
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(placeHolder)
        return
    }

    val requestManager: ImageRequestManager
    try {
        requestManager = ComponentFactory.forView(view)
    } catch (e: Throwable) {
        AppLogger.logWarnMessage(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                155
            ) + e.message
        )
        return
    }
    var request: ImageRequestBuilder<Drawable> = requestManager.load(url)

    // 设置占位符
    if (placeHolder != null) {
        // The same drawable serves as both placeholder and error image. With no placeHolder,
        // neither is set.
        request = request.placeholder(placeHolder)
            .error(placeHolder)
    }

    // 根据 circleCrop 条件应用不同的变换方法
    val glideRequest = if (circleCrop == true) {
        // circleCrop is nullable, so only an explicit true selects circle crop; false or null
        // falls to centre crop.
        request.circleCrop()
    } else {
        request.centerCrop()
    }

    // 最终执行加载
    glideRequest.into(view)
}

@BindingAdapter("bindVerticalLayout", "stackFromEnd", requireAll = false)
fun setupVerticalList(view: RecyclerView, adapter: RecyclerView.Adapter<*>?, stackFromEnd: Boolean = false) {
    // A null adapter leaves the RecyclerView untouched, including its layout manager.
    if (adapter == null) return
    // Each binding creates a fresh LinearLayoutManager. With stackFromEnd true, items fill from
    // the bottom edge.
    val linearLayoutManager = LinearLayoutManager(view.context).apply {
        this.stackFromEnd = stackFromEnd
        orientation = LinearLayoutManager.VERTICAL
    }
    with(view) {
        layoutManager = linearLayoutManager
        itemAnimator = DefaultItemAnimator()
        this.adapter = adapter
        // Turns off the over-scroll effect at the list edges.
        overScrollMode = View.OVER_SCROLL_NEVER
    }
}
