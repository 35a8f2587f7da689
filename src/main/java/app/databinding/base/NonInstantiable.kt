/*
 * Declares an empty sealed class, which is abstract and cannot be instantiated directly.
 */
package app.databinding.base

sealed class NonInstantiable
