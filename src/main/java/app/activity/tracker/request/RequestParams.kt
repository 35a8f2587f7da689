package app.activity.tracker.request

/** The parameters that the content requests of a session carry. */
interface RequestParams {
    val appKey: String
    val version: String
    val token: String
    val channel: String
    val appId: String

    /** The session's device config: its id goes with each device report. */
    val config: DeviceConfig get() = DeviceConfig()
    /** Whether device reports may carry the network name. */
    val collectNetworkInfo: Boolean get() = false

    class DeviceConfig(val id: String = "")
}
