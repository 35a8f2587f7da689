package app.screen.brightness

import androidx.lifecycle.MutableLiveData
import app.viewmodel3.BaseViewModel

/**
 * State of the location page ([app.minenor.LocationPermissionFragment]): the container its child
 * page goes in, and whether the location permission is granted (null until checked).
 */
class LocationViewModel : BaseViewModel() {

    val containerId = MutableLiveData<Int>()

    val permissionGranted = MutableLiveData<Boolean>()
}
