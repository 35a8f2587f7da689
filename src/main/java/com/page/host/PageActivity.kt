/*
 * Shows a full-screen page for one url and reports its progress back to a caller. startActivity
 * registers the caller's callback in the shared pendingCallbacks map, keyed by url, and launches
 * the activity with a PageParams extra. After initData reads the params and waits a second,
 * loadPage takes the callback out of the map and passes the url to AdManager.dispatchConfigured.
 * The results come back through deliverResult and handleResult, and onDestroy gives the callback
 * one last value.
 */
package com.page.host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.FullNativeRender
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import android.os.Parcel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.ads.core.util.AdRender
import app.activity.tracker.util.SystemBarsHelper
import app.ads.manager.AdManager
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.target.ViewGroupTarget
import app.ui.binding.BindingActivity
import lib.ads.core.ui.AdStatsReporter
import ui.binding.browser.ProgressPageBinding
import app.text.builder.concat.StringConcat
import app.text.codec.strings.decode.StringDecoder
import app.callback.Callback2

class PageActivity : BindingActivity<ProgressPageBinding, AdStatsReporter>() {

    /**
     * Set only for ordinals 6 and 7 in handleResult; onDestroy passes it on in place of a made-up
     * FAILED value.
     */
    private var result: Tagged<Track>? = null
    private var params : PageParams? = null
    /**
     * Taken from pendingCallbacks in loadPage and set to null in onDestroy, so the final value is
     * sent only once.
     */
    private var resultCallback: Callback2<Tagged<Track>>? = null

    /**
     * Parcelled by hand: writeToParcel and createFromParcel must keep the same field order, and
     * booleans travel as the ints 1 and 0.
     */
    data class PageParams(
        var url: String,
        var keepAlive: Boolean = true,
        var loaded: Boolean = false,
        var title: String? = null,
        var tag: String? = null,
        var backgroundColor: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeInt(if (keepAlive) 1 else 0)
            dest.writeInt(if (loaded) 1 else 0)
            dest.writeString(title)
            dest.writeString(tag)
            dest.writeInt(backgroundColor)
        }

        companion object CREATOR : Parcelable.Creator<PageParams> {
            /**
             * A null url comes back as an empty string, which loadPage treats as missing and
             * finishes on.
             */
            override fun createFromParcel(source: Parcel): PageParams = PageParams(
                source.readString() ?: "",
                source.readInt() == 1,
                source.readInt() == 1,
                source.readString(),
                source.readString(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<PageParams?> = arrayOfNulls(size)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pca
    }

    override fun createViewModel(): AdStatsReporter {
        return ViewModelProvider(this).get(AdStatsReporter::class.java)
    }

    override fun setupWindow() {
        SystemBarsHelper.setImmersiveSticky(window)
        actionBar?.hide()
        supportActionBar?.hide()
        // A backgroundColor of 0 leaves the window background unchanged.
        params?.let {
            if (it.backgroundColor != 0) {
                window?.setBackgroundDrawable(ColorDrawable(it.backgroundColor))
            }
        }

        // Null params compare as not false, so the content stays visible; only an explicit
        // keepAlive of false hides it.
        if (params?.keepAlive == false) {
            binding.contentFrame.visibility = View.GONE

        }
    }

    override fun setupViews() {
    }

    private fun loadPage() {
        val params = this.params
        var url = params?.url
        // With no params or no url, the page logs and closes; resultCallback is still null here,
        // so onDestroy delivers nothing.
        if (params == null || url.isNullOrEmpty()) {
            val logTag = StringDecoder.decode(byteArrayOf(), 224)
            val builder = StringBuilder()
            builder.append(StringDecoder.decode(byteArrayOf(), 19))
            builder.append(params)
            StringConcat.appendLabeled(byteArrayOf(), 84, builder, url)
            AdRender.log(logTag, StringConcat.appendLabelAndBuild(byteArrayOf(), 192, builder))
            finish()
            return
        }

        // The lookup uses the same url key that startActivity registered the callback under.
        resultCallback = pendingCallbacks[params.url]

        // A missing entry, for example when a second loadPage runs after the first has removed it,
        // closes the page.
        if (resultCallback == null) {
            AdRender.log(
                NativeStringDecoder.decodeString(byteArrayOf(), 176),
                NativeStringDecoder.decodeString(byteArrayOf(), 5))
            finish()
            return
        }

        // Removing the entry frees the url, so startActivity will accept a new request for it.
        pendingCallbacks.remove(params.url)

        // The first lambda decorates the produced Track; the second receives each Tagged status
        // and forwards it to handleResult.
        AdManager.getInstance()
            .dispatchConfigured(url, ViewGroupTarget(binding.loadingContainer), this, {
                deliverResult(params, it)
            }, {
                handleResult(this, params, it)
            })
    }

    public override fun onDestroy() {
        super.onDestroy()

        // The field is cleared before accept, so a later destroy path cannot deliver twice; with
        // no stored result, the value is a FAILED Tagged for the params url, and its message
        // depends on whether status 3 set loaded.
        val callback = resultCallback
        this.resultCallback = null
        if (callback != null) {
            val stat = if (params?.loaded == true) NativeStringDecoder.decodeString(byteArrayOf(), 124)
            else StringDecoder.decode(byteArrayOf(), 240)
            callback.accept(result ?: Tagged(Track(params?.url ?: ""), Metadata.FAILED, stat))
        }
    }

    companion object {
        // callbacks waiting for a started page, keyed by its url
        private var pendingCallbacks: HashMap<String, Callback2<Tagged<Track>>?> = HashMap()
        private val PARAMS_KEY = NativeStringDecoder.decodeString(byteArrayOf(), 135)
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 162)

        private fun handleResult(activity : PageActivity, params: PageParams, tagged: Tagged<Track>) {
            AdRender.log(
                NativeStringDecoder.decodeString(byteArrayOf(), 13),
                StringDecoder.decode(byteArrayOf(), 172) + tagged)
            // Statuses that arrive after finish() are dropped, so nothing reaches the callback
            // after the page has started closing.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            // 3 hides the content and marks the page loaded; 6 and 7 close the page with this result
            when (tagged.info.ordinal) {
                3 -> {
                    params.loaded = true
                    activity.binding.contentFrame.visibility = View.GONE
                }

                6, 7 -> {
                    // Returns before forwarding, so this result reaches the caller only through
                    // onDestroy.
                    activity.result = tagged
                    activity.finish()
                    return
                }

                else -> {}
            }
            // Every other ordinal, 3 included, is forwarded at once, so the callback can receive
            // several values before the final one.
            val callback = activity.resultCallback
            callback?.accept(tagged)
        }

        private fun deliverResult(
            params: PageParams,
            result: Track
        ) {
            // Replaces any existing origin on the Track with a new FullNativeRender.
            result.origin = FullNativeRender()

            val title = params.title
            val tag = params.tag
            val logTag = NativeStringDecoder.decodeString(byteArrayOf(), 198)
            val builder = StringBuilder()
            StringConcat.appendField(byteArrayOf(), 178, builder, title)
            AdRender.log(
                logTag,
                StringConcat.appendFieldAndBuild(byteArrayOf(), 189, builder, tag))

            // The extra is added only when title and tag are both non-empty.
            if (!title.isNullOrEmpty() && !tag.isNullOrEmpty()) {
                result.putExtra(title, tag)
            }
        }

        fun startActivity(
            context: Context,
            params: PageParams,
            callback: Callback2<Tagged<Track>>?
        ) {
            // A url that is already pending gets an immediate FAILED result with an empty Track,
            // and no activity starts; a stored null callback does not block a new request.
            if (pendingCallbacks[params.url] != null) {
                callback?.accept(Tagged(Track(""), Metadata.FAILED,
                    NativeStringDecoder.decodeString(byteArrayOf(), 147)))
                return
            }

            pendingCallbacks[params.url] = callback

            val intent = Intent(context, PageActivity::class.java).apply {
                putExtra(StringDecoder.decode(byteArrayOf(), 55), params)
            }
            // A non-Activity context has no task to start into, so NEW_TASK is required.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var resumed: Boolean = false
    public override fun onResume() {
        super.onResume()
        // The first resume only sets the flag; any later resume before status 3 marks the page
        // loaded closes it.
        if (params?.loaded != true && resumed) {
            finish()
        }
        resumed = true
    }

    override fun initData(b: Bundle?) {
        params = intent.getParcelableExtra<Parcelable>(
            StringDecoder.decode(byteArrayOf(), 55)) as? PageParams
        // Waits 1000 ms before loadPage runs on the main thread through a separate MainScope.
        lifecycleScope.launch {
            delay(1000)
            MainScope().launch {
                loadPage()
            }
        }
    }

    public override fun onNewIntent(i: Intent) {
        super.onNewIntent(i)
        // Re-reads params from the activity's current intent and schedules another loadPage.
        initData(null)
    }

}
