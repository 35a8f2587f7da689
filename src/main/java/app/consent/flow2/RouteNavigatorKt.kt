/*
 * Top-level ARouter helpers that build a postcard for a route, attach one string extra under a
 * decoded key, and navigate from the given context. The wrapper functions pass a decoded constant
 * as the route and the caller's argument as the extra value, so every call ends in one of the two
 * core builders.
 */
package app.consent.flow2

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.security.strings.codec.impl.StringDecoder
import com.alibaba.android.arouter.facade.Postcard
import com.vg.nativecodec.NativeStringDecoder

fun navigateWithStringAndCallback(
    context: Context,
    path: String,
    value: String,
    customize: (Postcard) -> Unit,
) {
    val postcard = Router.getInstance()
        .build(path)
        .withString(StringDecoder.decode(byteArrayOf(), 213), value)
    // Runs before navigation so that any extras or flags the caller adds are part of the request
    // that is sent.
    customize(postcard)
    postcard.navigation(context)
}

fun navigateWithCallback(context: Context, path: String, customize: (Postcard) -> Unit) {
    // The decoded string becomes the route, and the caller's path is sent as the extra value.
    navigateWithStringAndCallback(context, StringDecoder.decode(byteArrayOf(), 158), path, customize)
}

fun navigateWithString(context: Context, path: String, value: String) {
    Router.getInstance()
        .build(path)
        .withString(StringDecoder.decode(byteArrayOf(), 77), value)
        .navigation(context)
}

fun openPage(context: Context, path: String) {
    navigateWithString(context, NativeStringDecoder.decodeString(byteArrayOf(), 125), path)
}

fun openPageWithCallback(context: Context, path: String, customize: (Postcard) -> Unit) {
    navigateWithStringAndCallback(context, StringDecoder.decode(byteArrayOf(), 220), path, customize)
}

fun openScreenWithCallback(context: Context, path: String, customize: (Postcard) -> Unit) {
    navigateWithStringAndCallback(context, StringDecoder.decode(byteArrayOf(), 142), path, customize)
}

fun openList(context: Context, value: String) {
    // The route is fixed, and only the extra value comes from the caller.
    navigateWithString(context, NativeStringDecoder.decodeString(byteArrayOf(), 107), value)
}

fun openDetail(context: Context, value: String) {
    navigateWithString(context, NativeStringDecoder.decodeString(byteArrayOf(), 29), value)
}
