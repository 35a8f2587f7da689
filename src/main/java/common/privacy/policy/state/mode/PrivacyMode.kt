/*
 * Privacy mode values; DEFAULT is the only value defined.
 */
package common.privacy.policy.state.mode

enum class PrivacyMode {
    DEFAULT
}
