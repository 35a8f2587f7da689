/*
 * Checks two list helpers. The first is the describers that turn a Gson-parsed AdSettings scene
 * into text. The second is a ResultLauncher adapter that binds a TextItem to a TextView row
 * through a registered TextItemAdapter.
 */
package app.asset.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdSettings;
import app.asset.list.model.TextItem;
import app.list.binding.ResultLauncher;
import kotlin.jvm.JvmClassMappingKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemDescriberTest {

    @Test
    public void scenesAreDescribedByNameNumberDetailAndPaths() {
        // The first scene has a path array and the second has none, so the describer is checked
        // for both shapes. k1 and l1 form the name:number prefix and m1 the detail.
        String json = "{\"l\":[{\"k1\":\"home\",\"l1\":\"3\",\"m1\":\"top\",\"path\":[\"a\",\"b\"]},"
                + "{\"k1\":\"detail\",\"l1\":\"7\",\"m1\":\"side\"}]}";
        List<AdSettings.AdScene> scenes = new Gson().fromJson(json, AdSettings.class).getSceneList();

        assertEquals("home:3", ItemLabelMapper.INSTANCE.invoke(scenes.get(0)).toString());
        String withPaths = ItemDescriber.INSTANCE.invoke(scenes.get(0)).toString();
        assertTrue(withPaths, withPaths.startsWith("home:3") && withPaths.contains("top") && withPaths.contains("a") && withPaths.contains("b"));
        String plain = ItemDescriber.INSTANCE.invoke(scenes.get(1)).toString();
        // Without paths the description still starts with name:number and ends with the detail
        // followed by a closing bracket.
        assertTrue(plain, plain.startsWith("detail:7") && plain.endsWith("side]"));
    }

    @Test
    public void textItemsAreBoundToTheirRow() {
        ResultLauncher adapter = new ResultLauncher();
        // The adapter looks up its binder by Kotlin class, so the Java class is converted with
        // getKotlinClass before registering.
        adapter.register(JvmClassMappingKt.getKotlinClass(TextItem.class), new TextItemAdapter());
        List<Object> items = new ArrayList<>();
        items.add(new TextItem("scene home:3"));
        adapter.setItems(items);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // createViewHolder and bindViewHolder are called directly without a RecyclerView, and the
        // row's itemView is itself the TextView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals("scene home:3", ((TextView) holder.itemView).getText().toString());
    }
}
