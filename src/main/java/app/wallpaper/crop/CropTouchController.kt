/*
 * Lets the user drag the current wallpaper preview's drawable around the screen and pushes it to
 * the left or right edge on release. onTouch drives everything. A press inside the drawable's
 * bounds starts a drag and records the start point, screen size and a copy of the bounds. Each
 * move recomputes the bounds from that snapshot, and the release snaps the drawable sideways,
 * fires the preview's click listener and redraws. The drag state lives in this singleton, so every
 * caller shares it and only one drag is tracked at a time.
 */
package app.wallpaper.crop

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import app.log.AppLogger
import app.strings.StringDecoder
import app.bitmap.util.ScreenUtils2
import app.wallpaper.control.WallpaperController
import kotlin.math.abs

object CropTouchController {


    private fun logger(): AppLogger.TaggedLogger {
        return AppLogger.getTaggedLogger(StringDecoder.decode(byteArrayOf(), 173))
    }



    /**
     * Drag state is written on ACTION_DOWN and read by later moves and the release. The screen
     * size is cached there so moves don't query it again.
     */
    private var touchStart = Point(0, 0)
    private var dragging = false
    private var initialBounds: Rect? = null
    private var screenWidth = 0
    private var screenHeight = 0


    /**
     * Every move is measured from the ACTION_DOWN snapshot, not from the previous move, so offsets
     * never accumulate. The x pass sets left and right and keeps the current top and bottom, then
     * the y pass keeps those new left and right.
     */
    private fun moveSelection(touchPoint: Point) {
        // moves the preview drawable by the drag distance, kept inside the screen

        val initial = initialBounds ?: return

        // distance dragged on each axis
        var dx = abs(touchPoint.x - touchStart.x)
        var dy = abs(touchPoint.y - touchStart.y)

        if (touchPoint.x > touchStart.x) {
            // This stops the right edge at the screen edge: with width 1080, right 1000 and a drag
            // of 200, dx becomes 80 and the right edge lands on 1080.
            if (initial.right + dx > screenWidth) {
                dx = screenWidth - initial.right
            }
            WallpaperController.getCurrentPreview()?.drawable?.bounds = Rect(
                initial.left + dx, WallpaperController.getCurrentPreview()?.drawable?.bounds?.top ?: 0,
                initial.right + dx,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.bottom ?: 0
            )
        } else { // left
            // An unchanged x also takes this branch with dx 0, which puts the drawable back at the
            // snapshot's horizontal position.
            if (initial.left - dx < 0) {
                dx = initial.left
            }
            WallpaperController.getCurrentPreview()?.drawable?.bounds = Rect(
                initial.left - dx,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.top ?: 0,
                initial.right - dx,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.bottom ?: 0
            )

        }


        // The same clamping applies vertically: bottom is capped at screenHeight and top at 0.
        if (touchPoint.y > touchStart.y) {
            if (initial.bottom + dy > screenHeight) {
                dy = screenHeight - initial.bottom
            }
            WallpaperController.getCurrentPreview()?.drawable?.bounds = Rect(
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.left ?: 0,
                initial.top + dy,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.right ?: 0,
                initial.bottom + dy
            )
        } else { // up
            if (initial.top - dy < 0) {
                dy = initial.top
            }
            WallpaperController.getCurrentPreview()?.drawable?.bounds = Rect(
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.left ?: 0,
                initial.top - dy,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.right ?: 0,
                initial.bottom - dy
            )
        }
    }

    /**
     * Only the horizontal position changes here, and the bitmap width decides it. On a 1080-wide
     * screen, a release at x 400 gives bounds from 0 to that width; a release at 600 gives bounds
     * from 1080 minus that width to 1080.
     */
    private fun snapToEdge(touchPoint: Point) {

        // Falls back to 0 when the drawable is not a BitmapDrawable, so the snapped bounds then
        // have zero width.
        val width = (WallpaperController.getCurrentPreview()?.drawable as? BitmapDrawable)
            ?.bitmap?.width ?: 0
        // snap to the side of the screen the drag ended on
        if (touchPoint.x < screenWidth / 2) {
            // move wallpaper to the left
            WallpaperController.getCurrentPreview()?.drawable?.bounds = Rect(
                0,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.top ?: 0,
                width,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.bottom ?: 0
            )
        } else {
            // move wallpaper to the right
            WallpaperController.getCurrentPreview()?.drawable?.bounds = Rect(
                screenWidth - width,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.top ?: 0,
                screenWidth,
                WallpaperController.getCurrentPreview()?.drawable?.bounds?.bottom ?: 0
            )
        }
    }

    fun onTouch(event: MotionEvent, context: Context, postInvalidate: () -> Unit) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A drag starts only when the press lands inside the drawable's current bounds.
                // Otherwise the following moves and the release are ignored.
                if (WallpaperController.getCurrentPreview()?.drawable?.bounds?.contains(
                        event.x.toInt(),
                        event.y.toInt()
                    ) == true
                ) {
                    dragging = true
                    screenWidth = ScreenUtils2.getScreenWidth(context)
                    screenHeight = ScreenUtils2.getScreenHeight(context)
                    // copyBounds returns a new Rect, so the snapshot stays fixed while
                    // moveSelection rewrites the live bounds.
                    initialBounds = WallpaperController.getCurrentPreview()?.drawable?.copyBounds()
                    touchStart = Point(event.x.toInt(), event.y.toInt())
                } else {
                    dragging = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    moveSelection(Point(event.x.toInt(), event.y.toInt()))
                    postInvalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    snapToEdge(Point(event.x.toInt(), event.y.toInt()))
                    // The listener is called with a null view, and only after the snap has set the
                    // final bounds.
                    WallpaperController.getCurrentPreview()?.clickListener?.onClick(null)
                    dragging = false
                    postInvalidate()
                }
            }
        }
    }
}
