/*
 * Same mapper contract as AppDataBinderMapper, but with twelve dependency mappers. The shared and
 * settings mappers from that list are left out, and the rest keep the same relative order. Binder
 * lookups return null unless viewIds holds a positive entry for the layout and the view's tag is
 * missing, in which case they throw. Layout and binding-id lookups read the nested static tables.
 */
package app.databinding.feature;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatureBinderMapper extends DataBinderMapper {

  /**
   * Starts empty, and an absent layoutId reads as 0, so the tag checks run only for ids that have
   * a positive value.
   */
  private static final SparseIntArray viewIds = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the twelve mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.modules.ui.components.chart.ChartBinderMapper());
    result.add(new app.modules.ui.components.binding.BindingMapper());
    result.add(new app.modules.ui.components.data.ModuleDataBinderMapper());
    result.add(new app.binding.generated.LayoutBinderMapper());
    result.add(new app.common.tracker.TrackerBinderMapper());
    result.add(new app.deeplink.router.ProfileBinderMapper());
    result.add(new app.common.layout.LayoutDataBinderMapper());
    result.add(new app.extra.main.ExtraBinderMapper());
    result.add(new app.extra.content.cache.CacheBinderMapper());
    result.add(new app.extra.content.detail.DetailBinderMapper());
    result.add(new app.extra.content.link.LinkBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = viewIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Throws rather than returning null when a layout with a positive entry arrives with an
        // untagged view.
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 235));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Yields 0 both for a null tag and for any tag the table does not hold.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than the six keys 0 through 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Skip all of the calls to getTag() if the length is zero
    if (views == null || views.length == 0) {
      return null;
    }
    // Reached only with at least one view, so index 0 below is within bounds.
    int localizedLayoutId = viewIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 18));
      }
    }
    return null;
  }

  /**
   * Filled by the static initializer on first access; the private constructor prevents instances.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, NativeStringDecoder.decodeString(new byte[]{}, 254));
      sKeys.put(1, NativeStringDecoder.decodeString(new byte[]{}, 150));
      sKeys.put(2, app.security.text.codec.impl.StringDecoder.decode(new byte[]{}, 119));
      sKeys.put(3, NativeStringDecoder.decodeString(new byte[]{}, 26));
      sKeys.put(4, app.security.text.codec.impl.StringDecoder.decode(new byte[]{}, 207));
      sKeys.put(5, NativeStringDecoder.decodeString(new byte[]{}, 19));
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds no entries in this class, so every lookup misses and getLayoutId returns 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
