/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package app.draw.comment;

public class PackageMarker {
}
