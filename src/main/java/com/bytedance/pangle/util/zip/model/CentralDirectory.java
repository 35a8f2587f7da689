/*
 * Holds the parsed central directory records of a zip archive and removes those whose names appear
 * in a given set, keeping the rest in order.
 */
package com.bytedance.pangle.util.zip.model;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CentralDirectory {
    public List<CentralDirectoryEntry> entries;

    public void removeEntries(Set<String> fileNames) {
        // A null list, null set or empty set leaves the entries unchanged.
        if (entries == null || fileNames == null || fileNames.isEmpty()) {
            return;
        }
        Iterator<CentralDirectoryEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            if (fileNames.contains(iterator.next().fileName)) {
                iterator.remove();
            }
        }
    }
}
