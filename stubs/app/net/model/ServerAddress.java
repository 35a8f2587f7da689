// Stand-in for the content SDK's server address record handed to its URL handlers.
package app.net.model;

public final class ServerAddress {
    public final String url;

    public ServerAddress(String url) {
        this.url = url;
    }
}
