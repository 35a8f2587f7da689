package app.ads.manager

import app.target.api.ItemModel

/** A running placement request. */
interface ActionTarget {
    /** Shows the request's ad in another place (a recycled list row); false when it cannot. */
    fun attachTo(model: ItemModel): Boolean

    /** Ends the request and releases its ad. */
    fun close()
}
