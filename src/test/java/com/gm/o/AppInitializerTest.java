/*
 * Checks AppInitializer.onAttach. In the main process it stores the application and fills
 * TabRegistry from the ViewItem providers found through AppFacade, leaving out types listed under
 * DISABLED_TAB_TYPES. Outside the main process the registry stays empty. tearDown clears the
 * config key, the map and the list, since these are static and would otherwise carry over into
 * other tests.
 */
package com.gm.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config4.ConfigStore;
import app.core2.AppHolder;
import app.support.context.AppFacade;
import app.tabs.config.store.core.ConfigKeys;
import app.tabs.ui.TabRepository;
import app.tabs.ui.data.TabRegistry;
import app.view.item.ViewItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInitializerTest {

    @After
    public void tearDown() {
        ConfigStore.config.remove(ConfigKeys.DISABLED_TAB_TYPES);
        TabRegistry.tabMap.clear();
        TabRegistry.setTabList(Collections.emptyList());
    }

    /** The plugin builds the tab registry from the tab providers, leaving out the types the config disables. */
    @Test
    public void registersProvidedTabsLessDisabledTypes() {
        Application app = RuntimeEnvironment.getApplication();
        List<ViewItem> provided = AppFacade.builderFor(ViewItem.class).load();
        // At least two providers are needed, so that disabling the first still leaves tabs to
        // check.
        assertTrue(provided.size() > 1);
        int disabled = provided.get(0).getType();
        // The config value is a list of type ids, and here it holds only the first provider's
        // type.
        ConfigStore.config.put(ConfigKeys.DISABLED_TAB_TYPES, Collections.singletonList(disabled));

        new AppInitializer().onAttach(app, true);

        assertSame(app, AppHolder.application);
        assertFalse(TabRegistry.tabMap.containsKey(disabled));
        List<Integer> expected = new ArrayList<>();
        for (ViewItem item : provided) {
            if (item.getType() != disabled) {
                expected.add(item.getType());
                assertEquals(item.getName(), TabRegistry.tabMap.get(item.getType()).getTitle());
                assertEquals(item.getDescription(), TabRegistry.tabMap.get(item.getType()).getLabel());
            }
        }
        // Comparing as lists also checks order: the map keys must follow the providers' order,
        // without the disabled type.
        assertEquals(expected, new ArrayList<>(TabRegistry.tabMap.keySet()));
        // The tab list must hold as many entries as there are registered types.
        assertEquals(expected.size(), TabRegistry.getTabList().size());
        // the tab source text is hidden in the sources, so it parses to nothing
        assertNull(TabRepository.INSTANCE.getSource());
    }

    /** Outside the main process the plugin leaves the registry alone. */
    @Test
    public void otherProcessRegistersNothing() {
        new AppInitializer().onAttach(RuntimeEnvironment.getApplication(), false);
        assertTrue(TabRegistry.tabMap.isEmpty());
    }
}
