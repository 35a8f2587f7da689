package app.ads.manager

/** A running placement request. */
interface ActionTarget
