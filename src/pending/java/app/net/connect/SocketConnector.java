/*
 * Declares how connections are made. connect builds a Connection from stored preferences, a
 * configuration, a buffer item and a proxy item. openSocket returns a raw Socket from the same
 * inputs without the proxy. reportError passes on error details with two strings.
 */
package app.net.connect;

import app.net.config.ConnectionConfig;
import app.net.config.Headers2;
import app.net.config.SharedPrefsStore;
import app.net.socket.AdItem;
import app.net.socket.Connection;

import java.net.Socket;

public abstract class SocketConnector {
    /**
     * Null until some code assigns it, so a call through it before then throws
     * NullPointerException.
     */
    public static SocketConnector instance = null;

    public abstract Connection connect(
            SharedPrefsStore prefs, ConnectionConfig config, AdItem buffer, app.net.config.AdItem proxy
    );

    public abstract Socket openSocket(SharedPrefsStore prefs, ConnectionConfig config, AdItem buffer);

    public abstract void reportError(Headers2.ErrorInfo info, String tn, String msg);
}
