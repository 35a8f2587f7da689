/*
 * A search screen that opens with the keyboard shown and the input prefilled from an intent extra,
 * with the cursor at the end. The back button stores the current text in the status widget,
 * refreshes the widget and closes the screen. The search button and the keyboard's search action
 * share one validation path. It passes the text through DpSdkLauncher, opens WebViewActivity when
 * that yields a non-empty result, and otherwise shows a toast and leaves the screen open for
 * editing.
 */
package com.kuaishou.adapter

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.core.feature.main.databinding.SearchBinding
import app.data.prefs.DpSdkLauncher
import app.widget.AppWidgetHelper
import app.activity.tracker.ActivityTracker
import lib.ads.core.ui.AdStatsReporter
import app.ui.binding.BindingActivity
import app.log2.JsonLogger
import app.session.SessionHolder
import app.activity.tracker.util.SoftKeyboard
import app.activity.tracker.util.SystemBarsHelper
import app.text.codec.strings.StringDecoder
import app.text.format.DebugLogger
import com.qq.e.base.IBase
import com.talnovo.widget.StatusWidgetProvider
import com.vg.nativecodec.NativeStringDecoder
import com.braratra.WebViewActivity
import com.yzs.dorsalin.R

class SearchActivity : BindingActivity<SearchBinding, AdStatsReporter>(), IBase {
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity, and the keyboard request runs on that thread.
     */
    private val handler: Handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.l2u
    }

    override fun createViewModel(): AdStatsReporter {
        return ViewModelProvider(this).get<AdStatsReporter>(
            AdStatsReporter::class.java
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityTracker.getInstance().finishOthers(this)

        // Delayed keyboard show
        handler.postDelayed(Runnable {
            SoftKeyboard.showKeyboard(binding.searchInput)
        }, 500)

        // Hide action bar and support action bar
        getActionBar()?.hide()
        getSupportActionBar()?.hide()

        // Style the system bars
        SystemBarsHelper.applyTransparentBars(getWindow())

        // Read the initial text from the intent
        val intent: Intent? = getIntent()
        // A null intent gives an empty string, and a missing extra gives null, which the next line
        // also turns into an empty string.
        val extraQuery = if (intent != null)
            intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 187))
        else
            ""
        // From here the query is never null, so logging and setText always get a string.
        val safeQuery = if (extraQuery != null) extraQuery else ""

        // Log extra query
        StringBuilder().let {
            JsonLogger.log(
                SessionHolder,
                StringDecoder.decode(byteArrayOf(), 146),
                DebugLogger.StringAppender.appendDecoded(byteArrayOf(), 58, it, safeQuery)
            )
        }

        // Set search input text
        binding.searchInput.setText(safeQuery)
        // A null text counts as length 0. Setting the selection to the length puts the cursor
        // after the prefilled text; for "abc" it goes to 3.
        val searchInputLength = binding.searchInput.getText()?.length ?: 0
        binding.searchInput.setSelection(searchInputLength)
    }

    override fun onReady() {
    }

    override fun bindListeners() {
        // Back button listener: updates widget and finishes activity
        binding.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The !! throws if the input has no text object rather than treating it as empty.
                val query = binding.searchInput.getText()!!.toString()
                // The widget gets the edited text even when the user leaves without searching.
                StatusWidgetProvider.setQuery(query)
                AppWidgetHelper.update()
                finish()
            }
        })

        // EditorActionListener: search on "Search" press
        binding.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val success = validateAndSearch()
                    if (success) {
                        finish()
                    }
                    return true
                }
                return false
            }
        })

        // Search button listener: perform search and finishes activity when successful
        binding.searchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val success = validateAndSearch()
                if (success) {
                    finish()
                }
            }
        })
    }

    /**
     * Returns true only when WebViewActivity was started, and both callers finish the screen only
     * in that case.
     */
    private fun validateAndSearch(): Boolean {
        val query = binding.searchInput.getText().toString()
        val normalizedQuery = DpSdkLauncher.resolveUserKey(query)
        // A null or empty result from resolveUserKey falls through to the toast, so nothing is
        // launched.
        if (normalizedQuery != null && normalizedQuery.length > 0) {
            // Passes the raw text and the resolved value separately.
            WebViewActivity.startActivity(this, query, normalizedQuery, 2)
            return true
        }
        Toast.makeText(
            this,
            NativeStringDecoder.decodeString(byteArrayOf(), 246),
            Toast.LENGTH_SHORT
        ).show()
        return false
    }

    companion object {
        /**
         * Exposes TAG as a static field to Java callers instead of through a getter.
         */
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 110)
    }
}
