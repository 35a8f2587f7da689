/*
 * Declares a method-less interface exposing one shared anonymous implementation, INSTANCE.
 */
package app.net.config;

public interface CacheItemBinding {

	public static CacheItemBinding INSTANCE = new CacheItemBinding() {
	};

}
