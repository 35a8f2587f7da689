/*
 * Resolves a domain to an override value through a callback, using a shared table of domain
 * substrings that addOverride fills. resolve uses the first key contained in the domain. A
 * non-empty value causes the config to be loaded into ObjectCache and is then passed on; otherwise
 * the listener gets an empty string.
 */
package app.config2

import app.log.AppLogger
import app.task.ObjectCache
import app.util.codec.StringDecoder
import app.util.text.DebugLogger
import com.vg.nativecodec.NativeStringDecoder

class ConfigResolver {
    private val overrides: MutableMap<String, String> = HashMap()
    /**
     * Splits the raw text into entries and each entry into parts. Only entries with exactly two
     * parts are cached as key and value; the others are just logged.
     */
    private fun parseEntries(rawData: String?) {
        if (rawData == null || rawData.isEmpty()) {
            return
        }
        for (entry in rawData.split(NativeStringDecoder.decode(byteArrayOf(), 58))) {
            val kv = entry.split(NativeStringDecoder.decode(byteArrayOf(), 219))
            if (kv.size == 2) {
                ObjectCache.instance.put(kv[0], kv[1])
                logger.info(StringDecoder.decode(byteArrayOf(), 141) + kv)
            } else {
                logger.info(NativeStringDecoder.decode(byteArrayOf(), 124) + kv + "]")
            }
        }
    }

    @Synchronized
    fun addOverride(key: String, value: String): ConfigResolver {
        overrides[key] = value
        logger.info(StringDecoder.decode(byteArrayOf(), 92) + overrides)
        return instance
    }

    fun resolve(domain: String, config: String?, listener: (String) -> Unit) {
        for (key in overrides.keys) {
            if (domain.contains(key)) {
                val ip = overrides[key] ?: ""
                if (ip.isNotEmpty()) {
                    parseEntries(config)
                    logger.info(DebugLogger.newAppender(domain)!!.append(StringDecoder.decode(byteArrayOf(), 175)).append(ip)
                        .toString()
                    )
                    listener(ip)
                    return
                }
                // A matching key with an empty value ends the scan, so later keys are not tried
                // and the failure path runs.
                break
            }
        }
        logger.fatal(DebugLogger.newAppender(domain)!!.append(StringDecoder.decode(byteArrayOf(), 113)).toString())
        listener("")
    }

    companion object {
        private val instanceLazy = lazy<ConfigResolver> { ConfigResolver() }
        private val logger: AppLogger.TaggedLogger
            get() = AppLogger.getTaggedLogger(StringDecoder.decode(byteArrayOf(), 157))
        val instance: ConfigResolver
            get() = instanceLazy.value
    }
}
