/*
 * On click, refreshes the brightness UI if the app may already write system settings. Otherwise it
 * opens a settings screen for this package through the fragment's result launcher.
 */
package app.minenor

import android.content.Intent
import android.net.Uri
import android.view.View
import app.support.util.text.codec.StringDecoder

class PermissionClickListener(private val fragment: BrightnessFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.viewModel.canWriteSettings(fragment.requireContext())) {
            fragment.refreshBrightnessUi()
            return
        }
        val intent = Intent(
            StringDecoder.decode(byteArrayOf(), 143),
            Uri.parse(StringDecoder.decode(byteArrayOf(), 43) + fragment.requireContext().getPackageName())
        )
        fragment.settingsLauncher.launch(intent)
    }
}
