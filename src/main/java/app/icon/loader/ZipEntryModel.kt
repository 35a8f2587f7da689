/*
 * Identifies one entry inside one zip archive and serves as the Glide model and cache key.
 * Equality and hash cover both the archive path and the entry name.
 */
package app.icon.loader

import com.vg.nativecodec.NativeStringDecoder
import util.strings.decode.StringDecoder

class ZipEntryModel private constructor(val zipPath: String, val entryName: String) {
    companion object {
        @JvmStatic
        fun of(zipPath: String, entryName: String): ZipEntryModel = ZipEntryModel(zipPath, entryName)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ZipEntryModel) return false
        return zipPath == other.zipPath && entryName == other.entryName
    }

    override fun hashCode(): Int {
        // For example, the same entry name under two different archive paths gives different keys.
        return 31 * zipPath.hashCode() + entryName.hashCode()
    }

    override fun toString(): String {
        return StringDecoder.decodeString(byteArrayOf(), 22) + zipPath + NativeStringDecoder.decodeString(byteArrayOf(), 219) + entryName
    }
}
