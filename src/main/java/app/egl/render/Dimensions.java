/*
 * Exposes an integer width and height.
 */
package app.egl.render;

public interface Dimensions {
    int getWidth();
    int getHeight();
}
