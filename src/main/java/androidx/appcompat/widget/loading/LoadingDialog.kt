/*
 * A non-cancelable dialog that shows a progress spinner above a text view in a centred vertical
 * column. The text view is created with the dialog, so setMessage may be called before or after
 * the dialog is shown.
 */
package androidx.appcompat.widget.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Modal progress dialog: a spinner with an optional message below it.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val messageView = TextView(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key cannot cancel it, so it stays until dismissed from code.
        setCancelable(false)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.addView(ProgressBar(context))
        layout.addView(messageView)
        setContentView(layout)
    }

    fun setMessage(message: CharSequence) {
        messageView.text = message
        // An empty message uses GONE, so the text takes no space and the spinner stays centred
        // alone.
        messageView.visibility = if (message.isEmpty()) TextView.GONE else TextView.VISIBLE
    }
}
