package core.stats

/** Answers a value when asked; a queued slot's flag answers whether the slot is done. */
fun interface AdStatsReporter<T> {
    fun apply(): T
}
