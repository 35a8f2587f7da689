/*
 * Unchecked exception that Reflector uses to carry a message or wrap a lookup or invocation
 * failure.
 */
package app.reflect2;

public class ReflectException extends RuntimeException {
	private static final long serialVersionUID = -2243843843843438438L;

	public ReflectException(String message) {
		super(message);
	}
	
	public ReflectException(Throwable cause) {
		super(cause);
	}
}
