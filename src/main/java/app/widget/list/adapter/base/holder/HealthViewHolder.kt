package app.widget.list.adapter.base.holder

import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Row holder that keeps its row's data binding as [views].
 */
open class HealthViewHolder(view: View, val views: ViewDataBinding?) : BaseViewHolder(view)
