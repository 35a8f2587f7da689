package app.raw;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.InputStream;

import app.core2.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RawResourceProviderTest {

    // The tips database is copied from this stream on first open: a SQLite file of schema version 1.
    @Test
    public void theBundledTipsDatabaseIsASqliteFileOfVersionOne() throws Exception {
        AppHolder.application = RuntimeEnvironment.getApplication();
        try (InputStream in = (InputStream) RawResourceProvider.INSTANCE.call()) {
            DataInputStream data = new DataInputStream(in);
            byte[] header = new byte[100];
            data.readFully(header);
            assertEquals("SQLite format 3\u0000", new String(header, 0, 16, "US-ASCII"));
            int userVersion = ((header[60] & 0xff) << 24) | ((header[61] & 0xff) << 16) | ((header[62] & 0xff) << 8) | (header[63] & 0xff);
            assertEquals(1, userVersion);
        }
    }
}
