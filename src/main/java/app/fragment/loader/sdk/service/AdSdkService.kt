package app.fragment.loader.sdk.service

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

/**
 * The content SDK's page service, reached through the router: it is set up with the ad code ids,
 * creates the loader of its page and wraps the page it loaded.
 */
interface AdSdkService {

    fun init(
        application: Application,
        minAdCodeId: String,
        interstitialCodeId: String,
        preAdCodeId: String,
        debug: Boolean
    )

    fun createLoader(
        excitingAdCodeId: String,
        bannerCodeId: String,
        preAdCodeId: String,
        bannerCodeIdMain: String,
        sdkAppId: String,
        excitingAdCodeIdMain: String
    ): PageLoader

    fun wrapFragment(fragment: Fragment): Fragment

    interface PageLoader {
        fun bindLifecycle(owner: LifecycleOwner)

        fun load(): Observable<Fragment>
    }
}
