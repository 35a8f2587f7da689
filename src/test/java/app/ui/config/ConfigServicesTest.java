/*
 * Checks two app-wide lookups under a plain Robolectric application: one value read from the
 * shared config store, and the list of entry services that the facade builds.
 */
package app.ui.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.common.core.service.EntryService;
import app.config4.ConfigStore;
import app.config4.PrivacyStrings;
import app.support.context.AppFacade;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigServicesTest {

    @Test
    public void theServiceTableServesTheDefaultConfigAndTheEntry() {
        // the default config turns the tabbed home's swiping off
        assertEquals(Boolean.FALSE, ConfigStore.INSTANCE.get(PrivacyStrings.keyOne));

        // getAll must return exactly one EntryService, so a second registered provider fails the
        // size check before the type and the label are read.
        List<EntryService> entries = AppFacade.builderFor(EntryService.class).getAll();
        assertEquals(1, entries.size());
        assertTrue(entries.get(0) instanceof ServiceProvider2);
        assertEquals("StringDecoder_49", entries.get(0).getLabel());
    }
}
