/*
 * Supplies the fixed list of report reasons, each a TextEntry with a numeric code and a decoded
 * label, and registers a single ReportItemDelegate to draw them.
 */
package report.ui;

import android.content.Context;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.codec.decoder.bytes.impl.StringDecoder;
import app.dp.adapter.ItemBinder;
import app.feed.model.TextEntry;
import app.dp.base.BaseAdapter;

/**
 * 举报页面（包含举报列表）
 */
public class ReportPage extends BaseAdapter {

    public ReportItemDelegate itemDelegate;

    public List<Object> items;

    public ReportPage(Context context, ReportListener listener) {
        super(context);
        // Nine entries in display order; code 321 is the one the delegate treats as needing a
        // link.
        items = new ArrayList<>();
        items.add(new TextEntry(318, NativeStringDecoder.decodeString(new byte[]{}, 9)));
        items.add(new TextEntry(304, StringDecoder.decodeString(new byte[]{}, 93)));
        items.add(new TextEntry(316, StringDecoder.decodeString(new byte[]{}, 68)));
        items.add(new TextEntry(317, NativeStringDecoder.decodeString(new byte[]{}, 246)));
        items.add(new TextEntry(302, StringDecoder.decodeString(new byte[]{}, 79)));
        items.add(new TextEntry(301, StringDecoder.decodeString(new byte[]{}, 187)));
        items.add(new TextEntry(319, NativeStringDecoder.decodeString(new byte[]{}, 104)));
        items.add(new TextEntry(321, StringDecoder.decodeString(new byte[]{}, 188)));
        items.add(new TextEntry(315, NativeStringDecoder.decodeString(new byte[]{}, 92)));
        setItems(items);

        // itemDelegate is set only by createItems, so the listener reaches it only if that method
        // has run before this check; otherwise the listener is not stored.
        if (itemDelegate != null) {
            itemDelegate.listener = listener;
        }
    }

    @Override
    public List<ItemBinder> createItems() {
        List<ItemBinder> binders = new ArrayList<>();
        // Keeps the created delegate so the constructor can hand it the listener.
        itemDelegate = new ReportItemDelegate();
        binders.add(itemDelegate);
        return binders;
    }

    public interface ReportListener {

    }
}
