/*
 * Checks, under Robolectric, that laying out a RemoteImageView hands its pending address to one
 * Glide request and clears the pending field. It also checks that a new address set on a view that
 * is already laid out asks for another layout.
 */
package com.dorvinor.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteImageViewTest {

    @Test
    public void layoutStartsOneImageRequestForTheUrlAndForgetsTheUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RemoteImageView view = new RemoteImageView(app);
        view.setImageUrl("file:///android_asset/none.png");

        // The load is looked for only after layout, because the test expects layout, not
        // setImageUrl, to start it.
        view.layout(0, 0, 40, 40);

        assertNull(view.imageUrl);
        // SingleRequest keeps its model in a private field, so reflection reads it. The request
        // itself is found under Glide's custom-view target tag.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("file:///android_asset/none.png", model.get((Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)));

        // a new address on the laid-out view (a reused row) asks for the layout that loads it
        view.setImageUrl("file:///android_asset/other.png");
        assertTrue(view.isLayoutRequested());
    }
}
