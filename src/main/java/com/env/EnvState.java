package com.env;

/** The app's run environment: 0 normal, other values a restricted environment set by the host. */
public final class EnvState {
    private static volatile int state = 0;

    private EnvState() {
    }

    public static int getState() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }
}
