/*
 * Binds one share-channel entry: each String item is mapped to an icon and a title, and a click on
 * the row reports the channel to the owning dialog. The mapping runs in two steps. First the
 * channel's hashCode, confirmed by an equals check, gives an index from 0 to 3, or -1 if nothing
 * matches. Then that index gives a resource. On click, the Host is cast back to ShareDialogBridge
 * to reach the dialog's shareListener and dismiss().
 */
package draw.share.dialog;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.vg.nativecodec.NativeStringDecoder;

import app.dp.adapter.ItemBinder;
import app.dp.adapter.ItemViewHolder;
import lib.text.codec.decoder.impl.StringDecoder;

public class ShareItemHolder extends ItemBinder {

    public ShareChannelAdapter.Host mListener;

    @Override
    public boolean matchesType(Object item, int index) {
        return item instanceof String;
    }

    @Override
    public Object createData() {
        // Supplies the layout resource id used for each item view.
        return R.layout.ttdp_item_share_dialog;
    }

    @Override
    public void onBind(ItemViewHolder holder, Object item, int index) {
        final String channel = (String) item;

        int iconIndex;
        // The hash narrows the match to one candidate, and equals confirms it, because different
        // strings can share a hash. A hash hit whose text does not match gives -1, the same as no
        // hit.
        switch (channel.hashCode()) {
            case -934521548:
                if (channel.equals(StringDecoder.decode(new byte[0], 192))) {
                    iconIndex = 0;
                    break;
                }
                iconIndex = -1;
                break;
            case 1052233881:
                if (channel.equals(StringDecoder.decode(new byte[0], 180))) {
                    iconIndex = 2;
                    break;
                }
                iconIndex = -1;
                break;
            case 1505434244:
                if (channel.equals(StringDecoder.decode(new byte[0], 223))) {
                    iconIndex = 1;
                    break;
                }
                iconIndex = -1;
                break;
            case 1671642405:
                if (channel.equals(StringDecoder.decode(new byte[0], 211))) {
                    iconIndex = 3;
                    break;
                }
                iconIndex = -1;
                break;
            default:
                iconIndex = -1;
                break;
        }

        int iconRes;
        // Indexes 0 to 3 pick one of four icons; -1 leaves iconRes at -1.
        switch (iconIndex) {
            case 0:
                iconRes = R.drawable.ttdp_share_report;
                break;
            case 1:
                iconRes = R.drawable.ttdp_share_copylink;
                break;
            case 2:
                iconRes = R.drawable.ttdp_share_privacy_setting;
                break;
            case 3:
                iconRes = R.drawable.ttdp_share_dislike;
                break;
            default:
                iconRes = -1;
                break;
        }

        holder.findView(R.id.ttdp_iv_icon).setBackgroundResource(iconRes);

        // titleIndex starts at 0 because the first case keeps that value on a match; every other
        // path assigns it explicitly. The title check repeats the comparison with its own decoded
        // strings, independent of the icon check.
        int titleIndex = 0;
        switch (channel.hashCode()) {
            case -934521548:
                if (channel.equals(NativeStringDecoder.decodeString(new byte[0], 165))) {
                    break;
                }
                titleIndex = -1;
                break;
            case 1052233881:
                if (channel.equals(StringDecoder.decode(new byte[0], 115))) {
                    titleIndex = 2;
                    break;
                }
                titleIndex = -1;
                break;
            case 1505434244:
                if (channel.equals(NativeStringDecoder.decodeString(new byte[0], 69))) {
                    titleIndex = 1;
                    break;
                }
                titleIndex = -1;
                break;
            case 1671642405:
                if (channel.equals(NativeStringDecoder.decodeString(new byte[0], 160))) {
                    titleIndex = 3;
                    break;
                }
                titleIndex = -1;
                break;
            default:
                titleIndex = -1;
                break;
        }

        // An index outside 0 to 3 keeps titleRes at -1.
        int titleRes = -1;
        switch (titleIndex) {
            case 0:
                titleRes = R.string.ttdp_str_report;
                break;
            case 1:
                titleRes = R.string.ttdp_str_copylink;
                break;
            case 2:
                titleRes = R.string.ttdp_str_privacy_setting;
                break;
            case 3:
                titleRes = R.string.ttdp_dislike_index_dislike_text;
                break;
        }

        ((TextView) holder.findView(R.id.ttdp_tv_title)).setText(titleRes);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a host set after binding is still used.
                ShareChannelAdapter.Host listener = ShareItemHolder.this.mListener;
                if (listener != null) {
                    // The cast assumes the host is a ShareDialogBridge; any other Host
                    // implementation throws ClassCastException here.
                    ShareDialogBridge bridge = (ShareDialogBridge) listener;
                    ShareDialog.ActionHandler handler = bridge.dialog.shareListener;
                    // The handler runs before dismiss because ShareDialog.dismiss clears
                    // shareListener; in the reverse order the selection would be lost.
                    if (handler != null) {
                        handler.onShareSelected(channel);
                    }
                    bridge.dialog.dismiss();
                }
            }
        };

        holder.setOnClickListener(R.id.ttdp_ll_channel, l);
    }

}
