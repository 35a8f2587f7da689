package app.viewmodel2

import app.core2.Logger2
import app.main.tips.ui.item.TipItem
import app.tips.db.DatabaseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the tips of [type] under [title] from the tips database ([DatabaseHolder]) off the main
 * thread and hands them to [viewModel]'s items as [TipItem]s; a database that cannot be read
 * gives an empty list.
 */
class ListLoadTask(
    @JvmField val viewModel: ListViewModel,
    @JvmField val type: Int,
    @JvmField val title: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val entries = withContext(Dispatchers.IO) {
            try {
                DatabaseHolder.database.value.findByTitleAndType(type, title)
            } catch (e: Exception) {
                Logger2.logError(TAG, e.toString())
                emptyList()
            }
        }
        viewModel.items.value = entries.map { TipItem(it) }
    }

    private companion object {
        const val TAG = "ListLoadTask"
    }
}
