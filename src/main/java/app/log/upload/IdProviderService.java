/*
 * Names an account service with a decoded identifier and builds the explicit intent used to reach
 * it, setting a decoded action and component. Binding results are converted by
 * IdProviderConverter, which turns the binder into an IAccountService and reads a string from it.
 */
package app.log.upload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.vg.nativecodec.NativeStringDecoder;

public final class IdProviderService extends ServiceIdentifier<IAccountService> {
    public IdProviderService() {
        super(NativeStringDecoder.decodeString(new byte[]{}, 233));
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(NativeStringDecoder.decodeString(new byte[]{}, 117));
        intent.setComponent(new ComponentName(
                NativeStringDecoder.decodeString(new byte[]{}, 179),
                NativeStringDecoder.decodeString(new byte[]{}, 74)));
        return intent;
    }

    @Override
    public ServiceCall.Converter<IAccountService, String> createConverter() {
        return new IdProviderConverter();
    }
}
