package androidx.appcompat.widget

/** Native render of a draw (full-height video) placement: the default layout, the media filling the page. */
class DefaultNativeDrawRender : DefaultNativeRender()
