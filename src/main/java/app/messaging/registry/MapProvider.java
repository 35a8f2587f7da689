/*
 * Supplies a map from class to a SparseArray of objects keyed by int.
 */
package app.messaging.registry;

import android.util.SparseArray;

import java.util.HashMap;

public interface MapProvider {
    HashMap<Class, SparseArray<Object>> getMap();
}
