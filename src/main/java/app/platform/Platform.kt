package app.platform

import app.rom.info.BuildBrandRomInfo
import app.rom.info.RomInfo

/**
 * The device platform (ROM) the app runs on, as [RomInfo] picks it by brand: [id] is the ROM's name.
 * A vendor ROM (any but the plain build-brand one) has the vendor's opt-out provider and finishes
 * activities asynchronously, so bulk finishing waits after it.
 */
class Platform private constructor(private val romInfo: RomInfo) {

    val id: String
        get() = romInfo.romName

    private val isVendorRom: Boolean
        get() = romInfo !is BuildBrandRomInfo

    companion object {
        private val shared: Platform by lazy { Platform(RomInfo.forDevice()) }

        @JvmStatic
        fun getInstance(): Platform = shared

        @JvmStatic
        fun isFlagEnabled(): Boolean = shared.isVendorRom

        @JvmStatic
        fun shouldWaitAfterFinish(): Boolean = shared.isVendorRom

        @JvmStatic
        fun isProviderSupported(): Boolean = shared.isVendorRom
    }
}
