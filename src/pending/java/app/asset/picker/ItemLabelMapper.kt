package app.asset.picker

import ad.config.AdSettings

object ItemLabelMapper : (AdSettings.AdScene) -> CharSequence {
    override fun invoke(scene: AdSettings.AdScene): CharSequence {
        return scene.name + ":" + scene.value
    }
}
