/*
 * Shrinks bitmaps in two ways. compressToLimit re-encodes a bitmap as PNG and decodes it back once
 * its raw pixel size reaches a byte limit. scaleBitmap narrows a bitmap to a target width while
 * keeping its aspect ratio, then crops its height from the top. Both return the input unchanged
 * when no work is needed.
 */
package app.bitmap.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.common.format.codec.impl.StringAppender;
import app.common.strings.codec.impl.StringDecoder;

/**
 * Bitmap工具类
 *
 */

public class BitmapUtils {

    /**
     * bitmap压缩到指定大小，单位字节
     */
    public static Bitmap compressToLimit(Bitmap bitmap, int producedSize) {
        if (bitmap != null) {
            // Measures raw in-memory size, not encoded size: a 100x100 ARGB_8888 bitmap has 400
            // row bytes times 100 rows, which is 40000.
            int byteSize = bitmap.getRowBytes() * bitmap.getHeight();
            if (byteSize >= producedSize) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                // Quality steps through 90, 80, 70 and lower each time the loop repeats, for as
                // long as the encoded bytes exceed producedSize.
                int quality = 90;

                while (byteArrayOutputStream.toByteArray().length > producedSize) {  //循环判断如果压缩后图片是否大于producedSize,大于继续压缩
                    byteArrayOutputStream.reset();  //重置byteArrayOutputStream即清空byteArrayOutputStream
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);  //这里压缩quality,把压缩后的数据存放到byteArrayOutputStream中 (0-100)
                    quality -= 10;
                }

                // The result is a new Bitmap decoded from the last encoded bytes, and the caller's
                // bitmap is not recycled here.
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                return BitmapFactory.decodeStream(byteArrayInputStream, null, null);
            }
        }
        return bitmap;
    }

    /**
     * 缩放bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // A recycled bitmap cannot be read or copied, so it is handed back as is.
        if (bitmap.isRecycled()) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        LogUtils.logInfo(StringDecoder.decodeString(new byte[]{}, 144),
                StringAppender.builderOf(w).append(StringDecoder.decodeString(new byte[]{}, 117)).toString());
        LogUtils.logInfo(NativeStringDecoder.decodeString(new byte[]{}, 42),
                StringAppender.builderOf(h).append(NativeStringDecoder.decodeString(new byte[]{}, 91)).toString());

        // Returns early only when both sides are strictly smaller than their targets; a side equal
        // to its target falls through but changes nothing below.
        if (w < targetWidth && h < targetHeight) {
            return bitmap;
        }

        if (w > targetWidth) {
            // For example, 1000x600 with targetWidth 500 gives a scale of 2.0, so h becomes 300
            // and w becomes 500.
            double scaleWidth = (w * 1.0) / targetWidth;
            h = (int) Math.floor(h / scaleWidth);
            w = targetWidth;
            if (w > 0 && h > 0 && !bitmap.isRecycled()) {
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
            }
        }

        if (h > targetHeight) {
            // Crops rather than scales: it keeps the top targetHeight rows of the bitmap, which
            // may already have been scaled, starting at the top-left corner.
            if (w > 0 && targetHeight > 0 && !bitmap.isRecycled()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, targetHeight);
            }
            h = targetHeight;
        }

        LogUtils.logInfo(NativeStringDecoder.decodeString(new byte[]{}, 231),
                StringAppender.builderOf(w).append(NativeStringDecoder.decodeString(new byte[]{}, 31)).toString());
        LogUtils.logInfo(NativeStringDecoder.decodeString(new byte[]{}, 188),
                StringAppender.builderOf(h).append(NativeStringDecoder.decodeString(new byte[]{}, 241)).toString());
        return bitmap;
    }
}
