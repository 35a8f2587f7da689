/*
 * Registers a ListItem implementation through DRouter's @Service annotation. Its id and label are
 * strings decoded again on each call. Loading the class also runs one decode whose result is
 * discarded.
 */
package app.router.service;

import com.didi.drouter.annotation.Service;
import com.vg.nativecodec.NativeStringDecoder;

import app.view.item.ListItem;
import app.util.text.codec.decode.StringDecoder;

@Service(function = ListItem.class)
public final class RouterService implements ListItem {
    static {
        // Result unused; the call is made when the class is loaded.
        NativeStringDecoder.decodeString(new byte[]{}, 159);
    }

    @Override
    public Object getId() {
        // The id is declared as Object but the decoded String is returned.
        return NativeStringDecoder.decodeString(new byte[]{}, 11);
    }

    @Override
    public String getLabel() {
        return StringDecoder.decodeString(new byte[]{}, 145);
    }
}
