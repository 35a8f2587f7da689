package app.feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.browser.ui.home.source.DataSource
import app.util.text.codec.decoder.StringDecoder

/**
 * 缩略图 ViewModel 工厂.
 */
class ThumbnailViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ThumbnailViewModel::class.java)) {
            return ThumbnailViewModel(DataSource()) as T
        } else {
            throw IllegalArgumentException(StringDecoder.decodeString(byteArrayOf(), 33))
        }
    }
}
