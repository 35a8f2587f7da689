/*
 * Keeps an image view from holding its drawable while it is off screen. On detach the current
 * drawable is saved and cleared. On attach it is put back, unless it is a bitmap drawable whose
 * bitmap is null or recycled. A failed draw is logged and also clears the image.
 */
package com.talmetec

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import app.log.AppLogger
import app.text.codec.string.decoder.StringDecoder

/**
 * 可缓存图片视图
 */
class CachedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    private var savedDrawable: Drawable? = null

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A view that is not found returns null and is not stored, so it is looked up again on the
     * next call.
     */
    fun findCachedView(@IdRes viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById(viewId) ?: return null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view that was never detached has saved nothing, so on its first attach it keeps its
        // current drawable.
        val drawable = savedDrawable ?: return

        // A recycled bitmap cannot be drawn again, so it is not restored
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val isInvalid = bitmap == null || bitmap.isRecycled
            if (isInvalid) {
                return
            }
        }

        setImageDrawable(drawable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        savedDrawable = drawable
        setImageDrawable(null)
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            AppLogger.logException(e, StringDecoder.decode(byteArrayOf(), 99))
            // Clearing the drawable leaves the next draw with nothing to fail on.
            setImageDrawable(null)
        }
    }
}
