/*
 * Creates the feed's ViewModel for a ViewModelProvider, building a FeedViewModel on the content
 * repository and rejecting any other requested class.
 */
package app.feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.content.repository.ContentRepository
import app.util.text.codec.decoder.StringDecoder

/**
 * 缩略图 ViewModel 工厂.
 */
class ThumbnailViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for FeedViewModel or any of its supertypes, such as ViewModel itself.
        if (modelClass.isAssignableFrom(FeedViewModel::class.java)) {
            return FeedViewModel(ContentRepository.instance) as T
        } else {
            throw IllegalArgumentException(StringDecoder.decodeString(byteArrayOf(), 33))
        }
    }
}
