package app.ad.listener

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.feature.LazyHolder

class FragmentClickListener(val callback: PrivacyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The activity is resolved even when no instance is available.
        val activity = callback.requireActivity() as AppCompatActivity
        LazyHolder.instance?.showPrivacyDialog(activity)

    }
}
