/*
 * Lists TextItem entries. Each row inflates R.layout.xql, and binding copies the item's text into
 * that row's TextView.
 */
package app.asset.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.asset.list.model.TextItem
import app.browser.adapter.BaseBrowserAdapter

import com.yzs.dorsalin.R

class TextItemAdapter : BaseBrowserAdapter<TextItem, TextItemAdapter.TextViewHolder>() {
    override fun `onBindViewHolder`(holder: TextViewHolder, item: TextItem) {
        holder.getTextView().`setText`(item.text)
    }

    override fun `onCreateViewHolder`(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): TextViewHolder = TextViewHolder(inflater.inflate(R.layout.xql, parent, false))

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes creating the holder throw if the layout lacks the view with id var.
        private val textView: TextView = view.findViewById<TextView>(R.id.`var`)!!

        fun getTextView(): TextView = textView
    }
}
