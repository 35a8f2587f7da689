/*
 * Nested data holders for one video: a labelled int range, a block of metadata strings, name and
 * value params with a header, and quality numbers. The outer class ties one of each, plus a param
 * list, to a width and height. Apart from the Param constructors, nothing here computes or
 * validates values.
 */
package app.feed.model;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

public class VideoInfo {
    public static class Range {
        public String label;
        public int start;
        public int end;
        public int step;
    }

    public static class Metadata {
        public String titleText;
        public String descText;
        public String year;
        public String country;
        public String rating;
        public String studio;
        public String director;
        public String cast;
        public String genre;
        public String brand;
        public String model;
        public String sourceId;
        public String spokenLanguage;
    }

    /**
     * One name and value pair with an extra header string.
     */
    public static class Param {
        public String paramName;
        public String paramValue;
        public String header;

        /**
         * Without an explicit header, the field gets a decoded default string.
         */
        public Param(String paramName, String paramValue) {
            this.header = NativeStringDecoder.decodeString(new byte[]{}, 61);
            this.paramName = paramName;
            this.paramValue = paramValue;
        }

        /**
         * After construction the field holds the header passed in, because that assignment comes
         * last.
         */
        public Param(String paramName, String paramValue, String header) {
            this.header = NativeStringDecoder.decodeString(new byte[]{}, 21);
            this.paramName = paramName;
            this.paramValue = paramValue;
            this.header = header;
        }
    }

    /**
     * Numeric description of one quality level; all fields stay 0 unless set.
     */
    public static class Quality {
        public int index;
        public int level;
        public int codecId;
        public int bitrate;
        public int fps;
        public int qualityHeight;
        public int qualityWidth;
        public int size;
        public int profile;
    }

    public int height;
    public int width;
    public Quality quality;
    public Range range;
    public Metadata metadata;
    /**
     * May be null; no constructor initialises it.
     */
    public List<Param> params;
}
