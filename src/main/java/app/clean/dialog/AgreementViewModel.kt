/*
 * Builds the three styled texts an agreement dialog shows and publishes each through its own
 * LiveData. loadContent fills the intro, policy and terms in that order. The policy and terms come
 * from string resources and pass through formatText, which turns two decoded phrases into links.
 * Each link records an event and then calls a FeedbackSender method. The intro is a decoded prefix
 * plus the cached app name, with the name underlined.
 */
package app.clean.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import app.cache.AppSdk
import app.cache.EventTracker
import app.common.text.StringDecoder
import app.connectivity.ThemeColors
import app.device.util.FeedbackSender
import app.di.provider.AppResources
import app.viewmodel.BaseViewModel

import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class AgreementViewModel : BaseViewModel() {

    val introText = MutableLiveData<CharSequence>()
    val termsText = MutableLiveData<CharSequence>()
    val policyText = MutableLiveData<CharSequence>()

    /**
     * Each phrase is found once with indexOf, so only its first occurrence becomes a link. A
     * phrase missing from the text leaves that text without that link.
     */
    fun formatText(str: CharSequence): SpannableStringBuilder {
        val sb = SpannableStringBuilder(str)
        applyLinkSpan(sb, NativeStringDecoder.decodeString(ByteArray(0),231)) {

            EventTracker.sendMessage(NativeStringDecoder.decodeString(ByteArray(0),93))
            FeedbackSender.sendLogFile()
        }
        applyLinkSpan(sb, NativeStringDecoder.decodeString(ByteArray(0),39)) {

            EventTracker.sendMessage(StringDecoder.decodeString(ByteArray(0),209))
            FeedbackSender.sendErrorLog()
        }
        return sb
    }

    private fun applyUnderlineSpan(builder: SpannableStringBuilder, text: String, action: () -> Unit) {
        // indexOf gives -1 when the text is absent, and the early return then adds no span.
        // Otherwise the span covers start to start plus length, so a start of 10 and a length of 4
        // span 10 to 14.
        val colorIdx = builder.indexOf(text)
        if (colorIdx == -1) return
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Unlike applyLinkSpan, the colour comes from a parsed colour string, not the
                // theme.
                ds.color = Color.parseColor(StringDecoder.decodeString(ByteArray(0),217))
                ds.isUnderlineText = true
            }
        }, colorIdx, colorIdx + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun applyLinkSpan(builder: SpannableStringBuilder, text: String, action: () -> Unit) {
        val colorIdx = builder.indexOf(text)
        if (colorIdx == -1) return
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                (widget as? TextView)?.highlightColor = 0
                action()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link colour is read from the theme each time the span is drawn.
                ds.color = ThemeColors.getPrimaryColor(AppResources.getApplication())
                ds.isUnderlineText = true
            }
        }, colorIdx, colorIdx + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun loadPolicy() {
        val builder = formatText(AppResources.getText(R.string.z_r))
        policyText.value = builder
    }

    fun loadTerms() {
        val builder = formatText(AppResources.getText(R.string.nll))
        termsText.value = builder
    }

    fun loadIntro() {
        val str = NativeStringDecoder.decodeString(ByteArray(0), 52) + AppSdk.getCachedAppName()
        val builder = SpannableStringBuilder(str)
        applyUnderlineSpan(builder, AppSdk.getCachedAppName().toString()) {

        }
        introText.value = builder
    }

    /**
     * Each loader assigns through value, which LiveData only allows on the main thread.
     */
    fun loadContent() {
        loadIntro()
        loadPolicy()
        loadTerms()
    }

    override fun release() {
    }
}
