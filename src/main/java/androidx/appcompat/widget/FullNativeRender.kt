package androidx.appcompat.widget

import app.ad.view.ActionCallback

/** Native render of a full-screen placement: the ad fills its container. */
class FullNativeRender : ActionCallback
