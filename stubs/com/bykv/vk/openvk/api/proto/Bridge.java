// Stand-in for the Pangle SDK's cross-loader call interface (com.bykv.vk.openvk.api.proto.Bridge).
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int method, ValueSet args, Class<T> returnType);

    ValueSet values();
}
