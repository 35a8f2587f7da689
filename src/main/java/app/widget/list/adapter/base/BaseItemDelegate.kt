package app.widget.list.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.widget.list.adapter.base.holder.HealthViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Single-layout list adapter whose rows are [HealthViewHolder]s: each row is inflated through the
 * data binding of [layoutId], which the holder keeps.
 */
abstract class BaseItemDelegate(private val layoutId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
        return HealthViewHolder(binding.root, binding)
    }
}
