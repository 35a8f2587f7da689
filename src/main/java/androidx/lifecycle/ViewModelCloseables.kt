package androidx.lifecycle

import java.io.Closeable

/**
 * Keeps [closeable] in the view model's tags (package-private in this lifecycle version), so that
 * it is closed when the view model is cleared.
 */
fun bindRxLifecycleTrigger(viewModel: ViewModel, closeable: Closeable) {
    viewModel.setTagIfAbsent(closeable.javaClass.name, closeable)
}
