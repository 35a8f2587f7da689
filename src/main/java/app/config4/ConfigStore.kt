/*
 * Merges the maps of every registered ConfigProvider into one shared map once, at first use.
 */
package app.config4

import app.core2.Logger2
import app.support.context.AppFacade
import com.vg.nativecodec.cUJLUO

object ConfigStore {

    @JvmField
    val config = HashMap<String, Any?>()

    init {
        // Merge the config maps of every registered ConfigProvider
        AppFacade.builderFor(ConfigProvider::class.java)
            .all
            .forEach { source ->
                config.putAll(source.config)
            }

        Logger2.logDebug(cUJLUO.ooOOOoOo(byteArrayOf(), 77) + config)
    }

    /**
     * Missing keys give null; the generic cast is unchecked, so a wrong T fails later where the
     * value is used.
     */
    fun <T> get(key: String): T? = config[key] as? T
}
