package app.countdown.dialog

import android.widget.TextView
import app.codec.strings.decode.impl.StringDecoder
import app.core2.Logger2
import app.ui.base.BaseDialog
import app.ui.ViewUtils
import app.databinding.feature.LoggingListener
import app.lifecycle.observer.ObserverHub
import app.target.forGroup
import app.feature.ui.dialog.binding.DialogCountdownBinding
import com.yzs.dorsalin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownDialog : BaseDialog<DialogCountdownBinding>(R.layout.mmw) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val startCount = 3

    override fun onViewReady() {
        super.onViewReady()

        //倒计时内容
        val job = scope.launch {

            //延迟 1 秒
            delay(1000)
            val binding = binding
            ViewUtils.hide(binding.initialLayout)
            ViewUtils.show(binding.countdownLayout)
            ViewUtils.show(binding.cancelIcon)

            //倒计时执行效果回调
            runCountdown(startCount) { count ->
                Logger2.logDebug(StringDecoder.decodeString("LopI2r7203GNnIV6N21FuYuXKOxfNpw=") +count)
                setCountText(binding.countdownText, count)

                if (count == 0)  {
                    launch {
                        delay(200)
                        cancelAndDismiss()
                    }
                }
            }
        }

        //单击文本 -> 关闭
        ViewUtils.setThrottledClickListener(binding.countdownText) {
            cancelAndDismiss()
        }

        //单击取消图标 -> 关闭
        ViewUtils.setThrottledClickListener(binding.cancelIcon) {
            job.cancel() // 👈 停止当前倒计时任务
            dismiss()
        }


        ObserverHub.getInstance()
            .startWithConfig(
                this,
                StringDecoder.decodeString("GR8xk5DWg00pBtKHrpKJdo/JqwlWRXXdJYektxWd"),
                binding.container.forGroup(),
                null,
                listener = LoggingListener()
            )

    }

    private fun cancelAndDismiss() {
        scope.cancel()
        close(999)
    }

    /**
     * 设置倒计时文本，0 显示为空
     */
    private fun setCountText(tv: TextView, count: Int) {
        tv.text = if (count == 0) "" else StringDecoder.decodeString("I3eXnN/uwuvm4HOo/6HAJw==") +count+ StringDecoder.decodeString("Ol+OEtoV")
    }

    /**
     * 倒计时逻辑，从指定起始数字递减到 0
     */
    suspend fun runCountdown(from: Int, onTick: (Int) -> Unit) {
        for (i in from downTo 0) {
            onTick(i)
            delay(1000)
        }
    }

}
