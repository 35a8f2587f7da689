/*
 * Wraps the click listeners of views inside registered fragments. registerFragment waits until a
 * fragment is resumed, then attaches a ViewDrawListener to its view tree. On each draw, that
 * listener walks every view, reads its click listener by reflection and swaps in a lambda that
 * routes clicks through handleClick. handleClick runs the original click later or at once,
 * depending on AdManager, and records an event. The fragments list and the single drawListener
 * field are shared state that removeDrawListeners uses to detach and reset.
 */
package app.ui.fragment.click

import android.view.View
import android.view.View.OnClickListener
import android.view.ViewTreeObserver.OnDrawListener
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cache.EventTracker
import app.log.AppLogger
import app.log.AppLogger.TaggedLogger
import app.text.codec.string.decoder.StringDecoder
import app.ads.manager.AdManager
import app.book.model.Track
import app.databinding.feature.LoggingListener
import app.lifecycle.observer.ObserverHub
import com.vg.nativecodec.NativeStringDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

object FragmentClickTracker {
    /**
     * Tracks registered fragments so a fragment is not registered twice.
     */
    private val fragments: MutableList<Fragment> = ArrayList<Fragment>()
    /**
     * Overwritten by every registerFragment call; removeDrawListeners removes whatever instance is
     * stored here.
     */
    private var drawListener: OnDrawListener? = null

    class ViewDrawListener constructor(
        private val view: View,
        private val fragment: Fragment,
        private val label: String,
    ) : OnDrawListener {

        /**
         * Runs on every frame the view tree draws, so the tag checks decide whether a view is
         * handled again.
         */
        override fun onDraw() {
            for (view in this.view.allViews) {
                if (view.getTag() == NativeStringDecoder.decodeString(byteArrayOf(), 26)) {
                    continue
                }
                val viewId = view.getId()
                // -1 is View.NO_ID; such views have no entry name to report.
                if (viewId == -1) {
                    continue
                }
                val resources = view.context.resources
                var name: String?
                try {
                    name = resources.getResourceEntryName(viewId)
                } catch (ignored: Exception) {
                    name = null
                }
                if (name == null) {
                    continue
                }
                // A null result also covers reflection failures, so those views keep their
                // listener unchanged.
                val listener = findClickListener(view)
                if (listener == null) {
                    continue
                }
                createLogger().info(
                    NativeStringDecoder.decodeString(byteArrayOf(), 68) + name
                )
                view.setTag(
                    NativeStringDecoder.decodeString(byteArrayOf(), 92)
                )
                // The lambda captures the listener and name read during this draw and replaces the
                // view's listener.
                view.setOnClickListener { v: View ->
                    handleClick(
                        listener,
                        v,
                        name,
                        fragment,
                        label
                    )
                }
            }
        }
    }

    private fun createLogger(): TaggedLogger {
        return AppLogger.getTaggedLogger(
            StringDecoder.decodeString(byteArrayOf(), 29)
        )
    }

    // Reads the click listener stored inside the view's listener info through reflection
    private fun findClickListener(view: View): OnClickListener? {
        // Either reflective lookup can throw if the platform does not expose these members; the
        // catch below turns that into a null result.
        try {
            val listenerInfoMethod: Method = View::class.java.getDeclaredMethod(
                NativeStringDecoder.decodeString(byteArrayOf(), 37)
            )
            listenerInfoMethod.setAccessible(true)

            val listenerInfo = listenerInfoMethod.invoke(view)
            val listenerField: Field = listenerInfo.javaClass.getDeclaredField(
                StringDecoder.decodeString(byteArrayOf(), 154)
            )
            listenerField.setAccessible(true)

            val listenerObj: Any? = listenerField.get(listenerInfo)
            // Values that are not an OnClickListener fall through to null.
            if (listenerObj is OnClickListener) {
                return listenerObj
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun handleClick(
        listener: OnClickListener, view: View,
        viewId: String, fragment: Fragment, label: String
    ) {
        // When more than zero are loaded for this key, the original click is deferred to whichever
        // of onItemClicked or onItemHidden fires on the listener passed to stop.
        if (AdManager.getInstance()
                .countLoaded(StringDecoder.decodeString(byteArrayOf(), 176)) > 0
        ) {
            ObserverHub.getInstance().stop(
                fragment,
                StringDecoder.decodeString(byteArrayOf(), 78),
                object : LoggingListener() {
                    override fun onItemClicked(track: Track) {
                        listener.onClick(view)
                    }

                    override fun onItemHidden(track: Track) {
                        listener.onClick(view)
                    }
                })
        } else {
            // Otherwise start is called and the original click runs at once.
            ObserverHub.getInstance().start(
                fragment,
                NativeStringDecoder.decodeString(byteArrayOf(), 255),
                LoggingListener()
            )
            listener.onClick(view)
        }

        // Recorded on every click in both branches, before any deferred click fires.
        EventTracker.trackEvent(
            NativeStringDecoder.decodeString(byteArrayOf(), 35),
            mapOf(
                NativeStringDecoder.decodeString(byteArrayOf(), 89) to label,
                NativeStringDecoder.decodeString(byteArrayOf(), 124) to viewId
            )
        )
    }

    fun registerFragment(fragment: Fragment, label: String) {
        // launchWhenResumed suspends until the fragment is resumed, so its view is normally
        // attached by then.
        fragment.lifecycleScope.launchWhenResumed {
            // An already registered fragment only logs, so no second draw listener is added.
            if (fragments.contains(fragment)) {
                val logger = createLogger()
                logger.info(NativeStringDecoder.decodeString(byteArrayOf(), 168))
                return@launchWhenResumed
            }
            val view = fragment.view
            if (view == null) {
                return@launchWhenResumed
            }
            fragments.add(fragment)
            drawListener = ViewDrawListener(view, fragment, label)
            fragment.getView()?.getViewTreeObserver()?.addOnDrawListener(drawListener)
        }
    }

    /**
     * Afterwards the list is empty, so fragments can be registered again.
     */
    fun removeDrawListeners() {
        for (fragment in fragments) {
            fragment.getView()?.getViewTreeObserver()?.removeOnDrawListener(drawListener)
        }
        fragments.clear()
    }
}
