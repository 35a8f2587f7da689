/*
 * Background task that loads the first content page, hands its items to the status widget
 * provider, then redraws and refreshes every placed status widget on the main thread. The base
 * class drives it through tag, delayMillis and execute.
 */
package app.clock.timer

import app.content.repository.ContentRepository
import app.log2.log
import app.schedule.DelayProvider
import app.session.SessionHolder
import app.strings.StringDecoder
import app.widget.AppWidgetHelper
import app.work.quota.BaseTask
import ads.cpu.feed.SectionBase
import com.talnovo.widget.StatusWidgetProvider
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetUpdateWorker(

) : BaseTask() {

    override val tag: String get() {
        return StringDecoder.decodeString(byteArrayOf(114,114,3,118,-51,63,33,9,100,-115,10,-19,80,-41,-22,-55), 57)
    }

    /**
     * Ignores i and returns whatever delay the shared provider currently gives.
     */
    override fun delayMillis(i: Int): Long {
        return DelayProvider.instance().delayMillis()
    }




    override suspend fun execute(): Boolean {


        SessionHolder.log(StringDecoder.decodeString(byteArrayOf(-12,-4,-36,96,77,-88,114,110,-87,2,94,71,-73,-35,52,12), 54), StringDecoder.decodeString(byteArrayOf(47,-72,-24,-68,-30,26,-57,12,-4,-15,43,-10,-12,-44,56,-24), 33))

        val repository = ContentRepository.instance
        val result = repository.loadPages("", null, 1)

        // A non-null result of another type makes this cast throw, while a null result gives a
        // null infoList, which is still passed on.
        val data = result.data as SectionBase?

        val infoList = data?.items

        StatusWidgetProvider.setItems(infoList)

        // The redraw runs on the main dispatcher, and its Boolean results are ignored, so execute
        // returns true either way.
        withContext(Dispatchers.Main) {
            AppWidgetHelper.update()
            AppWidgetHelper.refreshWidgets()
        }

        return true


    }




    companion object {
        @JvmField
        val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 172)
    }

}
