package app.ad.view

/** A native ad render attached to a placement request. */
interface ActionCallback
