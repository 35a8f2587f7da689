package app.logger

/**
 * Supplies extra device values that are sent along with the device info.
 */
interface ExtraDeviceInfo {
    val extras: Map<String, String>?
}
