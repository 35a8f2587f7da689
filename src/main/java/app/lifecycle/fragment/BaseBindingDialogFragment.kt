/*
 * Lays out a dialog-fragment base that inflates a data binding through a subclass hook, sizes and
 * styles its window, and exposes a result stream through one presenter that is created on first
 * use. The StyledDialog returned by onCreateDialog applies the background, the width, a
 * ratio-derived or fixed height, elevation and gravity, then calls the configureWindow hook.
 * createBinding keeps the inflated binding, which gets this fragment as lifecycle owner one frame
 * after onActivityCreated and is unbound in onDestroyView or releaseBinding. showForResult and
 * updateData both reach the same presenter instance.
 */
package app.lifecycle.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Choreographer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.di.provider.ScreenDimens
import app.base.ui.common.core.view.drawable.RoundCornerDrawable
import io.reactivex.rxjava3.core.Observable
import kotlin.math.roundToInt
import common.ui.DensityUtils

abstract class BaseBindingDialogFragment<T : Any> : BaseDialogFragment() {
    /**
     * Lazy, so the context is read on first use; the corner radius is set only if a context exists
     * at that moment.
     */
    private val backgroundDrawable by lazy {
        RoundCornerDrawable(getContext(), Color.WHITE).apply {
            this@BaseBindingDialogFragment.getContext()?.let { context ->
                setCornerRadius(DensityUtils.dpToPx(context, 8))
            }
        }
    }

    private var binding: ViewDataBinding? = null
    private var presenter: BindingPresenter<T>? = null

    open val elevation: Int = -1
    open val layoutHeight: Int = WindowManager.LayoutParams.WRAP_CONTENT
    var dimRatio: Float = 0f

    /**
     * Screen width minus 72dp, falling back to a raw 72 pixels without a context; for example, a
     * 1080px screen where 72dp converts to 216px gives 864.
     */
    override fun getDialogWidth(): Int =
        ScreenDimens.getScreenWidth() - (getContext()?.let { DensityUtils.dpToPx(it, 72) } ?: 72)

    /**
     * dimRatio is width over height: a width of 864 with a ratio of 1.5 gives 576; a zero or
     * negative ratio keeps layoutHeight.
     */
    override fun getDialogHeight(): Int {
        val w = getDialogWidth()
        return if (dimRatio > 0 && w > 0) (w / dimRatio).roundToInt() else layoutHeight
    }

    override fun getDialogBackground(): Drawable = getBackgroundDrawable()

    open val gravity: Int = Gravity.NO_GRAVITY

    /**
     * Created once and then reused, so showForResult and later updateData calls talk to the same
     * presenter.
     */
    private fun getPresenter(): BindingPresenter<T>? {
        if (presenter == null) {
            presenter = createPresenter()
        }
        return presenter
    }

    open fun getBackgroundDrawable(): Drawable = backgroundDrawable

    /**
     * The work waits for the next frame callback; onBindingBound still runs when binding is null,
     * only the owner step is skipped.
     */
    fun bindOnNextFrame() {
        Choreographer.getInstance().postFrameCallback {
            binding?.setLifecycleOwner(this)
            onBindingBound()
        }
    }

    fun showForResult(manager: FragmentManager, tag: String?): Observable<T> {
        return getPresenter()!!.show(manager, tag, this)
    }

    /**
     * Unlike onDestroyView, this also drops the stored reference.
     */
    fun releaseBinding() {
        binding?.let {
            it.unbind()
            it.setLifecycleOwner(null)
        }
        binding = null
    }

    open fun updateData(data: T?) {
        getPresenter()?.setResult(data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindOnNextFrame()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme of 0 leaves the theme choice to the framework.
        setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * Inner, so it can read the fragment's overridable sizing, elevation and gravity values.
     */
    inner class StyledDialog(context: Context?, theme: Int) : AppCompatDialog(context, theme) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            window?.apply {
                setBackgroundDrawable(this@BaseBindingDialogFragment.getBackgroundDrawable())

                val w = this@BaseBindingDialogFragment.getDialogWidth()
                val h = this@BaseBindingDialogFragment.layoutHeight
                var heightValue = h

                // A positive ratio derives the height from the width
                if (dimRatio > 0 && w > 0) {
                    heightValue = (w / dimRatio).roundToInt()
                }

                setLayout(w, heightValue)
                // Clips the window content to the outline of its background.
                setClipToOutline(true)

                // The default of -1 leaves the decor view's elevation unchanged.
                if (this@BaseBindingDialogFragment.elevation >= 0) {
                    decorView.elevation = this@BaseBindingDialogFragment.elevation.toFloat()
                }

                val g = this@BaseBindingDialogFragment.gravity
                if (g != Gravity.NO_GRAVITY) {
                    setGravity(g)
                }

                // Runs last, so a subclass can override anything set above.
                this@BaseBindingDialogFragment.configureWindow(this)
            }
        }

        override fun onStart() {
            super.onStart()
            // Decor padding is cleared on every start.
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return StyledDialog(context, theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding reference is kept here; releaseBinding also clears it.
        binding?.let {
            it.unbind()
            it.setLifecycleOwner(null)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = inflateBinding(inflater, container)
        return binding
    }

    abstract fun createPresenter(): BindingPresenter<T>

    abstract fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding?

    open fun onBindingBound() {}

    open fun configureWindow(window: Window) {}
}
