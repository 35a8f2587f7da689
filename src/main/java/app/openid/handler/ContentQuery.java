/*
 * Reads a single string column from the first row of a content provider URI picked by a numeric
 * type code; types 1, 2 and 4 append a package name to a decoded prefix. The class's static
 * initializer runs a series of decoder calls when the class loads. The same instance also lends
 * its context to BulkInsertTask through AdStatsReporter.contentQuery.
 */
package app.openid.handler;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.log.AppLogger;

import com.vg.nativecodec.NativeStringDecoder;

import app.text.StringDecoder;

public class ContentQuery {

	/**
	 * A null context makes getContentResolver throw inside the try blocks here and in
	 * BulkInsertTask, which then only log.
	 */
	public Context context;

	static {
		// The decoded strings are not used here; only the decoder calls run.
		StringDecoder.decodeString(new byte[] {}, 120);
		StringDecoder.decodeString(new byte[] {}, 163);
		StringDecoder.decodeString(new byte[] {}, 146);
		NativeStringDecoder.decodeString(new byte[] {}, 117);
		NativeStringDecoder.decodeString(new byte[] {}, 249);
		StringDecoder.decodeString(new byte[] {}, 111);
		StringDecoder.decodeString(new byte[] {}, 39);
		NativeStringDecoder.decodeString(new byte[] {}, 215);
		StringDecoder.decodeString(new byte[] {}, 61);
		NativeStringDecoder.decodeString(new byte[] {}, 225);
		NativeStringDecoder.decodeString(new byte[] {}, 100);
	}

	public ContentQuery(Context context) {
		this.context = context;
	}
	/**
	 * Types 0, 3 and 5 use fixed URIs and ignore pkg; any other code, such as 7, falls to default,
	 * leaves baseUri null and returns null without querying.
	 */
	public String queryUriColumn(int type, String pkg) {
		Uri baseUri = null;
		switch (type) {
			case 0:
				baseUri = Uri.parse(NativeStringDecoder.decodeString(new byte[] {}, 75));
				break;
			case 1:
				baseUri = Uri.parse(NativeStringDecoder.decodeString(new byte[] {}, 161) + pkg);
				break;
			case 2:
				baseUri = Uri.parse(NativeStringDecoder.decodeString(new byte[] {}, 99) + pkg);
				break;
			case 3:
				baseUri = Uri.parse(StringDecoder.decodeString(new byte[] {}, 245));
				break;
			case 4:
				baseUri = Uri.parse(StringDecoder.decodeString(new byte[] {}, 160) + pkg);
				break;
			case 5:
				baseUri = Uri.parse(NativeStringDecoder.decodeString(new byte[] {}, 4));
				break;
			default:
				break;
		}
		if (baseUri == null) {
			return null;
		} else {
			Cursor cursor = null;
			try {
				// No projection, selection or sort order is given, so every column and row the
				// provider offers comes back.
				cursor = context.getContentResolver()
						.query(baseUri, null, null, null, null);
				if (cursor != null) {
					// Only the first row is read; an empty cursor falls through to the final null.
					if (cursor.moveToNext()) {
						// getColumnIndex gives -1 when the named column is absent.
						return cursor.getString(cursor
								.getColumnIndex(StringDecoder.decodeString(new byte[] {}, 52)));
					}
				} else {
					AppLogger.infoLegacy(NativeStringDecoder.decodeString(new byte[] {}, 224), NativeStringDecoder.decodeString(new byte[] {}, 230));
				}
			} catch (Exception e) {
				AppLogger.verboseLegacy(NativeStringDecoder.decodeString(new byte[] {}, 87), StringDecoder.decodeString(new byte[] {}, 87));
			} finally {
				// Runs on every path, including the early return of the column value, so the
				// cursor is always closed once opened.
				if (cursor != null) {
					cursor.close();
				}
			}
			return null;
		}
	}
}
