// Stand-in for the Pangle SDK's indexed call arguments (com.bykv.vk.openvk.api.proto.ValueSet).
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    long longValue(int key);

    float floatValue(int key);

    boolean booleanValue(int key);

    String stringValue(int key);

    <T> T objectValue(int key, Class<T> type);

    boolean isEmpty();
}
