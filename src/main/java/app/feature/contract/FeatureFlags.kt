/*
 * Exposes four boolean flags with two fixed implementations, one with every flag true and one with
 * every flag false. FeatureFlagsHolder shares a single lazily created instance of each.
 */
package app.feature.contract

/**
 * Feature flags interface
 */
interface FeatureFlags {
  val isEnabled: Boolean
  val isVerbose: Boolean
  val isOffline: Boolean
  val isStrict: Boolean

  /**
   * Implementation with every flag on
   */
  class EnabledFlags : FeatureFlags {
    override val isEnabled: Boolean = true
    override val isVerbose: Boolean = true
    override val isOffline: Boolean = true
    override val isStrict: Boolean = true
  }

  /**
   * Implementation with every flag off
   */
  class DisabledFlags : FeatureFlags {
    override val isEnabled: Boolean = false
    override val isVerbose: Boolean = false
    override val isOffline: Boolean = false
    override val isStrict: Boolean = false
  }

  /**
   * Thread-safe singleton holder
   */
  object FeatureFlagsHolder {
    /**
     * Kotlin's default lazy is synchronized, so each instance is built at most once, even under
     * concurrent first access.
     */
    private val ENABLED by lazy { EnabledFlags() }
    private val DISABLED by lazy { DisabledFlags() }

    val enabled: FeatureFlags get() = ENABLED
    val disabled: FeatureFlags get() = DISABLED
  }

  companion object {
    /**
     * JvmField exposes the holder as a static field for Java callers.
     */
    @JvmField val INSTANCE: FeatureFlagsHolder = FeatureFlagsHolder
  }
}
