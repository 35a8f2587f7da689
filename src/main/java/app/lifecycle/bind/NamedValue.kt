/*
 * Models an optional value with an optional name as a closed set of three kinds, each answering
 * the fixed, locked and default flags with constants and setting exactly one of them. Unnamed
 * values count as default, DefaultValue as locked, and LabeledValue as fixed; LabeledValue is the
 * only kind that carries a name.
 */
package app.lifecycle.bind

sealed class NamedValue<T>
constructor(val value: T? = null, val name: String? = null) {
    /**
     * False whenever value is null, including a DefaultValue built with no argument.
     */
    open val hasValue get() = value != null

    abstract val isFixed: Boolean
    abstract val isLocked: Boolean
    abstract val isDefault: Boolean

    class UnnamedValue<T : Any?>
    constructor(value: T?) : NamedValue<T>(value, null) {

        override val isFixed: Boolean get() = false
        override val isLocked: Boolean get() = false
        override val isDefault: Boolean get() = true
    }

    class DefaultValue<T : Any?>
    @JvmOverloads
    constructor(value: T? = null) : NamedValue<T>(value, null) {

        override val isFixed: Boolean get() = false
        override val isLocked: Boolean get() = true
        override val isDefault: Boolean get() = false
    }

    class LabeledValue<T : Any?>
    constructor(name: String, value: T? = null) : NamedValue<T>(value, name) {

        override val isFixed: Boolean get() = true
        override val isLocked: Boolean get() = false
        override val isDefault: Boolean get() = false
    }
}
