/*
 * Maps two layout resource ids to their generated binding classes, checks each root view's tag
 * before building a binding, and turns layout names and binding-resource ids into ids and names. A
 * framework layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant, and that constant picks the switch case. Every tag, name and error text is a string
 * decoded when needed. Layouts not listed here are left to the four dependency mappers returned by
 * collectDependencies.
 */
package app.databinding8;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding.mapper.extended.ExtendedBinderMapper;
import app.main.tabs.databinding.AdStatsReporter;
import app.main.tabs.databinding.PlaceholderStubC;
import app.util.format.message.StringAppender;
import app.util.text.codec.decode.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding4.BindingMapper;
import app.main.base.CommonDataBinderMapper;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "layout not handled here".
   */
  private static final int LAYOUT_RBUE = 1;

  private static final int LAYOUT_RABU = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ve3, LAYOUT_RBUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rbu, LAYOUT_RABU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0, skips this block and reaches the final return of null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag was not inflated from a binding layout, so no binding can be built
      // and the call fails.
      if(tag == null) throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 165));
      switch(localizedLayoutId) {
        case LAYOUT_RBUE: {
          // The tag must equal the decoded expected tag; any other tag throws, and the message
          // includes the offending tag.
          if(StringDecoder.decodeString(new byte[]{}, 38).equals(tag)) {
            return new PlaceholderStubC(component, view);
          }
          throw new IllegalArgumentException(StringAppender.buildMessage(new byte[]{}, 175, new StringBuilder(), tag));
        }
        case LAYOUT_RABU: {
          if(NativeStringDecoder.decodeString(new byte[]{}, 73).equals(tag)) {
            return new AdStatsReporter(component, view);
          }
          throw new IllegalArgumentException(StringAppender.buildMessage(new byte[]{}, 95, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a name that is not in the map.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early here keeps views[0] below from failing on an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 18));
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0, the only key registered.
    return BrIdLookup.brIdNames.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new DataBinderMapperImpl());
    result.add(new CommonDataBinderMapper());
    result.add(new ExtendedBinderMapper());
    result.add(new BindingMapper());
    return result;
  }

  public static class BrIdLookup {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, StringDecoder.decodeString(new byte[]{}, 138));
    }
  }

  /**
   * Keys are decoded layout names and values are the same two layout ids that
   * INTERNAL_LAYOUT_ID_LOOKUP handles.
   */
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> idsByName = new HashMap<>(2);

    static {
      idsByName.put(NativeStringDecoder.decodeString(new byte[]{}, 127), R.layout.ve3);
      idsByName.put(StringDecoder.decodeString(new byte[]{}, 186), R.layout.rbu);
    }
  }
}
