package app.screen.brightness

/**
 * The brightness screen's permission helper is its view model [BrightnessSettings], which tells
 * whether the app may write the system settings.
 */
typealias BrightnessPermissionHelper = BrightnessSettings
