package app.net.config;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.mockwebserver.MockWebServer;

/** A MockWebServer for one test, with the setting that names the server pointing at it meanwhile. */
public class ServerRule extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    private final String property;
    private final boolean slash;

    /** The app's own server setting. */
    public ServerRule() {
        this(ServerConfig.SERVER_URL_PROPERTY, true);
    }

    /** slash: whether the address the setting holds ends with a slash. */
    public ServerRule(String property, boolean slash) {
        this.property = property;
        this.slash = slash;
    }

    @Override
    protected void before() throws IOException {
        server.start();
        String url = server.url("/").toString();
        System.setProperty(property, slash ? url : url.substring(0, url.length() - 1));
    }

    @Override
    protected void after() {
        System.clearProperty(property);
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
