// Stand-in for a hidden byte table that is not in the project (its contents are hidden like the
// hidden strings); FileUtils reads it on each pass and does not use the value.
package shared.bytes;

public final class ByteTable {

    public static final byte[] VALUES = new byte[0];

    private ByteTable() {
    }
}
