package app.core.random.generator;

import java.security.SecureRandom;

// A shared random source.
public final class RandomUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    // 0 (inclusive) to bound (exclusive)
    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
