package common.privacy.policy.state.mode

/** The privacy mode the app runs in, set before the application is attached. */
object PrivacyState {
    @JvmStatic
    var currentMode: PrivacyMode = PrivacyMode.DEFAULT
}
