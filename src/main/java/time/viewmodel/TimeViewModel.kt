/*
 * Holds the current time as formatted text in LiveData, starting from the creation time, and
 * refreshes it from a broadcast receiver that a caller registers with a context.
 */
package time.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import app.databinding.base.BaseViewModel
import app.device.util.DateUtils
import com.vg.nativecodec.NativeStringDecoder
import app.common.strings.codec.decoder.StringDecoder

/**
 * 描述  : 时间数据
 */
class TimeViewModel : BaseViewModel() {

    /**
     * 时间
     */
    val time = MutableLiveData(DateUtils.formatTimestamp(System.currentTimeMillis(),
        NativeStringDecoder.decodeString(byteArrayOf(), 23)))

    /**
     * 注册时间广播
     */
    fun registerTimeReceiver(context: Context) {
        // 创建一个过滤器，用于过滤特定的广播
        val intentFilter = IntentFilter()
        // Only the action matched in onReceive changes the value; other actions passing the filter
        // leave it unchanged.
        intentFilter.addAction(NativeStringDecoder.decodeString(byteArrayOf(), 235))

        // 创建一个广播接收器
        val timeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // 检查广播动作
                when (intent.action) {
                    StringDecoder.decodeString(byteArrayOf(), 139) -> {
                        // Assigning value needs the main thread; a receiver registered without a
                        // handler gets onReceive there.
                        time.value = DateUtils.formatTimestamp(System.currentTimeMillis(),
                            NativeStringDecoder.decodeString(byteArrayOf(), 33))
                    }
                }
            }
        }

        // 注册广播接收器和过滤器
        context.registerReceiver(timeReceiver, intentFilter)
    }
}
