/*
 * Stores the Application globally; reading context before init throws, since it is lateinit.
 */
package app.navigation

import android.app.Application

/**
 * Holds the application instance.
 */
object AppContextHolder {
    lateinit var context: Application
    
    fun init(application: Application) {
        context = application
    }
}
