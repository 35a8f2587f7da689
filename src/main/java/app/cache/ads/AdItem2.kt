package app.cache.ads

/**
 * The menu page's version entry ([app.ui.menu.MenuFragment]): run on each tap, it is the debug
 * panels' prompt [app.asset.picker.DelayedNamePrompt] (eight taps within three seconds).
 */
typealias AdItem2 = app.asset.picker.DelayedNamePrompt
