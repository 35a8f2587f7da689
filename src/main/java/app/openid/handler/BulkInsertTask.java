/*
 * Sends twelve static counters from AdStatsReporter to a content provider as one row, then zeroes
 * them all. When their sum is positive, the counters are split into three groups of four, each
 * group is packed by AdStatsReporter.encodeCounts into one column of a single ContentValues, and
 * that row is bulk-inserted through the ContentResolver of the context held by the shared
 * AdStatsReporter.contentQuery. The counters must be filled in before this runs, and the reset
 * follows the insert whether or not it succeeded.
 */
package app.openid.handler;

import android.content.ContentValues;
import android.net.Uri;

import app.log.AppLogger;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Objects;

import app.text.StringDecoder;

public class BulkInsertTask implements Runnable {
	/**
	 * Passed as the first argument to every encodeCounts call; the counters themselves are static
	 * fields, not part of this object.
	 */
	public final AdStatsReporter counts;

	public BulkInsertTask(AdStatsReporter counts) {
		this.counts = counts;
	}
	@Override
	public void run() {
		// The sum only gates the work: if it is zero or negative, nothing is sent and no counter
		// is reset.
		if (AdStatsReporter.primaryFirst + AdStatsReporter.primarySecond + AdStatsReporter.primaryThird + AdStatsReporter.primaryFourth
				+ AdStatsReporter.secondaryFirst + AdStatsReporter.secondarySecond + AdStatsReporter.secondaryThird + AdStatsReporter.secondaryFourth
				+ AdStatsReporter.tertiaryFirst + AdStatsReporter.tertiarySecond + AdStatsReporter.tertiaryThird + AdStatsReporter.tertiaryFourth > 0) {
			ContentValues[] valuesList = new ContentValues[1];
			ContentValues values = new ContentValues();
			// Each column takes one group of four counters, in first, second, third, fourth order.
			values.put(NativeStringDecoder.decodeString(new byte[] {}, 245), AdStatsReporter.encodeCounts(counts, AdStatsReporter.primaryFirst, AdStatsReporter.primarySecond, AdStatsReporter.primaryThird, AdStatsReporter.primaryFourth));
			values.put(StringDecoder.decodeString(new byte[] {}, 241), AdStatsReporter.encodeCounts(counts, AdStatsReporter.secondaryFirst, AdStatsReporter.secondarySecond, AdStatsReporter.secondaryThird, AdStatsReporter.secondaryFourth));
			values.put(NativeStringDecoder.decodeString(new byte[] {}, 106), AdStatsReporter.encodeCounts(counts, AdStatsReporter.tertiaryFirst, AdStatsReporter.tertiarySecond, AdStatsReporter.tertiaryThird, AdStatsReporter.tertiaryFourth));
			valuesList[0] = values;
			ContentQuery contentQuery = AdStatsReporter.contentQuery;
			String path = NativeStringDecoder.decodeString(new byte[] {}, 97);
			// This sits outside the try, so an unset contentQuery throws NullPointerException out
			// of run, and the counters are then left untouched.
			Objects.requireNonNull(contentQuery);
			Uri uri = Uri.parse(NativeStringDecoder.decodeString(new byte[] {}, 32) + path);
			if (uri != null) {
				try {
					// bulkInsert returns the number of rows inserted, which is logged; any
					// exception is only logged, and the row is not retried.
					int count = contentQuery.context.getContentResolver().bulkInsert(uri, valuesList);
					AppLogger.infoLegacy(StringDecoder.decodeString(new byte[] {49, 112, 118, 75, 109, 77, 79, 53, 52, 66, 82, 119, 88, 103, 61, 61, 10}, 132), StringDecoder.decodeString(new byte[] {}, 32) + count);
				} catch (Exception e) {
					AppLogger.verboseLegacy(StringDecoder.decodeString(new byte[] {}, 115), NativeStringDecoder.decodeString(new byte[] {}, 123));
				}
			}
			// Because the reset follows both success and a caught failure, counts from a failed
			// insert are dropped.
			AdStatsReporter.tertiarySecond = 0;
			AdStatsReporter.tertiaryFirst = 0;
			AdStatsReporter.secondarySecond = 0;
			AdStatsReporter.secondaryFirst = 0;
			AdStatsReporter.primarySecond = 0;
			AdStatsReporter.primaryFirst = 0;
			AdStatsReporter.tertiaryFourth = 0;
			AdStatsReporter.tertiaryThird = 0;
			AdStatsReporter.secondaryFourth = 0;
			AdStatsReporter.secondaryThird = 0;
			AdStatsReporter.primaryFourth = 0;
			AdStatsReporter.primaryThird = 0;
		}
	}
}
