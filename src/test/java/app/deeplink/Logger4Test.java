/*
 * Checks Logger4.handleUrl, which returns a status constant. Depending on the case, it either
 * starts an activity for a link or hands the link to the consumer given at construction, here
 * collected in passedOn. Before each test, setUp stores the application and sets the AppResources
 * provider.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.di.provider.AppResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Logger4Test {
    private Application app;
    private final List<Uri> passedOn = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the app start sets the provider; only the first one set is kept
        AppResources.INSTANCE.setProvider(RuntimeEnvironment::getApplication);
    }

    @Test
    public void anAppLinkIsOpenedInAnotherActivity() {
        Logger4 handler = new Logger4(passedOn::add);
        // With a context given, the link is opened as an activity instead of being passed to the
        // consumer.
        assertEquals(Logger4.STATUS_HANDLED, handler.handleUrl("market://details?id=app", app));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=app"), started.getData());
        // The flag is masked out, so any other flags on the intent do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(0, passedOn.size());
    }

    @Test
    public void anEmptyLinkIsInvalidAndALinkWithNoContextGoesToTheConsumer() {
        Logger4 handler = new Logger4(passedOn::add);
        // An empty link is refused before the consumer is reached.
        assertEquals(Logger4.STATUS_INVALID_URI, handler.handleUrl("", null));
        assertEquals(0, passedOn.size());

        // With both the stored and the passed context null, the link is reported invalid, yet it
        // still goes to the consumer once and no activity starts.
        handler.setContext(null);
        assertEquals(Logger4.STATUS_INVALID_URI, handler.handleUrl("market://details?id=app", null));
        assertSame(1, passedOn.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
