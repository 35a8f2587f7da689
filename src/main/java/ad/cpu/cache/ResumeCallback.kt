/*
 * Turns a one-shot Callback2 into a coroutine resume, handing the suspended ad request whatever
 * Resource arrives; it must fire only once.
 */
package ad.cpu.cache

import ads.cpu.feed.SectionBase
import app.callback.Callback2
import app.ads.core.util.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeCallback(
    private val cont: Continuation<Resource<SectionBase>>
) : Callback2<Resource<SectionBase>> {
    override fun accept(t: Resource<SectionBase>) = cont.resume(t)
}
