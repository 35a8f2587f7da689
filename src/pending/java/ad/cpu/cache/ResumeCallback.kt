package ad.cpu.cache

import ads.cpu.feed.SectionBase
import app.activity.tracker.common.Callback2
import app.activity.tracker.common.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeCallback(
    private val cont: Continuation<Resource<SectionBase>>
) : Callback2<Resource<SectionBase>> {
    override fun accept(t: Resource<SectionBase>) = cont.resume(t)
}
