/*
 * Loads every ViewItem implementation through AppFacade's service builder and checks that two
 * browser tiles are among them. Each tile is identified by a "name:type" string built from the
 * loaded item. AppHolder.application is set before the load.
 */
package app.service.impl;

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
import app.view.item.ViewItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserServiceTest {

    @Test
    public void browserTilesAreFoundThroughTheServiceTable() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.application = app;

        List<String> tiles = new ArrayList<>();
        for (ViewItem item : AppFacade.builderFor(ViewItem.class).load()) {
            tiles.add(item.getName() + ":" + item.getType());
        }

        // The list itself is the assertion message, so a failure prints every tile that was found.
        assertTrue(tiles.toString(), tiles.contains("Primary Browser:10086"));
        assertTrue(tiles.toString(), tiles.contains("Secondary Browser:10088"));
    }
}
