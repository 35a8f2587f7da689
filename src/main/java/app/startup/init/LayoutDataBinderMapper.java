/*
 * Maps Android layout resource ids and layout tags to generated ViewDataBinding classes for
 * eighteen layouts, as a DataBinderMapper used by the androidx data binding runtime. A static
 * SparseIntArray turns a layout resource id into a local constant from 1 to 18. getDataBinder
 * switches on that constant, checks the root view's tag against an expected string, and builds the
 * matching binding class. Two nested tables run the other way: a tag-to-resource-id table for
 * getLayoutId and a one-entry table of binding variable names for convertBrIdToString.
 * collectDependencies hands the runtime two more mappers, so layouts this class does not list can
 * still be bound.
 */
package app.startup.init;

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

import app.ui.main.binding.layouts.Cv8BindingImpl;
import app.ui.main.binding.layouts.Cy4BindingImpl;
import app.ui.main.binding.layouts.DhqBindingImpl;
import app.ui.main.binding.layouts.FeBindingImpl;
import app.ui.main.binding.layouts.Gg3BindingImpl;
import app.ui.main.binding.layouts.Gh3BindingImpl;
import app.ui.main.binding.layouts.IcdBindingImpl;
import app.ui.main.binding.layouts.J5xBindingImpl;
import app.ui.main.binding.layouts.K98BindingImpl;
import app.ui.main.binding.layouts.K9wBindingImpl;
import app.ui.main.binding.layouts.L2uBindingImpl;
import app.ui.main.binding.layouts.M15BindingImpl;
import app.ui.main.binding.layouts.Nu4BindingImpl;
import app.ui.main.binding.layouts.Q5jBindingImpl;
import app.ui.main.binding.layouts.SfaBindingImpl;
import app.ui.main.binding.layouts.To6BindingImpl;
import app.ui.main.binding.layouts.V19BindingImpl;
import app.ui.main.binding.layouts.Z2BindingImpl;
import app.util.format.core.StringAppender;
import app.util.text.codec.impl.StringDecoder;

/**
 * Dispatch takes two steps, resource id to local constant and then constant to binding class, so a
 * new layout needs a constant, a LAYOUT_IDS entry and a switch case, or getDataBinder returns null
 * for it.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
  /**
   * Constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean that this mapper does not handle the layout.
   */
  private static final int LAYOUT_L2U = 1;

  private static final int LAYOUT_CV8 = 2;

  private static final int LAYOUT_GH3 = 3;

  private static final int LAYOUT_K9W = 4;

  private static final int LAYOUT_NU4 = 5;

  private static final int LAYOUT_V19 = 6;

  private static final int LAYOUT_DHQ = 7;

  private static final int LAYOUT_ICD = 8;

  private static final int LAYOUT_K98 = 9;

  private static final int LAYOUT_TO6 = 10;

  private static final int LAYOUT_M15 = 11;

  private static final int LAYOUT_J5X = 12;

  private static final int LAYOUT_FE = 13;

  private static final int LAYOUT_SFA = 14;

  private static final int LAYOUT_Q5J = 15;

  private static final int LAYOUT_Z2 = 16;

  private static final int LAYOUT_GG3 = 17;

  private static final int LAYOUT_CY4 = 18;

  /**
   * The initial capacity of 18 matches the entries put below, so the array does not grow in the
   * static initializer; keys are R.layout ids and values are the LAYOUT_ constants.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(18);

  static {
    // Order of registration does not matter, because each resource id maps to one constant.
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.l2u, LAYOUT_L2U);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.cv8, LAYOUT_CV8);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.gh3, LAYOUT_GH3);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.k9w, LAYOUT_K9W);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.nu4, LAYOUT_NU4);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.v19, LAYOUT_V19);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.dhq, LAYOUT_DHQ);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.icd, LAYOUT_ICD);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.k98, LAYOUT_K98);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.to6, LAYOUT_TO6);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.m15, LAYOUT_M15);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.j5x, LAYOUT_J5X);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.fe, LAYOUT_FE);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.sfa, LAYOUT_SFA);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.q5j, LAYOUT_Q5J);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.z2, LAYOUT_Z2);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.gg3, LAYOUT_GG3);
    LAYOUT_IDS.put(com.yzs.dorsalin.R.layout.cy4, LAYOUT_CY4);
  }

  /**
   * Being a separate nested class, this table is built only when getLayoutId first reads it, since
   * the JVM initializes a class on its first active use.
   */
  public static class LayoutIdLookup {
    /**
     * Maps a layout tag string to its resource id. Any tag absent here makes getLayoutId return 0,
     * and HashMap.put keeps only the last value stored under a repeated key.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(18);

    static {
      // Each key is computed during class initialization by one of two decoder calls, so a lookup
      // matches only if the decoder yields exactly the tag string passed to getLayoutId.
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 81), com.yzs.dorsalin.R.layout.l2u);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 53), com.yzs.dorsalin.R.layout.cv8);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 202), com.yzs.dorsalin.R.layout.gh3);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 43), com.yzs.dorsalin.R.layout.k9w);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 215), com.yzs.dorsalin.R.layout.nu4);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 137), com.yzs.dorsalin.R.layout.v19);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 28), com.yzs.dorsalin.R.layout.dhq);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 210), com.yzs.dorsalin.R.layout.icd);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 29), com.yzs.dorsalin.R.layout.k98);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 69), com.yzs.dorsalin.R.layout.to6);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 142), com.yzs.dorsalin.R.layout.m15);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 70), com.yzs.dorsalin.R.layout.j5x);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 78), com.yzs.dorsalin.R.layout.fe);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 210), com.yzs.dorsalin.R.layout.sfa);
      layoutIds.put(StringDecoder.decode(new byte[]{}, 216), com.yzs.dorsalin.R.layout.q5j);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 28), com.yzs.dorsalin.R.layout.z2);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 221), com.yzs.dorsalin.R.layout.gg3);
      layoutIds.put(NativeStringDecoder.decode(new byte[]{}, 32), com.yzs.dorsalin.R.layout.cy4);
    }

    private LayoutIdLookup() {}
  }

  public static class BrIdLookup {
    /**
     * Binding variable names indexed by id. Only id 0 is filled, so every other id has no entry.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, StringDecoder.decode(new byte[]{}, 190));
    }

    private BrIdLookup() {}
  }

  /**
   * The runtime is given these mappers in addition to this one, so layouts from the base adapters
   * library and from the tracker module's mapper can be resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added, and every call creates fresh instances of
    // them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.activity.tracker.AppDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
    // An unknown resource id gives 0 here, which skips the switch and reaches return null. For
    // example, R.layout.fe maps to 13, which selects case LAYOUT_FE.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag confirms which layout the view came from before a binding is built.
      final Object tag = view.getTag();
      // A view without a tag raises an exception here instead of returning null, so the caller
      // learns that the view was not set up as a data binding layout.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 51));
      }
      // Every case follows one pattern. It compares the expected string with the tag through
      // equals on the string side, so a tag that is not an equal String fails the match. On a
      // match it builds the binding, and otherwise it throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_L2U: {
          if(StringDecoder.decode(new byte[]{}, 66).equals(tag)) {
            return new L2uBindingImpl(mapperComponent, view);
          }
          // The tag that was found is passed to the message builder, so the exception text
          // includes it.
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 88, new StringBuilder(), tag));
        }
        case  LAYOUT_CV8: {
          if(StringDecoder.decode(new byte[]{}, 55).equals(tag)) {
            return new Cv8BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.formatDecoded(new byte[]{}, 220, new StringBuilder(), tag));
        }
        case  LAYOUT_GH3: {
          if(NativeStringDecoder.decode(new byte[]{}, 151).equals(tag)) {
            return new Gh3BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 35, new StringBuilder(), tag));
        }
        case  LAYOUT_K9W: {
          if(NativeStringDecoder.decode(new byte[]{}, 43).equals(tag)) {
            return new K9wBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.formatDecoded(new byte[]{}, 106, new StringBuilder(), tag));
        }
        case  LAYOUT_NU4: {
          if(StringDecoder.decode(new byte[]{}, 33).equals(tag)) {
            return new Nu4BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 72, new StringBuilder(), tag));
        }
        case  LAYOUT_V19: {
          if(StringDecoder.decode(new byte[]{}, 54).equals(tag)) {
            return new V19BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 57, new StringBuilder(), tag));
        }
        case  LAYOUT_DHQ: {
          if(StringDecoder.decode(new byte[]{}, 170).equals(tag)) {
            return new DhqBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.formatDecoded(new byte[]{}, 209, new StringBuilder(), tag));
        }
        case  LAYOUT_ICD: {
          if(NativeStringDecoder.decode(new byte[]{}, 253).equals(tag)) {
            return new IcdBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 56, new StringBuilder(), tag));
        }
        case  LAYOUT_K98: {
          if(NativeStringDecoder.decode(new byte[]{}, 204).equals(tag)) {
            return new K98BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 62, new StringBuilder(), tag));
        }
        case  LAYOUT_TO6: {
          if(NativeStringDecoder.decode(new byte[]{}, 132).equals(tag)) {
            return new To6BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.formatDecoded(new byte[]{}, 239, new StringBuilder(), tag));
        }
        case  LAYOUT_M15: {
          if(StringDecoder.decode(new byte[]{}, 28).equals(tag)) {
            return new M15BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 72, new StringBuilder(), tag));
        }
        case  LAYOUT_J5X: {
          if(StringDecoder.decode(new byte[]{}, 33).equals(tag)) {
            return new J5xBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.formatDecoded(new byte[]{}, 47, new StringBuilder(), tag));
        }
        case  LAYOUT_FE: {
          if(StringDecoder.decode(new byte[]{}, 9).equals(tag)) {
            return new FeBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 212, new StringBuilder(), tag));
        }
        case  LAYOUT_SFA: {
          if(NativeStringDecoder.decode(new byte[]{}, 177).equals(tag)) {
            return new SfaBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.formatDecoded(new byte[]{}, 245, new StringBuilder(), tag));
        }
        case  LAYOUT_Q5J: {
          if(StringDecoder.decode(new byte[]{}, 79).equals(tag)) {
            return new Q5jBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.formatDecoded(new byte[]{}, 96, new StringBuilder(), tag));
        }
        case  LAYOUT_Z2: {
          if(StringDecoder.decode(new byte[]{}, 73).equals(tag)) {
            return new Z2BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 114, new StringBuilder(), tag));
        }
        case  LAYOUT_GG3: {
          if(NativeStringDecoder.decode(new byte[]{}, 63).equals(tag)) {
            return new Gg3BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.formatDecoded(new byte[]{}, 148, new StringBuilder(), tag));
        }
        // This is the last case. There is no default branch, so a constant without a case falls
        // out of the switch and returns null.
        case  LAYOUT_CY4: {
          if(NativeStringDecoder.decode(new byte[]{}, 152).equals(tag)) {
            return new Cy4BindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException(StringAppender.appendDecoded(new byte[]{}, 212, new StringBuilder(), tag));
        }
      }
    }
    // Reached only for resource ids that LAYOUT_IDS does not hold.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the value meaning no layout, without touching the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // A miss yields 0 instead of unboxing null, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id other than 0.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id translation as the single-view overload; only the first view's tag is
    // checked.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A missing tag on the first view throws RuntimeException, as in the single-view overload.
      if(tag == null) {
        throw new RuntimeException(NativeStringDecoder.decode(new byte[]{}, 44));
      }
    }
    return null;
  }
}
