package app.core.sdk.ads.manager.view

/** A native render that holds a shown ad and closes it before the render is used for the next one. */
interface ClosableAdRender {
    fun closeAd()
}
