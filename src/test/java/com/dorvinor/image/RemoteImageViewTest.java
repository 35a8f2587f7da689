package com.dorvinor.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteImageViewTest {

    @Test
    public void layoutStartsOneImageRequestForTheUrlAndForgetsTheUrl() {
        Application app = RuntimeEnvironment.getApplication();
        RemoteImageView view = new RemoteImageView(app);
        view.setImageUrl("file:///android_asset/none.png");

        view.layout(0, 0, 40, 40);

        assertNull(view.imageUrl);
        Object tag = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertNotNull(tag);
        assertNotNull((Request) tag);
    }
}
