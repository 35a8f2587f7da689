/*
 * Builds each ChatViewModel with a new ChatRepository and throws IllegalArgumentException for any
 * other requested class.
 */
package app.chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.feature.chat.data.ChatRepository
import com.vg.nativecodec.NativeStringDecoder

class ChatViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check also passes when a supertype of ChatViewModel is requested.
        if (modelClass.isAssignableFrom(ChatViewModel::class.java)) {
            return ChatViewModel(ChatRepository()) as T
        }
        throw IllegalArgumentException(NativeStringDecoder.decode(byteArrayOf(), 180))
    }
}
