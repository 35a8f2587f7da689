// Stand-in for the content SDK's author page activity (com.bytedance.sdk.dp.act). The draw feed's video
// page opens it on a tap on the author's name or avatar, handing the video's item and the feed's report
// fields through static fields, as the SDK's activities take their launch arguments. The SDK's author page
// (the author's videos from its content API) is not in the sources; the stand-in shows the author's name
// in the SDK's author layout.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

import java.util.Map;

import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;

public class DPAuthorActivity extends Activity {

    /** The video whose author is shown. */
    public static FeedItem item;
    /** Category the page was opened from. */
    public static String category;
    /** Scene the page was opened from. */
    public static String scene;
    /** Extra report fields. */
    public static Map<String, Object> extraParams;

    public TextView nameView;

    /** Opens the author page of a video's author. */
    public static void start(FeedItem feedItem, String fromCategory, String fromScene, Map<String, Object> params) {
        item = feedItem;
        category = fromCategory;
        scene = fromScene;
        extraParams = params;
        Context context = AppContextHolder.appContext;
        Intent intent = new Intent(context, DPAuthorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_act_author);
        nameView = new TextView(this);
        if (item != null && item.author != null) {
            nameView.setText(item.author.title);
        }
        ((FrameLayout) findViewById(android.R.id.content)).addView(nameView);
    }
}
