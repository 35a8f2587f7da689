package player.base;

/**
 * Top-level options interface, specialized by implementing classes.
 */

public interface Options {
}
