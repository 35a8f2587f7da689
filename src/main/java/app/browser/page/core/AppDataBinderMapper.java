/*
 * Resolves data-binding classes for the two layouts in this module and lists other mappers for the
 * binding framework to consult for the rest. A view's layout id is first mapped to a local index.
 * Its root tag must then equal an expected decoded string before the matching binding
 * implementation is built. `LayoutIds` and `BrIds` supply the reverse lookups from tag to layout
 * id and from binding id to name.
 */
package app.browser.page.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.extra.content.detail.DetailBinderMapper;
import ui.binding.browser.PageItemBindingImpl;
import ui.binding.browser.ProgressPageBindingImpl;
import app.modules.ui.components.chart.ChartBinderMapper;
import app.util.format.builder.DebugLogger;
import app.util.text.codec.strings.StringDecoder;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * These values must equal the indexes put into the lookup table, because the switch in
   * `getDataBinder` dispatches on them.
   */
  private static final int LAYOUT_SFI = 1;

  private static final int LAYOUT_PCA = 2;

  // Maps layout resource ids to the local binder indexes used below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sfi, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pca, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 13 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ChartBinderMapper());
    result.add(new app.modules.ui.components.binding.BindingMapper());
    result.add(new app.modules.ui.components.data.ModuleDataBinderMapper());
    result.add(new app.databinding.feature.FeatureBinderMapper());
    result.add(new app.binding.generated.LayoutBinderMapper());
    result.add(new app.common.tracker.TrackerBinderMapper());
    result.add(new app.deeplink.router.ProfileBinderMapper());
    result.add(new app.common.layout.LayoutDataBinderMapper());
    result.add(new app.extra.main.ExtraBinderMapper());
    result.add(new app.extra.content.cache.CacheBinderMapper());
    result.add(new DetailBinderMapper());
    result.add(new app.extra.content.link.LinkBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // `SparseIntArray.get` yields 0 for an unmapped key, so any layout outside this module skips
    // the checks and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing root tag means the view was not inflated through data binding, so it fails
      // before any binding object is created.
      if(tag == null)  {
        throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 162));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SFI: {
          // The tag must match exactly; a mismatch throws with the actual tag included in the
          // message, instead of building a binding on the wrong layout.
          if(!StringDecoder.decode(new byte[]{}, 15).equals(tag)) {
            throw new IllegalArgumentException(DebugLogger.formatWithTag(new byte[]{}, 112, new StringBuilder(), tag));
          }
          return new PageItemBindingImpl(component, view);
        }
        case  LAYOUT_PCA: {
          if(!StringDecoder.decode(new byte[]{}, 77).equals(tag)) {
            throw new IllegalArgumentException(DebugLogger.formatWithValue(new byte[]{}, 116, new StringBuilder(), tag));
          }
          return new ProgressPageBindingImpl(component, view);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Both a null tag and an unknown tag resolve to 0, the same "no layout" value the lookup above
    // treats as unmapped.
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null view array returns null before `views[0]` would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null; this method has no branch that
      // builds a binding.
      final Object tag = views[0].getTag();
      if(tag == null)  {
        throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 244));
      }
    }
    return null;
  }

  public static class LayoutIds {
    private LayoutIds() {
    }

    /**
     * Keys are decoded tag strings, filled once when the class loads, and are meant to be read
     * only through `getLayoutId`.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 113), R.layout.sfi);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 202), R.layout.pca);
    }
  }

  public static class BrIds {
    private BrIds() {
    }

    /**
     * Maps binding ids 0 to 5 to their names; `convertBrIdToString` returns null for any id
     * outside that range.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(6);

    static {
      brNames.put(0, StringDecoder.decode(new byte[]{}, 48));
      brNames.put(1, StringDecoder.decode(new byte[]{}, 128));
      brNames.put(2, StringDecoder.decode(new byte[]{}, 97));
      brNames.put(3, StringDecoder.decode(new byte[]{}, 137));
      brNames.put(4, NativeStringDecoder.decode(new byte[]{}, 226));
      brNames.put(5, StringDecoder.decode(new byte[]{}, 189));
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIds.brNames.get(id);
  }
}
