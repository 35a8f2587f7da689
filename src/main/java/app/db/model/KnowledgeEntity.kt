package app.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.vg.nativecodec.cUJLUO

@Entity(tableName = "tab_know")
class KnowledgeEntity (@JvmField val title: String, @JvmField val content: String, val type: Int) {
    /**
     * Left at 0 so Room generates the key on insert; it is not part of equals, hashCode or
     * toString, so two rows with equal fields compare equal.
     */
    @PrimaryKey(autoGenerate = true) @JvmField var rowId: Long = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KnowledgeEntity) return false

        if (title != other.title) return false
        if (content != other.content) return false

        return type == other.type
    }

    /**
     * Folds the same three fields as equals with the 31 multiplier, so equal entities always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + type
        return result
    }

    /**
     * Joins title, content and type between fixed separators and closes with ')'; rowId is
     * omitted.
     */
    override fun toString(): String {
        return StringBuilder(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 225)).append(
            title
        ).append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 183)).append(content).append(
            oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 230)
        ).append(type).append(')').toString()
    }

    companion object {
        /**
         * Runs once when the class is initialized; the call's result is discarded.
         */
        init {
            cUJLUO.ooOOOoOo(byteArrayOf(), 39)
        }
    }
}
