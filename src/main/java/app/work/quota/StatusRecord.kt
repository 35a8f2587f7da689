package app.work.quota

import java.io.Serializable

/** When a [QuotaWorker] last ran and whether that run succeeded. */
data class StatusRecord(val time: Long, val success: Boolean) : Serializable
