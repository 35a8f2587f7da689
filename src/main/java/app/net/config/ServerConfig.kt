package app.net.config

import java.net.URI

/**
 * The app's server: the host of the `app.server.url` setting, which points at this machine.
 */
object ServerConfig {
    const val SERVER_URL_PROPERTY = "app.server.url"
    const val DEFAULT_SERVER_URL = "http://localhost:8080"

    /** Address of the server, ending without a slash. */
    @JvmStatic
    val baseUrl: String
        get() = (System.getProperty(SERVER_URL_PROPERTY) ?: DEFAULT_SERVER_URL).trimEnd('/')

    /** Host (and port) of the server. */
    @JvmStatic
    val host: String
        get() = URI(System.getProperty(SERVER_URL_PROPERTY) ?: DEFAULT_SERVER_URL).authority
}
