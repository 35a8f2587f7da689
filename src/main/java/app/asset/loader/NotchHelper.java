/*
 * Works out the screen area covered by a display notch and returns it as Bounds of left, top,
 * right and bottom insets, or null when none is found. getNotchInsets is the entry point: on API
 * 28 and above it reads the platform DisplayCutout from the decor view's root insets. Below that
 * it tries three probes in turn (a reflected size query, a package-manager system feature, and a
 * reflected vendor method) and takes the first non-null result. The fallback probes report only a
 * top inset, with zero on the other sides, and no state is kept between calls.
 */
package app.asset.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import app.geometry.Bounds;

import com.vg.nativecodec.NativeStringDecoder;

import app.codec.StringDecoder;

import java.lang.reflect.Method;

/**
 * Utilities to determine if a device has a notch.
 */
public class NotchHelper {
	public static boolean hasNotchFeature(Context context) {
		return context.getPackageManager().hasSystemFeature(StringDecoder.decodeString(new byte[] {}, 35));
	}

	/**
	 * Returns null below API 28, when the decor view has no root insets yet (not attached), or
	 * when the window has no cutout.
	 */
	public static Bounds getCutoutInsets(Activity activity) {
		View decorView = activity.getWindow().getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowInsets windowInsets = decorView.getRootWindowInsets();
			if (windowInsets != null) {
				DisplayCutout displayCutout = windowInsets.getDisplayCutout();
				if (displayCutout != null) {
					return new Bounds(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(),
							displayCutout.getSafeInsetBottom());
				}
			}
		}

		return null;
	}

	/**
	 * Only runs when hasSizedNotch is true, and uses the second array element as the top inset;
	 * for example, {x, 80} gives Bounds(0, 80, 0, 0).
	 */
	public static Bounds getSizedNotchInsets(Context context) {
		if (hasSizedNotch(context)) {
			int[] notchSize = getNotchSize(context);
			if (notchSize != null) {
				if (notchSize.length >= 2) {
					return new Bounds(0.0F, notchSize[1], 0.0F, 0.0F);
				}
			}
		}

		return null;
	}

	/**
	 * The top inset comes from getTopInsetHeight, so a device reporting the feature but lacking
	 * the resource gets a top of 0.
	 */
	public static Bounds getFeatureCutoutInsets(Context context) {
		if (hasNotchFeature(context)) {
			return new Bounds(0.0F, getTopInsetHeight(context), 0.0F, 0.0F);
		}

		return null;
	}

	/**
	 * Asks a vendor class, loaded by reflection, whether the device has a notch.
	 */
	public static boolean hasSizedNotch(Context context) {
		// Stays false unless the reflected call succeeds, and the return inside finally also
		// discards any exception thrown.
		boolean ret = false;
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class<?> utilClass = classLoader.loadClass(StringDecoder.decodeString(new byte[] {}, 100));
			Method get = utilClass.getMethod(StringDecoder.decodeString(new byte[] {}, 221));
			// The Class object is passed as the receiver, which invoke ignores only for a static
			// method.
			ret = (boolean) get.invoke(utilClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return ret;
		}
	}

	public static boolean isVendorNotch(Context context) {
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class<?> utilClass = classLoader.loadClass(NativeStringDecoder.decodeString(new byte[] {}, 72));

			Method[] methods = utilClass.getDeclaredMethods();

			if (methods == null) {
				return false;
			}

			for (int i = 0, len = methods.length; i < len; i++) {
				Method method = methods[i];

				if (method != null) {
					// Matching ignores case and the first matching declared method wins; its
					// parameter types are not checked, so a mismatched call throws into the catch
					// and yields false.
					if (method.getName().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[] {}, 244))) {

						// Unboxing to boolean throws NullPointerException on a null result, which
						// the catch below turns into false.
						return (boolean) method.invoke(utilClass, 32);
					}
				}
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public static Bounds getVendorCutoutInsets(Context context) {
		if (isVendorNotch(context)) {
			return new Bounds(0.0F, getTopInsetHeight(context), 0.0F, 0.0F);
		}

		return null;
	}

	/**
	 * Reads an integer flag through a reflected (String, int) method; true when it equals 1.
	 */
	public static boolean isSystemFlagEnabled(Context context) {
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class<?> utilClass = classLoader.loadClass(StringDecoder.decodeString(new byte[] {}, 213));
			Method get = utilClass.getMethod(StringDecoder.decodeString(new byte[] {}, 158),
					String.class, int.class);
			// Passes a key and a default of 0, so a missing value counts as disabled.
			int result = (int) get.invoke(utilClass, NativeStringDecoder.decodeString(new byte[] {}, 213), 0);
			if (result == 1) {
				return true;
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// errors are ignored without logging
		}
		return false;
	}

	/**
	 * Returns the pixel size of a system dimension resource, or 0 when it is missing.
	 */
	public static int getTopInsetHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier(StringDecoder.decodeString(new byte[] {}, 74),
				StringDecoder.decodeString(new byte[] {}, 153), NativeStringDecoder.decodeString(new byte[] {}, 198));
		// getIdentifier returns 0 when the name, type and package don't resolve, which leaves the
		// result at 0.
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public static int[] getNotchSize(Context context) {
		// A failed reflective call leaves this {0, 0}, so getSizedNotchInsets then gives a top
		// inset of 0.
		int[] ret = new int[]{0, 0};
		try {
			ClassLoader classLoader = context.getClassLoader();
			Class<?> utilClass = classLoader.loadClass(StringDecoder.decodeString(new byte[] {}, 85));
			Method get = utilClass.getMethod(StringDecoder.decodeString(new byte[] {}, 238));
			ret = (int[]) get.invoke(utilClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return ret;
		}
	}

	public static Bounds getNotchInsets(Activity activity) {
		// From API 28 on, only the platform cutout is consulted, and a null there is returned
		// without trying the fallback probes.
		if (Build.VERSION.SDK_INT >= 28) {
			return getCutoutInsets(activity);
		}

		Bounds result = getSizedNotchInsets(activity);
		if (result == null) {
			result = getFeatureCutoutInsets(activity);
		}

		if (result == null) {
			result = getVendorCutoutInsets(activity);
		}

		return result;
	}
}
