/*
 * Receives the news SDK's callbacks and writes one log entry per event through SessionHolder.log,
 * after first passing each event to the superclass handler. Each entry's tag and message come from
 * decoder calls, and the params maps go to super but are not otherwise read.
 */
package app.browser.ui

import app.common.text.codec.impl.StringDecoder
import app.log2.log
import app.session.SessionHolder
import com.bytedance.sdk.dp.IDPNewsListener
import com.vg.nativecodec.NativeStringDecoder

class NewsEventListener : IDPNewsListener() {

    override fun onDPNewsDetailEnter(params: MutableMap<String?, Any?>?) {
        super.onDPNewsDetailEnter(params)
        SessionHolder.log(NativeStringDecoder.decodeString(byteArrayOf(), 222), NativeStringDecoder.decodeString(byteArrayOf(), 19))
    }

    override fun onDPNewsDetailExit(params: MutableMap<String?, Any?>?) {
        super.onDPNewsDetailExit(params)
        SessionHolder.log(NativeStringDecoder.decodeString(byteArrayOf(), 7), NativeStringDecoder.decodeString(byteArrayOf(), 49))
    }

    override fun onDPNewsItemClick(params: MutableMap<String?, Any?>?) {
        super.onDPNewsItemClick(params)
        SessionHolder.log(NativeStringDecoder.decodeString(byteArrayOf(), 196), NativeStringDecoder.decodeString(byteArrayOf(), 76))
    }

    /**
     * Refresh completion carries no params, so only the super call and the log entry run.
     */
    override fun onDPRefreshFinish() {
        super.onDPRefreshFinish()
        SessionHolder.log(NativeStringDecoder.decodeString(byteArrayOf(), 227), NativeStringDecoder.decodeString(byteArrayOf(), 242))
    }

    override fun onDPVideoPlay(params: MutableMap<String?, Any?>?) {
        super.onDPVideoPlay(params)
        // Unlike the other callbacks, this message is decoded by StringDecoder rather than
        // NativeStringDecoder.
        SessionHolder.log(NativeStringDecoder.decodeString(byteArrayOf(), 128), StringDecoder.decodeString(byteArrayOf(), 154))
    }

}
