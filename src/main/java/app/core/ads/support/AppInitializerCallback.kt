package app.core.ads.support

/** The ad plugin's start callback, registered with the [app.core.framework.base.channel.callback.CallbackRegistry]. */
class AppInitializerCallback
