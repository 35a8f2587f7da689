package androidx.appcompat.widget


/** Native render of a full-screen placement: the ad fills its container. */
class FullNativeRender : DefaultNativeRender()
