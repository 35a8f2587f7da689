/*
 * Bottom-sheet dialog that lists share channels in a horizontal RecyclerView. The constructor
 * takes the channel list from remote settings and falls back to four built-in channels when none
 * are configured. The removeOption methods can then drop single entries. onCreate copies the list
 * into a ShareChannelAdapter, whose item clicks reach shareListener through ShareDialogBridge, and
 * show docks the window at the bottom. Because onCreate copies the list, removals change what is
 * displayed only if they are made before the dialog is first created.
 */
package draw.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.List;

import app.config.remote2.SettingsManager;
import lib.text.codec.decoder.impl.StringDecoder;

public class ShareDialog extends Dialog {
    public View cancelView;
    public TextView cancelText;
    public RecyclerView recyclerView;
    public ShareChannelAdapter adapter;
    /**
     * Receives the selected channel. It is cleared on dismiss, so it must be set again before the
     * dialog is reused.
     */
    public ActionHandler shareListener;
    public List<String> channels;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.gwb);
        // The list is copied so that the filtering below never modifies the settings' own list.
        channels = new ArrayList<>(SettingsManager.getInstance().data.shareChannels);
        if (channels.isEmpty()) {
            List<String> tmp = new ArrayList<>();
            tmp.add(NativeStringDecoder.decodeString(new byte[0], 226));
            tmp.add(NativeStringDecoder.decodeString(new byte[0], 20));
            tmp.add(NativeStringDecoder.decodeString(new byte[0], 145));
            tmp.add(StringDecoder.decode(new byte[0], 246));
            channels = tmp;
        } else {
            // Keep only known channels, without duplicates
            List<String> ch = channels;
            List<String> channelsCopy = new ArrayList<>(ch);
            ch.clear();
            // The list is rebuilt from a snapshot, so the original order is kept. For example,
            // settings of an unknown entry, then known A twice, then known B yield A then B. Null
            // entries are dropped. If every entry is unknown, the list ends up empty and no
            // defaults are substituted.
            for (int i = 0; i < channelsCopy.size(); i++) {
                String s = channelsCopy.get(i);
                boolean matched = (s != null && (s.equals(NativeStringDecoder.decodeString(new byte[0], 110)) || s.equals(StringDecoder.decode(new byte[0], 22)) || s.equals(StringDecoder.decode(new byte[0], 77)) || s.equals(StringDecoder.decode(new byte[0], 99))));
                if (matched && !ch.contains(s)) {
                    ch.add(s);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // The handler is cleared only after the superclass dismissal; item clicks call it before
        // they dismiss, so the selection still arrives.
        super.dismiss();
        shareListener = null;
    }

    public void removeOptionA(boolean isA) {
        // A false flag removes the channel and true keeps it. List.remove(Object) drops only the
        // first matching entry.
        if (!isA && channels != null) channels.remove(StringDecoder.decode(new byte[0], 136));
    }

    public void removeOptionB(boolean isB) {
        if (!isB && channels != null) channels.remove(StringDecoder.decode(new byte[0], 31));
    }

    public void removeOptionC(boolean isC) {
        if (!isC && channels != null) channels.remove(NativeStringDecoder.decodeString(new byte[0], 243));
    }

    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bytedance.sdk.dp.R.layout.ttdp_draw_share_layout);
        if (getWindow() != null) {
            try {
                // A failure while setting the animation style is ignored, so the dialog still
                // opens without it.
                getWindow().setWindowAnimations(R.style.g17);
            } catch (Throwable ignored) {
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        cancelView = findViewById(com.bytedance.sdk.dp.R.id.ttdp_share_layout_cancel1);
        cancelText = findViewById(com.bytedance.sdk.dp.R.id.ttdp_share_layout_cancel2);
        cancelView.setOnClickListener(dismissClickListener);
        cancelText.setOnClickListener(dismissClickListener);
        recyclerView = findViewById(com.bytedance.sdk.dp.R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ShareChannelAdapter(getContext(), new ShareDialogBridge(this));
        // The items go into a new list, so later changes to channels are not seen by the adapter.
        final List<Object> data = new ArrayList<>();
        data.addAll(channels);
        adapter.setItems(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // After showing, the window is placed at the bottom edge at full width and content height,
        // with no decor padding. Any failure leaves the default placement.
        if (getWindow() != null) {
            try {
                final Window win = getWindow();
                final WindowManager.LayoutParams params = win.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.getDecorView().setPadding(0, 0, 0, 0);
                win.setAttributes(params);
            } catch (Throwable ignored) {
            }
        }
    }

    public interface ActionHandler {
        void onShareSelected(String channel);
    }
}
