// Stand-in for the content SDK's news search page com.bytedance.sdk.dp.act.DPSearchActivity: a detail page's
// search word opens it with the word (obfuscated starter name kept); the stand-in shows the word searched
// for. The SDK's search results come from its search API, which is not in the sources.
package com.bytedance.sdk.dp.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;

import app.feed.core.AppContextHolder;

public class DPSearchActivity extends Activity {

    public static final String EXTRA_WORD = "word";
    public static final String EXTRA_HINT = "hint";

    /** The query the page was opened with: extra parameters of the search request. */
    public static Map<String, Object> extraParams;

    public TextView wordView;

    /** Opens the search page for a word of a detail page. */
    public static void oOoooo(String hint, String category, String enterFrom, long itemId, String word, String from,
                              String scene, String channel, String extraA, String extraB, Map<String, Object> params) {
        extraParams = params;
        Context context = AppContextHolder.appContext;
        Intent intent = new Intent(context, DPSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_WORD, word);
        intent.putExtra(EXTRA_HINT, hint);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wordView = new TextView(this);
        wordView.setText(getIntent().getStringExtra(EXTRA_WORD));
        setContentView(wordView);
    }
}
