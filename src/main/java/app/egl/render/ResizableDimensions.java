/*
 * Adds a rotation value and a reset operation to width and height.
 */
package app.egl.render;

public interface ResizableDimensions extends Dimensions {
    int getRotation();
    void reset();
}
