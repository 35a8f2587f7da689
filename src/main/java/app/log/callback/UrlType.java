package app.log.callback;

// What an engine request address is for: the settings sync or the event batches.
public enum UrlType {
    CONFIG,
    SEND
}
