package app.fontscale.render

import androidx.appcompat.widget.DefaultNativeRender

/** News-list ad render: the default layout, the media above the icon, title, action and description. */
class StandardModelRender : DefaultNativeRender()
