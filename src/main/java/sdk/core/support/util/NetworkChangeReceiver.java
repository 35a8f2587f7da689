/*
 * Refreshes the shared NetworkStatus.current snapshot when a broadcast's action equals one of
 * three decoded action strings; other broadcasts are ignored.
 */
package sdk.core.support.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vg.nativecodec.NativeStringDecoder;
import sdk.text.decode.impl.StringDecoder;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The decoded constants sit on the left of equals, so a null action just fails each
        // comparison.
        if(NativeStringDecoder.decodeString(new byte[]{}, 109).equals(intent.getAction())

                || StringDecoder.decodeString(new byte[]{}, 228).equals(intent.getAction())

                || StringDecoder.decodeString(new byte[]{}, 109).equals(intent.getAction())){

            NetworkStatus.current = NetworkStatus.detect(context);
        }
    }
}
