/*
 * Loads ViewItem and ListItem implementations through AppFacade.builderFor and checks that three
 * tiles are found with their names and type numbers. The health entry must report two drawable
 * ids, and a HealthRouteProvider route must carry the health entry's description as its label.
 */
package app.plugin.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppHolder;
import app.support.context.AppFacade;
import app.view.item.ListItem;
import app.view.item.ViewItem;
import com.yzs.dorsalin.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolTilesTest {

    @Test
    public void toolTilesAreFoundThroughTheServiceTableWithTheirNamesAndIcons() {
        Application app = RuntimeEnvironment.getApplication();
        // AppHolder.application is set before anything is loaded.
        AppHolder.application = app;

        List<String> tiles = new ArrayList<>();
        for (ViewItem item : AppFacade.builderFor(ViewItem.class).load()) {
            // Each tile is written as class:name:type, so one contains check covers all three
            // values.
            tiles.add(item.getClass().getSimpleName() + ":" + item.getName() + ":" + item.getType());
        }
        // The whole list is the failure message, so a missing tile shows what was found instead.
        assertTrue(tiles.toString(), tiles.contains("DorsaLinService:Dorsalin:60009"));
        assertTrue(tiles.toString(), tiles.contains("ToolService:Tools:11001"));
        assertTrue(tiles.toString(), tiles.contains("HealthHomeEntry:Health:90501"));

        ViewItem health = new health.route.entry.HealthHomeEntry();
        // The asserts expect drawable ids back from getPosition and getSpanSize.
        assertEquals(R.drawable.tci, health.getPosition());
        assertEquals(R.drawable.cg7, health.getSpanSize());

        List<ListItem> routes = AppFacade.builderFor(ListItem.class).load();
        boolean healthRoute = false;
        for (ListItem route : routes) {
            // The |= keeps the flag true once any route matches.
            healthRoute |= route instanceof health.route.provider.HealthRouteProvider
                    && health.getDescription().equals(route.getLabel());
        }
        assertTrue(healthRoute);
    }
}
