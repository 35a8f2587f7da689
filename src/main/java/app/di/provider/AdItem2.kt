package app.di.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment base of the provider fragments: the view comes from [onCreateView] or [getLayoutId],
 * [onInit] runs on create, [initView] once the view exists and [onResume2] each time the fragment
 * is resumed (a ViewPager2 page only when it is the current page).
 */
abstract class AdItem2 : Fragment() {

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun initView() {}

    open fun getLayoutId(): Int = 0

    open fun onResume2() {}

    open fun findViewById(viewId: Int): View? {
        return view?.findViewById(viewId)
    }

    open fun clearViewCache() {}

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val layoutId = getLayoutId()
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInit(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        onResume2()
    }
}
