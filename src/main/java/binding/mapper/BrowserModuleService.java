/*
 * Registers, through the DRouter @Service annotation, a ViewItem implementation in which every
 * method returns a fixed value: three strings decoded on each call, one constant type code, and
 * two drawable resource ids.
 */
package binding.mapper;

import com.didi.drouter.annotation.Service;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import app.view.item.ViewItem;
import app.util.text.codec.decoder.StringDecoder;

@Service(function = ViewItem.class)
public final class BrowserModuleService implements ViewItem {

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 242);
    }

    @Override
    public String getTag() {
        return NativeStringDecoder.decode(new byte[]{}, 27);
    }

    @Override
    public String getDescription() {
        return NativeStringDecoder.decode(new byte[]{}, 56);
    }

    @Override
    public int getType() {
        // The same constant comes back on every call; nothing here depends on instance state.
        return 90300;
    }

    @Override
    public int getSpanSize() {
        return R.drawable.r51;
    }

    @Override
    public int getPosition() {
        return R.drawable.hj0;
    }
}
