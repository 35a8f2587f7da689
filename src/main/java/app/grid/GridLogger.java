package app.grid;

/**
 * The grid's stay-time log, made once on the first long visit to a card.
 */
public final class GridLogger {
    public static volatile GridLogger instance;
}
