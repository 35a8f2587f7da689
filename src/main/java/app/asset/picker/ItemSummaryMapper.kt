/*
 * Joins a scene's pageK1 and pageL1 with a colon, so values a and b give "a:b".
 */
package app.asset.picker

import ad.config.AdSettings

object ItemSummaryMapper : (AdSettings.AdScene) -> CharSequence {
    override fun invoke(scene: AdSettings.AdScene): CharSequence {
        return scene.pageK1 + ":" + scene.pageL1
    }
}
