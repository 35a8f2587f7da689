package network.gate

/**
 * Lets network work run or holds it back while the loading screen is up.
 */
class NetworkGate private constructor() {

    @Volatile
    var isPaused = false
        private set

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    companion object {
        @JvmStatic
        val instance: NetworkGate by lazy { NetworkGate() }
    }
}
