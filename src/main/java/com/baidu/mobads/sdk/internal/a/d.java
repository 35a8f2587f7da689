/*
 * Listens for ad events of one type and forwards two string fields plus an optional argument array
 * from the event data to AdLifecycle.handleEvent. It then writes the result back into the same
 * data map, so the code that raised the event can read it.
 */
package com.baidu.mobads.sdk.internal.a;

import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;
import com.baidu.mobads.sdk.internal.event.AdInterDelegate;
import com.baidu.mobads.sdk.internal.event.AdLifecycle;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import core.util.strings.codec.decode.StringDecoder;

public class d implements IOAdEventListener {
    public final AdInterDelegate b;
    public final AdLifecycle a;

    public d(AdInterDelegate interDelegate, AdLifecycle stateObserver) {
        this.b = interDelegate;
        this.a = stateObserver;
    }

    @Override
    public void run(IOAdEvent iOAdEvent) {
        if (iOAdEvent != null && StringDecoder.decode(new byte[]{}, 73).equals(iOAdEvent.getType())) {
            Map<String, Object> data = iOAdEvent.getData();
            // Events with null or empty data are ignored.
            if (data != null && !data.isEmpty()) {
                Object obj2 = data.get(StringDecoder.decode(new byte[]{}, 151));
                Object obj3 = data.get(StringDecoder.decode(new byte[]{}, 21));
                Object obj4 = data.get(NativeStringDecoder.decodeString(new byte[]{}, 30));
                if (obj2 instanceof String && obj3 instanceof String) {
                    // A third value that is not an Object[] is passed as null instead of causing a
                    // cast failure.
                    Object[] args = obj4 instanceof Object[] ? (Object[]) obj4 : null;
                    Object handleEvent = this.a.handleEvent((String) obj2, (String) obj3, args);
                    // The result is stored even when it is null.
                    data.put(StringDecoder.decode(new byte[]{}, 74), handleEvent);
                }
            }
        }
    }
}
