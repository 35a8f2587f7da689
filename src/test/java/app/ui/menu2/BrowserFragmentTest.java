/*
 * Shows BrowserFragment, fills its adapter with two menu items, and checks that a bound row shows
 * its item's title and subtitle. Clicking that row must run that item's action and no other.
 */
package app.ui.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;
import com.yzs.dorsalin.Themed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ui.databinding.browser.ItemBrowserBinding;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserFragmentTest {

    @Test
    public void theMenuListShowsItsItemsAndAClickRunsTheItemsAction() {
        BrowserFragment fragment = Themed.show(AppCompatActivity.class, new BrowserFragment());

        RecyclerView recycler = fragment.binding.recycler;
        assertSame(fragment.getAdapter(), recycler.getAdapter());
        // The list starts with no items before setList is called.
        assertEquals(0, recycler.getAdapter().getItemCount());

        List<String> clicks = new ArrayList<>();
        // Each action is a Kotlin function returning Unit, so the Java lambdas return
        // Unit.INSTANCE after recording which item ran.
        fragment.getAdapter().setList(List.of(
                new MenuItem(R.drawable.a3e, "Bookmarks", "saved pages", 1, () -> { clicks.add("bookmarks"); return Unit.INSTANCE; }),
                new MenuItem(R.drawable.a3e, "History", "visited pages", 1, () -> { clicks.add("history"); return Unit.INSTANCE; })));
        // measure(0, 0) passes unspecified specs, and layout then gives the list real bounds, so
        // row view holders are created.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        ItemBrowserBinding row = ((com.chad.library.adapter.base.viewholder.BaseDataBindingHolder<ItemBrowserBinding>)
                recycler.findViewHolderForAdapterPosition(1)).getDataBinding();
        // The row at position 1 is checked, so binding by position is tested beyond the first row.
        assertEquals("History", row.title.getText().toString());
        assertEquals("visited pages", row.subtitle.getText().toString());

        row.getRoot().performClick();
        // Only the clicked row's action may run: the list must hold "history" and nothing else.
        assertEquals(List.of("history"), clicks);
    }
}
