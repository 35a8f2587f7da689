// Stand-in for the byte table of the string-hiding helpers, which is not in the project. The
// project only reads it (app.connectivity.FileUtils does not use the value); it holds no text.
package shared.bytes;

public final class ByteTable {
    public static final byte[] VALUES = new byte[0];

    private ByteTable() {
    }
}
