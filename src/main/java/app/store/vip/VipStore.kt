package app.store.vip

import androidx.fragment.app.FragmentActivity

/**
 * A screen that hosts the store's requests in its activity.
 */
interface VipStore {
    fun requireHostActivity(): FragmentActivity
}
