/*
 * Checks that DelayedRefresh, on the first activity start, loads placements and app settings from
 * an XML file in the files directory into LoaderConfig's two LiveData results. It also checks that
 * settings without the file produce a failed result. Each test attaches AdManager to the
 * application, clears the results it will wait on, and then triggers loading. await polls the main
 * looper because the results arrive asynchronously.
 */
package app.sync.worker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import ad.sdk.core.AdManager;
import app.ads.core.util.Resource;
import app.ads.manager.LoaderConfig;
import app.book.BookInfo;
import app.book.model.FieldEntry;
import app.book.model.FieldList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelayedRefreshTest {

    // The SDK's XML config file: the app settings and, under its hidden tag, the placements JSON
    // (names are the hidden-string markers the stand-ins answer with).
    private static final String CONFIG_XML = "<config>"
            + "<StringDecoder_44>Dorsalin</StringDecoder_44>"
            + "<NativeStringDecoder_84>Garralia</NativeStringDecoder_84>"
            + "<StringDecoder_137>News and tools</StringDecoder_137>"
            + "<StringDecoder_23>http://localhost/</StringDecoder_23>"
            + "<NativeStringDecoder_121>{\"StringDecoder_96\":1,\"NativeStringDecoder_12\":[{}],"
            + "\"NativeStringDecoder_211\":1,\"NativeStringDecoder_25\":[{}],\"StringDecoder_33\":1,\"StringDecoder_17\":["
            + "{\"StringDecoder_242\":\"home_feed\",\"StringDecoder_182\":\"native\",\"NativeStringDecoder_107\":\"feed_1001\"}"
            + "]}</NativeStringDecoder_121>"
            + "</config>";

    /**
     * Polls at most 200 times, sleeping 10 ms each time (about 2 seconds), and idles the main
     * looper so posted values land. It returns null if nothing was set by then.
     */
    private static <T> Resource<T> await(MutableLiveData<Resource<T>> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    @Test
    public void firstActivityStartLoadsThePlacementsAndTheAppSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written before AdManager attaches, so the file exists before anything reads it.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "StringAppender_209"))) {
            out.write(CONFIG_XML.getBytes(StandardCharsets.UTF_8));
        }
        AdManager.sharedInstance().applicationAttachBaseContext(app, app);
        LoaderConfig config = LoaderConfig.getInstance();
        // Both results are reset to null, so await waits for values from this load and not from an
        // earlier one.
        config.getPrimaryResult().setValue(null);
        config.getSecondaryResult().setValue(null);
        // The activity is only created. onActivityStarted is called by hand below.
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        DelayedRefresh refresh = DelayedRefresh.create();
        refresh.onActivityStarted(activity);

        Resource<FieldList> primary = await(config.getPrimaryResult());
        assertTrue(primary.isSuccess());
        // Relies on FieldEntry's equals comparing the three fields of the JSON entry.
        assertEquals(new FieldEntry("home_feed", "native", "feed_1001"), primary.getData().getEntryList().get(0));
        // The loaded placement can also be found by its name.
        assertNotNull(config.findItem("home_feed"));

        Resource<BookInfo> secondary = await(config.getSecondaryResult());
        assertTrue(secondary.isSuccess());
        assertEquals("Dorsalin", secondary.getData().getTitle());
        assertEquals("http://localhost/", secondary.getData().getUrl());

        // a second activity started while the app is in front loads nothing
        config.getPrimaryResult().setValue(null);
        refresh.onActivityStarted(activity);
        // await gives up after about 2 seconds and returns null, showing that the second start
        // loaded nothing.
        assertNull(await(config.getPrimaryResult()));
    }

    @Test
    public void anAppWithoutTheXmlConfigRecordsAnErrorForItsSettings() throws Exception {
        // No XML file is written in this test before attaching.
        AdManager.sharedInstance().applicationAttachBaseContext(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        LoaderConfig config = LoaderConfig.getInstance();
        config.getSecondaryResult().setValue(null);

        // Starts the settings load directly instead of through an activity start.
        SyncController.INSTANCE.refreshSecondary(true);

        Resource<BookInfo> secondary = await(config.getSecondaryResult());
        assertFalse(secondary.isSuccess());
        // A failed result carries no data.
        assertNull(secondary.getData());
    }
}
