// Stand-in for the content SDK's relocated OkHttp (Call): hands on to okhttp3.
package app.net.config;

public interface Call2 {
}
