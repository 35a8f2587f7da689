/*
 * Base for builders that holds an extras Bundle, a string-keyed value map, and itself typed as the
 * subclass.
 */
package app.intent.deeplink;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public class BuilderBase<T> {

	public Bundle extras;
	public Map<String, Object> values;

	public final T self;

	public BuilderBase() {
		this.extras = new Bundle();
		this.values = new ArrayMap<>();
		this.self = (T) this;
	}

}
