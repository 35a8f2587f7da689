/*
 * Answers session questions by reading ConfigStore settings and AppSdk readiness on each call;
 * nothing is cached.
 */
package app.consent.flow2

import app.cache.AppSdk
import app.config.remote3.ConfigStore
import app.security.strings.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object SessionStatus {
    fun isLoggedIn(): Boolean {
        return ConfigStore.getSetting(StringDecoder.decode(byteArrayOf(), 255)) ==
            NativeStringDecoder.decodeString(byteArrayOf(), 228)
    }

    fun isSessionIdEmpty(): Boolean {
        val sessionId = ConfigStore.getSetting(NativeStringDecoder.decodeString(byteArrayOf(), 154))
        // An empty value and a value equal to the decoded constant both count as having no session
        // ID.
        return sessionId.isEmpty() || sessionId == NativeStringDecoder.decodeString(byteArrayOf(), 22)
    }

    fun isProfileIncomplete(): Boolean {
        // A null config makes the safe call yield null, which is not true, so the profile counts
        // as incomplete.
        return ConfigStore.getCurrentConfig()?.isComplete() != true
    }

    fun isMember(): Boolean {
        return AppSdk.isSdkReady()
    }

    fun canAccessPremium(): Boolean {
        // Short-circuits, so the profile check runs only when the SDK is not ready.
        return isMember() || isProfileIncomplete()
    }
}
