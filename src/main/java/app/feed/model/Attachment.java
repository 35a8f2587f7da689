/*
 * Holds one attachment's file name, byte size, MIME type and flags, all assigned together by the
 * single constructor.
 */
package app.feed.model;

public class Attachment {
    public String fileName;
    public long size;
    public int flags;
    public String mimeType;
    public Attachment(String fileName, long size, String mimeType, int flags) {this.fileName = fileName;this.size = size;this.mimeType = mimeType;this.flags = flags;
    }
}
