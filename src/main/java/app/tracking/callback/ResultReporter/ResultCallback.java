/*
 * Callback contract delivering a string map plus exception for results and errors, both marked for
 * worker threads.
 */
package app.tracking.callback.ResultReporter;

import androidx.annotation.WorkerThread;

import java.util.Map;

public interface ResultCallback {
	@WorkerThread
	void onResult(Map<String, String> map, Exception ex);

	@WorkerThread
	void onError(Map<String, String> map, Exception ex);
}
