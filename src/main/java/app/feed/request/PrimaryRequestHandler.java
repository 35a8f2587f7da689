package app.feed.request;

/** The content API's URL handler in the main process. */
public class PrimaryRequestHandler extends LoggingRequestHandler {
}
