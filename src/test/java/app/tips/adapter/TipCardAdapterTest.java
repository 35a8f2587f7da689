/*
 * Checks the row binding of two list adapters. TipCardAdapter shows the tip text, with an expand
 * toggle and a five-line cap only for long text. TipTextAdapter shows a menu entry's title and
 * icon. bindRow creates and binds one view holder the way a RecyclerView would, and each test
 * reads the row's views through HealthViewHolder.
 */
package app.tips.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.model.KnowledgeEntity;
import app.db.model.MenuEntry;
import app.main.tips.ui.databinding.CopyItemViews;
import app.main.tips.ui.databinding.TipItemViews;
import app.main.tips.ui.item.TipItem;
import app.widget.list.adapter.base.holder.HealthViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TipCardAdapterTest {

    /**
     * The RecyclerView only serves as the parent for inflation. The view type is taken from the
     * position, so each row gets the layout its adapter chooses.
     */
    private static BaseViewHolder bindRow(Activity activity, com.chad.library.adapter.base.BaseQuickAdapter<Object, BaseViewHolder> adapter, int position) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void tipCardsShowTheTipAndTheToggleOnlyForLongText() {
        // setup() moves the activity through create, start and resume, so rows are inflated with a
        // live activity context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sixty 'x' characters: the new char array holds only '\0', and each one is replaced.
        String longTitle = new String(new char[60]).replace('\0', 'x');
        TipCardAdapter adapter = new TipCardAdapter();
        adapter.setList(new ArrayList<>(Arrays.asList(
                new TipItem(new KnowledgeEntity(longTitle, "c", 1), true),
                new TipItem(new KnowledgeEntity("short", "c", 1), false))));

        TipItemViews first = (TipItemViews) ((HealthViewHolder) bindRow(activity, adapter, 0)).getViews();
        assertNotNull(first);
        assertEquals(longTitle, first.content.getText().toString());
        assertEquals(View.VISIBLE, first.expandText.getVisibility());
        // Long text: the toggle is visible and the content is capped at 5 lines.
        assertEquals(5, first.content.getMaxLines());

        TipItemViews second = (TipItemViews) ((HealthViewHolder) bindRow(activity, adapter, 1)).getViews();
        assertEquals("short", second.content.getText().toString());
        assertEquals(View.GONE, second.expandText.getVisibility());
        // Short text: there is no toggle, and MAX_VALUE lines means no cap.
        assertEquals(Integer.MAX_VALUE, second.content.getMaxLines());
    }

    @Test
    public void menuRowsShowTitleAndIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TipTextAdapter adapter = new TipTextAdapter();
        // The click action is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        adapter.setList(new ArrayList<>(Arrays.asList(new MenuEntry(R.drawable.hph, "Tips", "", () -> kotlin.Unit.INSTANCE))));

        CopyItemViews row = (CopyItemViews) ((HealthViewHolder) bindRow(activity, adapter, 0)).getViews();
        assertEquals("Tips", row.text.getText().toString());
        // A non-null drawable shows that the entry's drawable resource was set on the icon.
        assertNotNull(((ImageView) row.icon).getDrawable());
    }
}
