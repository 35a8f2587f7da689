// Stand-in for the AppLog SDK's event collector (com.bytedance.applog.collector.Collector): other
// processes broadcast their events to it as JSON texts; it hands them to the event engine's backlog.
package com.bytedance.applog.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Arrays;

import app.log.upload.EventRecord;

public class Collector extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // the extra the engine's dispatcher puts them under
        String[] events = intent.getStringArrayExtra(NativeStringDecoder.decodeString(new byte[]{}, 230));
        if (events != null) {
            synchronized (EventRecord.jsonCache) {
                EventRecord.jsonCache.addAll(Arrays.asList(events));
            }
        }
    }
}
