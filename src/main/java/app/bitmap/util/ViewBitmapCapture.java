/*
 * Renders a view into a bitmap through its drawing cache and can shrink the result to fit under a
 * byte budget. For a WebView, it falls back to capturePicture when the cache yields nothing.
 * captureViewBitmap returns null instead of a recycled bitmap.
 */
package app.bitmap.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.view.View;
import android.webkit.WebView;

public class ViewBitmapCapture {

    public static boolean isBitmapEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static Bitmap captureViewBitmap(View view, int byteLimit) {
        Bitmap bitmap = null;
        try {
            // Destroying the cache before rebuilding it makes the bitmap reflect the view's
            // current content.
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();

            // A byteLimit of zero or less skips resizing, and the cache bitmap is returned as it
            // is.
            if (byteLimit > 0 && bitmap != null) {
                if (isBitmapEmpty(bitmap)) {
                    return null;
                }
                // Size is estimated as rowBytes times height; a 1080x1920 ARGB_8888 bitmap is 4320
                // * 1920 = 8,294,400 bytes. Scaling to 720 is tried first, and compression only
                // runs if the scaled bitmap is still over the limit.
                if (bitmap.getRowBytes() * bitmap.getHeight() >= byteLimit) {
                    if (isBitmapEmpty(bitmap)) {
                        return null;
                    }
                    bitmap = BitmapUtils.scaleBitmap(bitmap, 720, 0);
                }

                if (isBitmapEmpty(bitmap)) {
                    return null;
                }
                if (bitmap.getRowBytes() * bitmap.getHeight() >= byteLimit) {
                    if (isBitmapEmpty(bitmap)) {
                        return null;
                    }
                    bitmap = BitmapUtils.compressToLimit(bitmap, byteLimit);
                }
            }
        } catch (Throwable throwable) {

        }

        // This check also runs after a caught failure, so a bitmap obtained before the exception
        // can still be returned.
        if (isBitmapEmpty(bitmap)) {
            return null;
        }
        return bitmap;
    }

    public static Bitmap captureWebViewBitmap(WebView webView) {
        if (webView == null) {
            return null;
        }

        Bitmap bitmap;
        try {
            // A limit of 0 keeps the drawing-cache bitmap at full size.
            bitmap = captureViewBitmap(webView, 0);
        } catch (Throwable throwable) {
            return null;
        }

        if (bitmap == null) {
            try {
                Picture snapshot = webView.capturePicture();
                // An empty picture with zero width or height is skipped, so the method returns
                // null.
                if (snapshot != null && snapshot.getWidth() > 0 && snapshot.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(snapshot.getWidth(), snapshot.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    snapshot.draw(canvas);
                }
            } catch (Throwable throwable) {

            }
        }
        return bitmap;
    }
}
