/*
 * Singleton function object; each call returns a new RemoteDataSource built with no arguments.
 */
package app.data.repo

import app.net.task.RemoteDataSource

object WidgetFactory : () -> RemoteDataSource {
    override fun invoke(): RemoteDataSource =
        RemoteDataSource()
}
