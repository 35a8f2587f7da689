package app.minenor

import app.screen.brightness.LocationViewModel

/**
 * A page of the location screen that shares its [LocationViewModel]; [PermissionResultConsumer]
 * reports the permission answer to it.
 */
interface LocationPage {
    val viewModel: LocationViewModel
}
