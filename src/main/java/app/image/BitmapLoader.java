/*
 * Loads images by path for callers that supply a LoadCallback. If a path already has an entry in
 * diskPaths and that file decodes, a LoadTask decodes it off the main thread. Otherwise the path
 * is fetched with OkHttp. Concurrent requests for one path share a callback set in
 * pendingCallbacks, so only the first starts a download and later ones wait for its result. A
 * download is decoded (possibly subsampled) and either recompressed or stored as-is in an
 * app-private directory under a name from DigestUtils.sha1, then recorded in diskPaths;
 * notifySuccess or notifyFailure report on the main-thread handler and then drop the path's
 * pending entry.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import app.asset.loader.DigestUtils;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import com.bumptech.glide.Glide;
import app.singleton.Singleton;
import app.task2.ExecutorManager;
import app.text.builder.StringAppender;
import app.text.decoder.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapLoader extends Singleton {
    private static final String LOG_TAG = NativeStringDecoder.decodeString(new byte[]{}, 169);
    /**
     * Pixel budgets given to calculateInSampleSize: the small one when an oversized PNG is
     * re-decoded in compressAndSave, the large one when a download is decoded.
     */
    private static final int MAX_PIXELS_SMALL = 256 * 256;
    private static final int MAX_PIXELS_LARGE = 512 * 512;
    /**
     * Byte limit of 81920 that decides whether JPEG compression keeps stepping down and whether a
     * download is small enough to store unchanged.
     */
    private static final int TARGET_BYTES = 80 * 1024;

    /**
     * Receives the outcome of load; notifySuccess, notifyFailure and LoadTask call it through the
     * main-thread handler, but loadFromDisk's own failure path calls onLoadFail directly on the
     * caller's thread.
     */
    public interface LoadCallback {
        /**
         * From notifySuccess each callback gets its own RGB_565 copy, while LoadTask passes the
         * bitmap it decoded from the file directly.
         */
        void onLoadSuccess(String path, Bitmap bitmap);

        void onLoadFail(String path, String errorMsg);
    }

    /**
     * Every network load uses this client's asynchronous enqueue, so response handling runs on
     * OkHttp's callback threads rather than the main thread.
     */
    public OkHttpClient client = new OkHttpClient();

    /**
     * Filled lazily with the runtime's max heap in megabytes on the first calculateCacheSize call;
     * 0 means not yet computed.
     */
    private float maxMemoryMb = 0f;
    /**
     * Heap thresholds in megabytes for calculateCacheSize, each also being the value returned for
     * its tier.
     */
    private int smallCacheSize = 128;
    private int mediumCacheSize = 256;
    private int largeCacheSize = 512;
    private int xlargeCacheSize = 1024;
    private int maxCacheSize = 2048;

    /**
     * Maps a requested path to the absolute path of its cached file, filled only by writeFile;
     * past 500 entries LruCache evicts the oldest, and the evicted file is left on disk.
     */
    private LruCache<String, String> diskPaths = new LruCache<>(500);

    /**
     * A key here marks a download for that path as running; its set collects every callback
     * waiting for that download until removePending drops it after delivery.
     */
    private ConcurrentHashMap<String, CopyOnWriteArraySet<LoadCallback>> pendingCallbacks =
            new ConcurrentHashMap<>();

    private LruCache<String, Bitmap> memoryCache = new LruCache<>(500);

    @Deprecated
    public BitmapLoader() {
    }

    /**
     * Casts whatever Singleton.getInstance returns for this class; request sharing and disk
     * lookups work only between callers holding the same instance, since pendingCallbacks and
     * diskPaths are per instance.
     */
    public static BitmapLoader sharedInstance() {
        return (BitmapLoader) getInstance(BitmapLoader.class);
    }

    /**
     * Returns the smallest tier not below the max heap; e.g. a 384 MB heap exceeds 128 and 256,
     * fits under 512 and returns 512, while any heap over 1024 returns 2048.
     */
    private int calculateCacheSize() {
        if (maxMemoryMb == 0f) {
            maxMemoryMb = (float) (Runtime.getRuntime().maxMemory() * 1.0 / 1024 / 1024);
        }
        if (maxMemoryMb <= smallCacheSize) {
            return smallCacheSize;
        } else if (maxMemoryMb <= mediumCacheSize) {
            return mediumCacheSize;
        } else if (maxMemoryMb <= largeCacheSize) {
            return largeCacheSize;
        } else if (maxMemoryMb <= xlargeCacheSize) {
            return xlargeCacheSize;
        }
        return maxCacheSize;
    }


    /**
     * Passes size 2 to loadSized, which forwards only the context, path and callback to load.
     */
    public void loadDefault(Context context, final String path, LoadCallback callback) {
        loadSized(context, path, 2, callback);
    }

    public void loadSized(final Context context, final String path, int size,
                          LoadCallback callback) {
        load(context, path, callback);
    }

    /**
     * Resolves a request in one of three ways: a decodable cached file goes to loadFromDisk, a
     * path already downloading adds its callback to the waiting set, and otherwise a new set is
     * registered before the HTTP call is enqueued so later callers find it.
     */
    public void load(final Context context, final String path, LoadCallback callback) {
        // isOnDisk fully decodes the cached file to confirm it is readable, so a deleted or
        // corrupt file falls through to a fresh download.
        if (isOnDisk(path)) {
            String logMsg = StringAppender.appendAndBuildWith(new byte[]{}, 9, new StringBuilder(), path);
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 52), logMsg);
            loadFromDisk(path, callback);
            return;
        }

        // A download for this path is already in flight, so this callback joins its set instead of
        // starting another request.
        if (pendingCallbacks.containsKey(path)) {
            String logMsg = StringAppender.appendAndBuildWith(new byte[]{}, 6, new StringBuilder(), path);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 245), logMsg);
            CopyOnWriteArraySet<LoadCallback> callbacks = pendingCallbacks.get(path);
            if (callbacks == null) {
                callbacks = new CopyOnWriteArraySet<>();
            }
            callbacks.add(callback);
            return;
        }

        try {
            CopyOnWriteArraySet<LoadCallback> callbacks = new CopyOnWriteArraySet<>();
            callbacks.add(callback);
            // Registered before enqueueing because notifySuccess and notifyFailure deliver nothing
            // unless containsKey finds the path.
            pendingCallbacks.put(path, callbacks);

            // Index just past the last occurrence of the separator string; when it is absent
            // lastIndexOf gives -1, the index becomes 0 and the path is used unchanged.
            int separatorIndex = path.lastIndexOf(NativeStringDecoder.decodeString(new byte[]{}, 110)) + 1;

            String encodedPath = path;
            if (separatorIndex > 0) {
                String fileName = path.substring(separatorIndex);
                // Only the trailing name is URL-encoded, and only when isUrl matches it; the
                // prefix up to and including the separator stays as given.
                String encodedName = isUrl(fileName)
                        ? URLEncoder.encode(fileName, StringDecoder.decode(new byte[]{}, 100))
                        : fileName;
                encodedPath = path.substring(0, separatorIndex) + encodedName;
            }

            Request request = new Request.Builder().get().url(encodedPath).build();
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 49),
                    NativeStringDecoder.decodeString(new byte[]{}, 173) + path);

            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 181),
                    StringDecoder.decode(new byte[]{}, 1) + encodedPath);

            // Both callbacks run on an OkHttp thread and report through deliverFailure or
            // deliverSuccess, which post to the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverFailure(BitmapLoader.this, path,
                            StringDecoder.decode(new byte[]{}, 215) + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The whole body is held in memory because it is decoded more than once:
                        // first for bounds, then for pixels.
                        byte[] imageBytes = response.body().bytes();

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only pass fills outWidth and outHeight without allocating
                        // pixels, and calculateInSampleSize needs those sizes.
                        options.inJustDecodeBounds = true;
                        ByteArrayInputStream bais = new ByteArrayInputStream(imageBytes);
                        BitmapFactory.decodeStream(bais, null, options);
                        bais.close();

                        // Rough count of how many times the bytes exceed TARGET_BYTES; e.g. 200000
                        // bytes gives 200000 / 81920 - 1 = 1, and anything under 81920 bytes gives
                        // -1.
                        int sampleSize = imageBytes.length / TARGET_BYTES - 1;
                        // With minSideLength -1 only the pixel budget applies; e.g. 2048x1536
                        // gives ceil(sqrt(3145728 / 262144)) = ceil(3.46) = 4, already a power of
                        // two, so inSampleSize is 4.
                        int inSampleSize = calculateInSampleSize(options, -1, MAX_PIXELS_LARGE);
                        options.inSampleSize = inSampleSize;

                        if (inSampleSize > 1) {
                            // Re-estimated for the subsampled image, whose pixel count falls by
                            // inSampleSize squared; e.g. inSampleSize 4 and 2000000 bytes give
                            // 2000000 / 16 = 125000, then 125000 / 81920 - 1 = 0.
                            sampleSize = imageBytes.length / (inSampleSize * inSampleSize) / TARGET_BYTES - 1;
                        }

                        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 179),
                                NativeStringDecoder.decodeString(new byte[]{}, 176) + formatBytes(
                                        imageBytes.length));

                        if (sampleSize > 1) {
                            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 215),
                                    NativeStringDecoder.decodeString(new byte[]{}, 52) + options.inSampleSize);
                        }

                        options.inJustDecodeBounds = false;

                        // The raw bytes are stored unchanged only when no subsampling is needed
                        // and the download is under TARGET_BYTES; every other case decodes with
                        // inSampleSize and recompresses.
                        if (!(inSampleSize < 2 && sampleSize < 0)) {
                            bais = new ByteArrayInputStream(imageBytes);
                            Bitmap bitmap = BitmapFactory.decodeStream(bais, null, options);
                            bais.close();
                            if (bitmap != null) {
                                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 72),
                                        NativeStringDecoder.decodeString(new byte[]{}, 34));

                                Bitmap resultBitmap = bitmap;
                                // compressAndCache writes the file and records it in diskPaths
                                // before delivery; its returned bitmap is ignored, so waiters
                                // receive the bitmap decoded here.
                                compressAndCache(BitmapLoader.this, context, 90, path,
                                        resultBitmap);
                                // After handing each waiting callback a copy, notifySuccess
                                // recycles this bitmap.
                                deliverSuccess(BitmapLoader.this, path, resultBitmap);
                                return;
                            }
                        } else {
                            // Small enough: keep the original bytes on disk and decode them as they are
                            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 12),
                                    NativeStringDecoder.decodeString(new byte[]{}, 97));
                            // If this write fails, diskPaths has no entry, the lookups below
                            // return null, new File throws, and the outer catch reports failure.
                            writeToDisk(BitmapLoader.this, context, path, imageBytes);
                            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 242),
                                    StringDecoder.decode(new byte[]{}, 18)
                                            + (String) getDiskPaths(BitmapLoader.this).get(path));

                            File file = new File((String) getDiskPaths(BitmapLoader.this).get(path));
                            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 94),
                                    file.exists() + StringDecoder.decode(new byte[]{}, 79)
                                            + (String) getDiskPaths(BitmapLoader.this).get(path)
                                            + StringDecoder.decode(new byte[]{}, 66) + file.getTotalSpace());

                            Bitmap diskBitmap = BitmapFactory.decodeFile(
                                    (String) getDiskPaths(BitmapLoader.this).get(path));
                            if (diskBitmap == null) {
                                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 26),
                                        NativeStringDecoder.decodeString(new byte[]{}, 9));
                                decodeBitmap(imageBytes);
                            }

                            // Decodes again from the in-memory bytes whatever the file decode
                            // produced, replacing diskBitmap.
                            bais = new ByteArrayInputStream(imageBytes);
                            diskBitmap = BitmapFactory.decodeStream(bais);
                            bais.close();

                            if (diskBitmap != null) {
                                deliverSuccess(BitmapLoader.this, path, diskBitmap);
                                return;
                            }
                            // Last resort: Glide loads the original path, and future.get blocks
                            // this OkHttp thread until it finishes; any exception is printed and
                            // leaves futureBitmap null.
                            Future future = Glide.with(context)
                                    .asBitmap().load(path).submit();
                            Bitmap futureBitmap = null;
                            try {
                                futureBitmap = (Bitmap) future.get();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (futureBitmap != null) {
                                deliverSuccess(BitmapLoader.this, path, futureBitmap);
                                return;
                            }
                        }
                        // Reached when the subsampled decode returns null or every fallback in the
                        // as-is branch does.
                        deliverFailure(BitmapLoader.this, path,
                                NativeStringDecoder.decodeString(new byte[]{}, 8));
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // Any throwable, such as a null body or a decode error, ends in a single
                        // failure delivered to all waiting callbacks.
                        deliverFailure(BitmapLoader.this, path,
                                StringDecoder.decode(new byte[]{}, 0) + t.getMessage());
                    }
                }
            });

        } catch (Throwable t) {
            // Covers errors before the call is enqueued, such as a URL rejected by
            // Request.Builder; the path is already registered by then, so its waiters are
            // notified.
            notifyFailure(path, StringDecoder.decode(new byte[]{}, 57) + t.getMessage());
        }
    }

    /**
     * Requires both a diskPaths entry and a file BitmapFactory can decode; decodeFile returns null
     * for a missing or unreadable file, so such entries count as absent.
     */
    private boolean isOnDisk(String path) {
        return diskPaths.get(path) != null
                && BitmapFactory.decodeFile(diskPaths.get(path)) != null;
    }

    /**
     * Decodes the bytes at full size; the result is null when BitmapFactory cannot decode them.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        SoftReference<Bitmap> ref = new SoftReference<>(
                BitmapFactory.decodeStream(bais, null, options));
        Bitmap bitmap = ref.get();
        try {
            bais.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Re-encodes the bitmap and writes it under path via writeFile: opaque bitmaps as JPEG at
     * falling quality, bitmaps with alpha as PNG that is shrunk when too large. Returns the input
     * bitmap unless the PNG was re-decoded.
     */
    private Bitmap compressAndSave(Context context, int quality, String path, Bitmap bitmap) {
        Bitmap returnBitmap = bitmap;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            if (!bitmap.hasAlpha()) {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 113),
                        StringDecoder.decode(new byte[]{}, 40));

                // A first pass runs at quality 90, later passes step down by 5 while the output is too large
                for (; baos.toByteArray().length > TARGET_BYTES && quality > 5 || quality == 90; quality -= 5) {
                    // The condition runs before each pass: quality 90 forces a first pass on the
                    // empty stream, then a 120 KB result retries at 85, 80 and lower until it fits
                    // or quality 10 has been written. A starting quality other than 90 runs no
                    // pass.
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                }
            } else {
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 230),
                        StringDecoder.decode(new byte[]{}, 107));
                // PNG is lossless, so the quality argument has no effect on its output.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);

                if (baos.toByteArray().length > TARGET_BYTES) {
                    LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 196),
                            NativeStringDecoder.decodeString(new byte[]{}, 25)
                                    + formatBytes(baos.toByteArray().length));

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                    BitmapFactory.decodeStream(bais, null, options);

                    // Shrinks to at most 256*256 pixels; e.g. 1024x1024 gives sqrt(1048576 /
                    // 65536) = 4, so inSampleSize is 4 and the result is 256x256.
                    options.inSampleSize = calculateInSampleSize(options, -1, MAX_PIXELS_SMALL);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bais = new ByteArrayInputStream(baos.toByteArray());
                    returnBitmap = BitmapFactory.decodeStream(bais, null, options);

                    baos.reset();
                    returnBitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
                }
            }

            // writeFile records the path in diskPaths on success, and that entry is what later
            // makes isOnDisk true.
            writeFile(context, path, baos.toByteArray());
            baos.close();
            return returnBitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return returnBitmap;
        }
    }

    /**
     * Turns the raw factor from computeSampleSize into the inSampleSize actually used; 0 or 1 stay
     * 1 because the loop starts at 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength,
                                            int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;

        // Powers of two up to 8, multiples of 8 above
        if (initialSize <= 8) {
            // E.g. 3 doubles to 4, and 5 doubles up to 8.
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // E.g. 10 gives (10 + 7) / 8 * 8 = 16, while 16 stays 16.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Returns ceil(sqrt(w*h / maxPixels)) when targetSize is -1. Otherwise it returns the larger
     * of that and the count of targetSize lengths along the shorter side, with maxPixels -1 giving
     * a pixel factor of 1.
     */
    private static int computeSampleSize(BitmapFactory.Options options, final int targetSize,
                                         final int maxPixels) {
        int initialSize;
        double srcWidth = options.outWidth;
        double srcHeight = options.outHeight;

        if (maxPixels == -1) {
            initialSize = 1;
        } else {
            double sqrt = Math.sqrt((srcWidth * srcHeight) / maxPixels);
            initialSize = (int) Math.ceil(sqrt);
        }

        int calculatedTarget;
        if (targetSize == -1) {
            // This 128 never reaches the result: with targetSize -1 both branches below return
            // initialSize.
            calculatedTarget = 128;
        } else {
            // E.g. a 1000x600 image with targetSize 100 gives min(10, 6) = 6.
            calculatedTarget = (int) Math.min(Math.floor(srcWidth / targetSize),
                    Math.floor(srcHeight / targetSize));
        }

        if (calculatedTarget < initialSize) {
            return initialSize;
        } else {
            if (maxPixels == -1 && targetSize == -1) {
                return 1;
            } else if (targetSize == -1) {
                return initialSize;
            } else {
                return calculatedTarget;
            }
        }
    }

    /**
     * Stores bytes in the private directory from getDir under the name DigestUtils.sha1 gives the
     * path, so repeating a path overwrites its file. The absolute path goes into diskPaths only
     * after the stream closes.
     */
    private void writeFile(Context context, String path, byte[] imageData) {
        File cacheDir = context.getDir(NativeStringDecoder.decodeString(new byte[]{}, 160),
                Context.MODE_PRIVATE);
        // Runs before every write; when diskPaths is empty, as on a fresh instance, files already
        // in the directory are deleted because no entry points to them.
        ensureCacheDir(cacheDir);

        try {
            String hashedName = DigestUtils.sha1(path);
            File cacheFile = new File(cacheDir.getAbsolutePath(), hashedName);

            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 76),
                    NativeStringDecoder.decodeString(new byte[]{}, 109) + cacheFile.getAbsolutePath());

            FileOutputStream fos = new FileOutputStream(cacheFile);
            fos.write(imageData);

            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 193),
                    NativeStringDecoder.decodeString(new byte[]{}, 117) + formatBytes(cacheFile.length()));
            fos.flush();
            fos.close();
            diskPaths.put(path, cacheFile.getAbsolutePath());

        } catch (IOException e) {
            // A failed write leaves diskPaths unchanged, so later lookups of this path return
            // null.
            String errorMsg = StringDecoder.decode(new byte[]{}, 130) + e.getMessage();
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 150), errorMsg);
        }
    }

    /**
     * Does nothing unless a set is registered for the path. On the main thread each callback then
     * gets its own RGB_565 copy; a copy that is null or throws becomes onLoadFail for that
     * callback only, and the source is recycled afterwards.
     */
    private void notifySuccess(final String path, final Bitmap bitmap) {
        if (pendingCallbacks.containsKey(path)) {
            MainThread2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<LoadCallback> callbacks = pendingCallbacks.get(path);
                    if (callbacks != null && callbacks.size() > 0) {
                        for (LoadCallback cb : callbacks) {
                            try {
                                // A copy is needed because the source is recycled below; RGB_565
                                // uses 2 bytes per pixel against 4 for ARGB_8888.
                                Bitmap copiedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (copiedBitmap != null) {
                                    cb.onLoadSuccess(path, copiedBitmap);
                                } else {
                                    cb.onLoadFail(path, NativeStringDecoder.decodeString(new byte[]{}, 209));
                                }
                            } catch (Exception e) {
                                cb.onLoadFail(path, StringDecoder.decode(new byte[]{}, 69));
                            }
                        }
                        callbacks.clear();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    // Removed only after delivery, so a load arriving before this point joins the
                    // existing set instead of starting a second download.
                    removePending(path);
                }
            });
        }
    }

    /**
     * Same main-thread delivery as notifySuccess, passing errorMsg unchanged to each waiting
     * callback.
     */
    private void notifyFailure(final String path, final String errorMsg) {
        if (pendingCallbacks.containsKey(path)) {
            MainThread2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<LoadCallback> callbacks = pendingCallbacks.get(path);
                    if (callbacks != null && callbacks.size() > 0) {
                        for (LoadCallback cb : callbacks) {
                            cb.onLoadFail(path, errorMsg);
                        }
                        callbacks.clear();
                    }
                    removePending(path);
                }
            });
        }
    }

    private void removePending(String path) {
        pendingCallbacks.remove(path);
    }

    /**
     * Decodes on an ExecutorManager worker through LoadTask; if the entry has been evicted since
     * isOnDisk checked, onLoadFail is called directly on the caller's thread.
     */
    private void loadFromDisk(String path, LoadCallback callback) {
        if (diskPaths != null && diskPaths.get(path) != null) {
            ExecutorManager.getInstance().execute(new LoadTask(this, path, callback));
        } else {
            callback.onLoadFail(path, StringDecoder.decode(new byte[]{}, 235));
        }
    }

    private void ensureCacheDir(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        } else if (diskPaths.size() == 0) {
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Compiles the pattern on every call, and since find is used, reports a match anywhere in the
     * string rather than requiring the whole string to match.
     */
    public boolean isUrl(String url) {
        Pattern urlPattern = Pattern.compile(NativeStringDecoder.decodeString(new byte[]{}, 88));
        return urlPattern.matcher(url).find();
    }

    /**
     * Divides by powers of 1024 until the value fits a unit's range, e.g. 1536 bytes becomes 1.5
     * with the kilobyte-range suffix, and formats it with the DecimalFormat pattern; 0 returns the
     * preset string.
     */
    private static String formatBytes(long bytes) {
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, 79));
        String sizeString = StringDecoder.decode(new byte[]{}, 130);

        if (bytes == 0) {
            return sizeString;
        } else if (bytes < 1024) {
            sizeString = decimalFormat.format((double) bytes) + NativeStringDecoder.decodeString(new byte[]{}, 49);
        } else if (bytes < 1024 * 1024) {
            double kb = bytes / 1024.0;
            sizeString = decimalFormat.format(kb) + NativeStringDecoder.decodeString(new byte[]{}, 31);
        } else if (bytes < 1024 * 1024 * 1024) {
            double mb = bytes / (1024.0 * 1024);
            sizeString = decimalFormat.format(mb) + NativeStringDecoder.decodeString(new byte[]{}, 45);
        } else {
            double gb = bytes / (1024.0 * 1024 * 1024);
            sizeString = StringAppender.appendAndBuild(new byte[]{}, 229,
                    new StringBuilder().append(decimalFormat.format(gb)));
        }

        return sizeString;
    }

    public static String formatFileSize(long bytes) {
        return formatBytes(bytes);
    }

    /**
     * These static helpers forward to instance members; the anonymous OkHttp callback in load and
     * LoadTask reach the loader through them.
     */
    public static void deliverFailure(BitmapLoader loader, String path, String errorMsg) {
        loader.notifyFailure(path, errorMsg);
    }

    public static void deliverSuccess(BitmapLoader loader, String path, Bitmap bitmap) {
        loader.notifySuccess(path, bitmap);
    }

    public static void writeToDisk(BitmapLoader loader, Context context, String path, byte[] data) {
        loader.writeFile(context, path, data);
    }

    public static Bitmap compressAndCache(BitmapLoader loader, Context context, int quality,
                                          String path, Bitmap bitmap) {
        return loader.compressAndSave(context, quality, path, bitmap);
    }

    public static ConcurrentHashMap getPendingCallbacks(BitmapLoader loader) {
        return loader.pendingCallbacks;
    }

    /**
     * Returns the live map, not a copy, so LoadTask's lookups see the latest writes and evictions.
     */
    public static LruCache getDiskPaths(BitmapLoader loader) {
        return loader.diskPaths;
    }

    public static void removePendingFor(BitmapLoader loader, String path) {
        loader.removePending(path);
    }

}
