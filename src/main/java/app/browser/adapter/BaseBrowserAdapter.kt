package app.browser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.binding.ResultLauncher

/**
 * Item binder of a [ResultLauncher]: subclasses create a holder from an inflater and bind one item;
 * [adapter] is the list adapter it is registered with.
 */
abstract class BaseBrowserAdapter<T, VH : RecyclerView.ViewHolder> {

    lateinit var adapter: ResultLauncher

    abstract fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, item: T)
}
