/*
 * Deletes the app's on-disk data by walking directory trees recursively. clearAll is the only
 * public entry point. It clears the internal cache, the external cache when the storage-state
 * check passes, two directories built from decoded prefixes plus the package name, and the files
 * directory. It then clears every caller-supplied path. Every target funnels into deleteFileTree,
 * which removes a directory's children before the directory itself and logs each entry it visits.
 */
package app.asset.loader;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

/**
 * cache清除
 *
 */
public class CacheCleaner {

	/**
	 * The steps run in this fixed order and none of them depends on another. With no extra paths,
	 * only the built-in directories are cleared. A null entry in paths reaches new File and throws
	 * NullPointerException.
	 */
	public static void clearAll(Context c, String... paths) {
		clearCacheDir(c);
		clearExternalCache(c);
		clearAppDataDir(c);
		clearAppExtraDir(c);
		clearFilesDir(c);
		
		for (String path : paths) {
			deletePath(path);
		}
	}

	
	private static void clearFilesDir(Context c) {
		File dir = c.getFilesDir();
		deleteFileTree(dir);
	}
	
	
	private static void clearCacheDir(Context c) {
		File dir = c.getCacheDir();
		deleteFileTree(dir);
	}

	private static void clearExternalCache(Context c) {
		String external = Environment.getExternalStorageState();
		// The external cache is cleared only when the storage state string equals the decoded
		// constant; otherwise this step does nothing.
		if (external.equals(NativeStringDecoder.decodeString(new byte[] {}, 177))) {
			File dir = c.getExternalCacheDir();
			deleteFileTree(dir);
		}
	}

	//清除应用程序在文件系统上的数据 
	private static void clearAppDataDir(Context c) {
		StringBuilder builder = new StringBuilder()
				.append(app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 220))
				.append(c.getPackageName());
		// StringAppender turns the package-name-suffixed builder into the final path, so the
		// directory that gets deleted depends on that helper's output.
		String path = app.text.append.core.StringAppender.buildString(new byte[] {}, 60, builder);
		deleteFileTree(new File(path));
	}
	
	//清除另一个以包名结尾的应用目录
	private static void clearAppExtraDir(Context c) {
		StringBuilder builder = new StringBuilder()
				.append(app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 154))
				.append(c.getPackageName());
		String path = app.text.append.core.StringAppender.buildPath(new byte[] {}, 49, builder);
		deleteFileTree(new File(path));
	}
	
	//删除文件路径
	private static void deletePath(String path) {
		deleteFileTree(new File(path));
	}
	//删除数据库文件
	private static void deleteDatabaseByName(Context c, String name) {
		c.deleteDatabase(name);
	}

	private static void deleteFileTree(File dir) {
		// Anything null, missing or not a directory is ignored, so a plain file passed here is
		// left in place.
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] items = dir.listFiles();
			if (items != null) {
				for (File item : items) {
					Log.i(app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 197),
							app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 40) + item.getPath());
					try {
						// Subdirectories are emptied recursively before their own delete, because
						// File.delete removes only empty directories. An exception on one entry is
						// caught and logged, so its siblings are still processed.
						if (item.isDirectory()) {
							deleteFileTree(item);
						} else {
							boolean deleted = item.delete();
							Log.i(NativeStringDecoder.decodeString(new byte[] {}, 240),
									NativeStringDecoder.decodeString(new byte[] {}, 188) + deleted);
						}
					} catch (Exception e) {
						Log.i(NativeStringDecoder.decodeString(new byte[] {}, 115),
								NativeStringDecoder.decodeString(new byte[] {}, 48) + e.toString());
					}
				}
			}
			// The directory itself is removed as well as its contents, and the boolean result of
			// the delete is ignored.
			dir.delete();
		}
	}

	private static void deleteFileTreeOnExit(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			for (File item : dir.listFiles()) {
				Log.i(NativeStringDecoder.decodeString(new byte[] {}, 192),
						app.text.codec.core.impl.StringDecoder.decode(new byte[] {}, 144) + item.getPath());
				try {
					if (item.isDirectory()) {
						deleteFileTreeOnExit(item);
					} else {
						// 在VM终止后删除一个文件或目录。
						item.deleteOnExit();
					}
				} catch (Exception e) {
					Log.i(NativeStringDecoder.decodeString(new byte[] {}, 122),
							NativeStringDecoder.decodeString(new byte[] {}, 84) + e.toString());
				}
			}
			dir.delete();
		}
	}
}
