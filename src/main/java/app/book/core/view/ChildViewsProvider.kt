package app.book.core.view

/** Receives a container and its child views to register on an ad. */
fun interface ChildViewsProvider<T, U> {
    fun accept(t: T, u: U)
}
