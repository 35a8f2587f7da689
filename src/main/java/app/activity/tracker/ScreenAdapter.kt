/*
 * Configures AutoSize for the app: setup installs a listener that runs before each adaptation,
 * then registers activity classes to be left unadapted. Class names resolve by reflection, and
 * names that fail to load drop out as nulls.
 */
package app.activity.tracker

import android.app.Activity
import android.content.res.Configuration
import me.jessyan.autosize.AutoSizeConfig

object ScreenAdapter {
    /**
     * Updates the screen size before each adaptation and switches the design size
     * between landscape (640x360 dp) and portrait (360x640 dp).
     */
    private class AdaptListener : me.jessyan.autosize.onAdaptListener {
        override fun onAdaptBefore(target: Any?, activity: Activity) {
            // Width and height are re-read before every adaptation, so they match the current
            // orientation chosen below.
            AutoSizeConfig.getInstance().screenWidth =
                me.jessyan.autosize.utils.ScreenUtils.getScreenSize(activity)[0]
            AutoSizeConfig.getInstance().screenHeight =
                me.jessyan.autosize.utils.ScreenUtils.getScreenSize(activity)[1]
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AutoSizeConfig.getInstance().setDesignWidthInDp(640).setDesignHeightInDp(360)
            } else {
                AutoSizeConfig.getInstance().setDesignWidthInDp(360).setDesignHeightInDp(640)
            }
        }

        override fun onAdaptAfter(target: Any?, activity: Activity) {
        }
    }

    /** Names of activity classes that are excluded from adaptation. */
    private fun classNames(): List<String> {
        return listOf()
    }

    /**
     * Maps each name to its Class, or to null when Class.forName throws, so the list keeps one
     * entry per name; with the empty name list the result is empty.
     */
    private fun loadClasses(): List<Class<*>?> {
        return classNames().map { className ->
            var clazz: Class<*>? = null
            try {
                clazz = Class.forName(className)
            } catch (e: Exception) {
            }
            return@map clazz
        }
    }

    private fun cancelAdaptForActivities() {
        loadClasses().forEach {
            // A null entry means its name failed to load, so it is skipped rather than registered.
            it ?: return@forEach
            AutoSizeConfig.getInstance().externalAdaptManager.addCancelAdaptOfActivity(it)
        }
    }

    private fun setAdaptListener() {
        AutoSizeConfig.getInstance().setOnAdaptListener(AdaptListener())
    }

    /**
     * The listener is installed first, then the exclusions are registered.
     */
    fun setup() {
        setAdaptListener()
        cancelAdaptForActivities()
    }
}
