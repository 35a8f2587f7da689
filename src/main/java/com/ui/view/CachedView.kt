/*
 * A View whose measured width follows the parent's width spec and whose height is always the top
 * inset height from WindowUtils. It also remembers findViewById results by id in a map until
 * clearViewCache empties it.
 */
package com.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.device.util.WindowUtils

class CachedView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : View(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height spec is ignored, so parent constraints never change this height.
        val height = WindowUtils.getTopInsetHeight(context)
        setMeasuredDimension(width, height)

    }

    private val viewCache = mutableMapOf<Int, View>()

    // 清理缓存
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Only hits are stored, so an id that is not found is searched again on every call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

}
