/*
 * Checks that AdInterFragment passes its lifecycle calls to its IAdInterListener as handleEvent
 * calls, in call order, and that onCreateView returns whatever view the listener answers. The
 * listener returns coreView only for a call with three arguments, which separates the create-view
 * call from resume and pause. After onDestroy, the page's data map holds no entry under its type.
 */
package com.baidu.mobads.sdk.internal.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mobads.sdk.api.IAdInterListener;
import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import runtime.strings.decoder.internal.core.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdInterFragmentTest {

    @Test
    public void pageEventsReachTheSdkCoreAndItsViewIsThePagesView() {
        final View coreView = new View(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        AdInterFragment page = new AdInterFragment();
        page.setListener(new IAdInterListener() {
            @Override
            public Object handleEvent(String methodName, String portName, Object[] args) {
                events.add(methodName);
                // Only a three-argument call gets the view back; every other call gets null.
                return args.length == 3 ? coreView : null;
            }
        });

        page.onResume();
        page.onPause();
        View view = page.onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);

        // Resume, pause and create-view events, in the order the methods were called.
        assertEquals(Arrays.asList(NativeStringDecoder.decodeString(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 235),
                StringDecoder.decode(new byte[]{}, 206)), events);
        // The page's type is the name of its create-view event.
        assertEquals(events.get(2), page.getType());
        assertSame(coreView, view);
        page.onDestroy();
        // After onDestroy the data map no longer holds an entry under the page's type.
        assertNull(page.getData().get(page.getType()));
    }
}
