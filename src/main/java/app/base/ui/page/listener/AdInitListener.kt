package app.base.ui.page.listener

/**
 * Marks a page that hosts the app's ads once their SDKs have started.
 */
interface AdInitListener
