/*
 * Holds an archive's entry count and central directory start offset.
 */
package com.bytedance.pangle.util.zip.model;

public class EndOfCentralDirectory {
    public int totalEntries;
    public long centralDirectoryOffset;
}
