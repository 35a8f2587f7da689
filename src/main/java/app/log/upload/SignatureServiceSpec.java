/*
 * Describes one service for ServiceIdentifier. The constructor passes a name to the superclass.
 * buildIntent targets a fixed package and class without setting an action. createConverter
 * supplies an IdServiceConverter, which turns the binder into an IdProvider and reads its string.
 */
package app.log.upload;

import android.content.Context;
import android.content.Intent;

import app.core.text.strings.decode.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

public final class SignatureServiceSpec extends ServiceIdentifier<IdProvider> {

    public SignatureServiceSpec() {
        super(NativeStringDecoder.decodeString(new byte[]{}, 121));
    }

    @Override
    public Intent buildIntent(Context context) {
        return new Intent()
                .setClassName(StringDecoder.decodeString(new byte[]{}, 246),
                        StringDecoder.decodeString(new byte[]{}, 140));
    }

    @Override
    public ServiceCall.Converter<IdProvider, String> createConverter() {
        return new IdServiceConverter();
    }
}
