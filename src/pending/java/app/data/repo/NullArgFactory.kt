/*
 * Singleton function object; each call builds a new Repository, passing null as its argument.
 */
package app.data.repo

object NullArgFactory : () -> Repository {
    override fun invoke(): Repository =
        Repository(null)
}
