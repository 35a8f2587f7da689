/*
 * Describes one configuration entry: a mode, suppliers for a class, a logger and a name, and three
 * flags.
 */
package app.cache.config

import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.Callable

/**
 * Only mode and classSource have no defaults, so each construction must supply both.
 */
data class ConfigSpec(
    val eager:Boolean = false,
    val mode: IntPair,
    val classSource: Callable<Class<*>?>,
    val targetSource: Callable<AppLogger.TaggedLogger>? = Callable { AppLogger.currentLogger() },
    val deferred:Boolean = false,
    val optional:Boolean = false,
    val nameSource: Callable<String> = Callable { NativeStringDecoder.decodeString(byteArrayOf(), 194) }
    )
