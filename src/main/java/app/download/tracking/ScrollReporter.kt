package app.download.tracking

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Route service told once that the web page of an address has been scrolled far down.
 */
interface ScrollReporter : IProvider {

    fun reportScrolled(url: String)
}
