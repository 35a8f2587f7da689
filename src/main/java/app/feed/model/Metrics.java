/*
 * Groups integer span, row, column, origin and count fields with a double scale factor, and the
 * holder field is null until assigned.
 */
package app.feed.model;

import java.util.HashMap;
import java.util.Map;

public class Metrics {
    public int spanCount;
    public int endCol;

    public int startCol;
    public int startRow;

    public int endRow;
    public int stride;

    public int originX;
    public int originY;
    public int cellSpan;

    public int rowCount;
    public int colCount;
    public int slotCount;

    public double scaleFactor;

    public Holder holder;

    public static class Holder {
        public Map<String, Object> values;

        /**
         * Each new Holder starts with its own empty HashMap, so values is non-null right after
         * construction.
         */
        public Holder() {
            values = new HashMap<>();
        }
    }
}
