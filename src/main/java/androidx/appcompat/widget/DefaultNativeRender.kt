package androidx.appcompat.widget

import app.ad.view.ActionCallback

/** Native render used when the caller gives none: the ad is laid out in its container as the network draws it. */
class DefaultNativeRender : ActionCallback
