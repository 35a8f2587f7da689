// Stand-in for the Pangle "vk" SDK configuration (com.bykv.vk.openvk.TTVfConfig): only the members the project calls.
package com.bykv.vk.openvk;

public class TTVfConfig {
    private final String data;

    private TTVfConfig(Builder builder) {
        data = builder.data;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        private String data;

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTVfConfig build() {
            return new TTVfConfig(this);
        }
    }
}
