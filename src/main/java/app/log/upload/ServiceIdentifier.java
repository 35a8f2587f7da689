/*
 * Base for id providers that get an identifier from a service in another installed package.
 * isSupported reports whether that package is installed. fetchIdInfo takes the intent and
 * converter from the subclass, runs a ServiceCall, and wraps a non-empty result in an IdInfo.
 */
package app.log.upload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public abstract class ServiceIdentifier<SERVICE> implements IdProvider2 {
    public final String packageName;
    // Whether the package is installed
    public Factory<Boolean> installCheck = new Factory<Boolean>() {
        @Override
        public Boolean create(Object... args) {
            PackageInfo packageInfo;
            // The Context must be the first argument. Flag 128 is GET_META_DATA, and
            // NameNotFoundException is treated as not installed.
            Context context = (Context) args[0];
            String name = ServiceIdentifier.this.packageName;
            boolean installed = false;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(name, 128);
            } catch (PackageManager.NameNotFoundException ignored) {
                packageInfo = null;
            }
            if (packageInfo != null) {
                installed = true;
            }
            return Boolean.valueOf(installed);
        }
    };

    public abstract ServiceCall.Converter<SERVICE, String> createConverter();

    @Override
    public IdProvider2.IdInfo fetchIdInfo(Context context) {
        Intent intent = buildIntent(context);
        ServiceCall.Converter<SERVICE, String> converter = createConverter();
        // The ServiceCall result is cast to String; a null or empty id returns null rather than an
        // IdInfo with no id.
        String id = (String) new ServiceCall<>(context, intent, converter).call();
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        IdProvider2.IdInfo idInfo = new IdProvider2.IdInfo();
        idInfo.id = id;
        return idInfo;
    }

    public ServiceIdentifier(String packageName) {
        this.packageName = packageName;
    }

    public abstract Intent buildIntent(Context context);

    @Override
    public boolean isSupported(Context context) {
        // Delegates to installCheck with the context as its only argument and unboxes the Boolean
        // it gives back.
        return this.installCheck.get(context).booleanValue();
    }
}
