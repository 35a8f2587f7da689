/*
 * Shows a list headed by a title read from ThreadSafeCache. A ListLoadTask started in the view
 * model's scope loads items for that title, and the view model's items LiveData fills a
 * TipCardAdapter. The finish button closes the host activity.
 */
package app.router.service

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.worker.ThreadSafeCache
import app.common.codec.text.core.StringDecoder
import app.router.databinding.FragmentListBinding
import app.tips.adapter.TipCardAdapter
import app.ui.base.BaseBindingFragment
import app.viewmodel2.ListLoadTask
import app.viewmodel2.ListViewModel
import app.viewmodel3.BaseViewModel
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import kotlinx.coroutines.launch

class ListFragment : BaseBindingFragment<FragmentListBinding, BaseViewModel>(R.layout.h8e) {

    val adapter by lazy { TipCardAdapter() }

    /**
     * NewInstanceFactory needs ListViewModel to have a no-argument constructor; the result is
     * typed BaseViewModel and is cast back later.
     */
    override fun createViewModel() = ViewModelProvider(
        this,
        ViewModelProvider.NewInstanceFactory()
    ).get(ListViewModel::class.java)

    override fun initViews() {
        if (ThreadSafeCache.instance == null) {
            ThreadSafeCache.instance = ThreadSafeCache()
        }
        val cache = ThreadSafeCache.instance!!
        // The title is taken from the cache once and kept in the arguments for a rebuilt view
        val titleKey = NativeStringDecoder.decode(byteArrayOf(), 178)
        val args = arguments ?: Bundle().also { arguments = it }
        // A String found in the cache wins and is copied into the arguments; otherwise the saved
        // argument is used, or an empty string when none was saved.
        val title = (cache.take(titleKey) as? String)?.also { args.putString(titleKey, it) } ?: args.getString(titleKey, "")

        binding.textView.text = title + StringDecoder.decode(byteArrayOf(), 95)

        val listViewModel = viewModel as ListViewModel
        // The fallback above gives an empty string rather than null, so this is also the load key.
        val key = title!!
        // The task runs in viewModelScope, so it is cancelled when the view model is cleared.
        listViewModel.viewModelScope.launch(block = ListLoadTask(listViewModel, 8, key))

        (viewModel as ListViewModel).items.observe(viewLifecycleOwner, LambdaObserver { items ->
            adapter.setList(items as List<Any>)
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // A zero change duration makes updated rows redraw without the change animation.
        binding.recyclerView.itemAnimator?.changeDuration = 0

        binding.finishButton.setOnClickListener {
            requireActivity().finish()
        }

        adapter.setOnItemClickListener(ListItemClickListener.INSTANCE)
    }
}
