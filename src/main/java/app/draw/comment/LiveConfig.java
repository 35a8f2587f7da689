/*
 * Declares an empty public class with no fields or methods.
 */
package app.draw.comment;

public class LiveConfig {
}
