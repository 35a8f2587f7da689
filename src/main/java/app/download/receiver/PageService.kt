/*
 * Declares a routing provider that requests or prefetches pages, returning a status code and
 * message.
 */
package app.download.receiver

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.rxjava3.core.Single

interface PageService : IProvider {

    fun requestPage(url: String): Single<PageResult>

    fun prefetch(url: String)

    data class PageResult(
        val statusCode: Int,
        val messageText: String,
    ) {
        // Success is status code 8 only.
        fun isSuccess(): Boolean = statusCode == 8
    }
}
