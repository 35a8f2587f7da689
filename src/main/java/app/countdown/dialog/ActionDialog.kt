/*
 * Builds a dialog with two buttons that both use throttled click listeners: one dismisses the
 * dialog, while the other calls close with the value 999.
 */
package app.countdown.dialog

import app.countdown.ui.main.databinding.DialogBinding
import app.ui.base.BaseDialog
import app.ui.ViewUtils
import com.yzs.dorsalin.R

class ActionDialog : BaseDialog<DialogBinding>(R.layout.fc) {
    override fun bindViews() {
        super.bindViews()
        ViewUtils.setThrottledClickListener(binding.dismissButton) { dismiss() }
        ViewUtils.setThrottledClickListener(binding.actionButton) { close(999) }
    }
}
