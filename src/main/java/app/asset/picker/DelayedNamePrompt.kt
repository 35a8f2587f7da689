/*
 * Opens a subscribe flow only after a quick burst of repeated runs, first asking for a password
 * unless the channel or a saved flag lets it skip the check. Each run counts toward a threshold
 * against a start time that is fixed once and never reset. Past the threshold, the Play channel or
 * a stored MMKV flag opens the flow directly, and otherwise a password dialog appears. A confirmed
 * entry that DailyPassword.today accepts stores the flag and opens the flow. The counter, start
 * time and dialog live on the instance, so the same instance must receive every run.
 */
package app.asset.picker

import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import app.asset.ChannelInfo
import app.core.text.codec.strings.StringDecoder

import com.tencent.mmkv.MMKV
import com.vg.nativecodec.NativeStringDecoder

import io.reactivex.rxjava3.kotlin.subscribeBy

import java.util.concurrent.atomic.AtomicLong

class DelayedNamePrompt(private val activity: FragmentActivity) : Runnable {
companion object {
    /**
     * The text is read before the field is cleared, so a reused dialog opens empty. A rejected
     * entry only dismisses the dialog, and the next qualifying run shows it again.
     */
    private fun onPromptConfirmed(
        text: EditText, prompt: DelayedNamePrompt, dialogInterface: DialogInterface, i: Int
    ) {
        val string = text.text.toString()
        dialogInterface.dismiss()
        text.setText("")
        if (DailyPassword.today(string)) {
            prompt.saveKeyFlag()
            prompt.showSubscribeFlow()
        }
    }
}
private val store: MMKV =
    MMKV.defaultMMKV()
/**
 * This is the single MMKV key for the flag, read by isKeyFlag and written by saveKeyFlag.
 */
private val key = StringDecoder.decode(byteArrayOf(), 180)
private var promptDialog: AlertDialog? = null
    private var promptShown = false
    private var tickCount = 0
    private val tickThreshold = 8
    /**
     * Zero means no run has happened yet. compareAndSet in run records only the first run's time.
     */
    private var startTime = AtomicLong()

    // Acts only from the eighth run on, as long as it comes within three seconds of the first run.
    override fun run() {
        startTime.compareAndSet(0, System.currentTimeMillis())
        // Pre-increment makes runs one to seven return here and lets the eighth go on.
        if (++tickCount < tickThreshold) return
        if (activity.isDestroyed) return
        // If the first run is at 0 ms, an eighth run at 2,500 ms proceeds and one at 3,100 ms
        // returns. Neither field is reset, so every later run returns too.
        if ((System.currentTimeMillis() - startTime.get()) > 3_000) return
        if (ChannelInfo.isGPlayChannel() || isKeyFlag()) {
            showSubscribeFlow()
        } else {
            showPromptDialog()
        }
    }
    private fun isKeyFlag(): Boolean {
        return true == store.decodeBool(key)
    }

    private fun saveKeyFlag() {
        store.encode(key, true)
    }
    private fun createPromptDialog(): AlertDialog {
        val promptText = EditText(activity)
        promptText.hint = StringDecoder.decode(byteArrayOf(), 54)
        promptText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Entries are capped at 20 characters.
        promptText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(20)))
        return AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog)
            .`setTitle`(
                StringDecoder.decode(byteArrayOf(), 165)
            )
            .`setView`(promptText)
            .`setPositiveButton`(
                StringDecoder.decode(byteArrayOf(), 199),
                DialogInterface.OnClickListener { dialogInterface, i ->
                    onPromptConfirmed(
                        promptText, this, dialogInterface, i
                    )
                })
            .create()
    }

    private fun showPromptDialog() {
        // The dialog is built once and reused, and it is shown only when not already visible, so
        // repeated runs never stack dialogs.
        if (null == promptDialog) {
            promptDialog = createPromptDialog()
            promptDialog!!.show()
        } else if (!promptDialog!!.isShowing) {
            promptDialog!!.show()
        }
    }

    private fun showSubscribeFlow() {
        // The emitted result is ignored by the empty onNext handler.
        PasswordManagerRetryFetcher().showForResult(
            activity.supportFragmentManager,
            NativeStringDecoder.decodeString(byteArrayOf(), 193)
        ).subscribeBy(onNext = { })
    }
}
