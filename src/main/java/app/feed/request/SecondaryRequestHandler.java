package app.feed.request;

/** The content API's URL handler in the other processes. */
public class SecondaryRequestHandler extends LoggingRequestHandler {
}
