/*
 * Checks how TabRepository turns tab JSON into tabs. The JSON is a data list whose entries have a
 * type t and an optional a. Entries keep their order; types with no TabRegistry definition or no
 * registered route are dropped; tabs with an a follow the player setting. setUp fills TabRegistry
 * with four definitions and registers routes for three of them. tearDown clears the source, the
 * player control and the registry, because these are static and would otherwise carry over to the
 * next test.
 */
package app.tabs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppHolder;
import app.model3.MediaResponse;
import app.model3.TabItem;
import app.router.core.Router;
import app.tabs.settings.SettingsHolder;
import app.tabs.ui.data.TabRegistry;
import app.ui.fragment.ViewCacheFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabRepositoryTest {

    @Before
    public void setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication();
        TabRegistry.tabMap.clear();
        TabRegistry.tabMap.put(1, new TabItem(1, 0, 0, "News", "", "/tabs/news", null));
        TabRegistry.tabMap.put(2, new TabItem(2, 0, 0, "Video", "", "/tabs/video", null));
        TabRegistry.tabMap.put(3, new TabItem(3, 0, 0, "Tools", "", "/tabs/tools", null));
        // Type 4 points at /tabs/unrouted, which is never registered, so it has no page.
        TabRegistry.tabMap.put(4, new TabItem(4, 0, 0, "Mine", "", "/tabs/unrouted", null));
        // Every route maps to ViewCacheFragment, so the class of each kept tab's fragment can be
        // checked.
        Router.register("/tabs/news", ViewCacheFragment.class);
        Router.register("/tabs/video", ViewCacheFragment.class);
        Router.register("/tabs/tools", ViewCacheFragment.class);
    }

    @After
    public void tearDown() {
        TabRepository.INSTANCE.setSource(null);
        SettingsHolder.playerControl.setValue(null);
        TabRegistry.tabMap.clear();
    }

    private static List<Integer> types(List<TabItem> tabs) {
        List<Integer> types = new ArrayList<>();
        for (TabItem tab : tabs) {
            types.add(tab.getType());
        }
        return types;
    }

    private static void loadJson(String json) {
        // Gson maps the JSON onto MediaResponse, which becomes the repository's source.
        TabRepository.INSTANCE.setSource(new Gson().fromJson(json, MediaResponse.class));
    }

    @Test
    public void tabJsonKeepsItsOrderAndDropsTabsWithoutDefinitionOrRoute() {
        // Types 3, 1, 9, 4, 2 in this order. After dropping 9 and 4, 3, 1, 2 remains.
        loadJson("{\"data\":[{\"t\":3},{\"t\":1},{\"t\":9},{\"t\":4},{\"t\":2}]}");

        List<TabItem> tabs = TabRepository.INSTANCE.loadTabs();

        // type 9 has no tab definition and type 4 no routed page; the first tab is the default one
        assertEquals(List.of(3, 1, 2), types(tabs));
        for (TabItem tab : tabs) {
            assertTrue(tab.getFragment() instanceof ViewCacheFragment);
        }
        // loadTabs also stores its result, which getTabs then returns.
        assertEquals(tabs, TabRepository.INSTANCE.getTabs());
    }

    @Test
    public void playerDependentTabsFollowThePlayer() {
        loadJson("{\"data\":[{\"t\":1,\"a\":1},{\"t\":2,\"a\":2},{\"t\":3}]}");

        // no player: count 1 tabs are left out, count 2 tabs shown
        assertEquals(List.of(2, 3), types(TabRepository.INSTANCE.loadTabs()));

        // With a player control set (this one answers false), the choice flips: the a=1 tab is
        // shown and the a=2 tab is hidden, giving 1, 3.
        SettingsHolder.playerControl.setValue(() -> false);
        assertEquals(List.of(1, 3), types(TabRepository.INSTANCE.loadTabs()));
    }

    @Test
    public void noTabJsonOrAnEmptyOneGivesNoTabs() {
        // With no source set at all, loadTabs returns an empty list rather than failing.
        assertTrue(TabRepository.INSTANCE.loadTabs().isEmpty());

        loadJson("{\"data\":[]}");
        assertTrue(TabRepository.INSTANCE.loadTabs().isEmpty());
    }
}
