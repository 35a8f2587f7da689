package app.main.ads.manager.core.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.core.util.Resource

/** The result of loading the ad layer, which ad pages wait for before requesting an ad. */
class AdLoader private constructor() {

    private val loadResult = MutableLiveData<Resource<*>>()

    fun getLoadResult(): LiveData<Resource<*>> = loadResult

    companion object {
        private val shared by lazy { AdLoader() }

        @JvmStatic
        fun getInstance(): AdLoader = shared
    }
}
