/*
 * Maps Android layout resource ids to the generated binding classes for data binding. LAYOUT_IDS
 * turns a resource id into an internal index from 1 to 5, and getDataBinder uses that index to
 * pick a binding constructor, but only after the view's tag equals an expected decoded string. Any
 * other tag throws. The View[] overload only validates tags and builds nothing. LayoutIdLookup and
 * BrNameLookup back the reverse lookups by layout name and by BR id. collectDependencies adds the
 * base-adapters mapper alongside this one.
 */
package app.activity.tracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ui.databinding.LayoutBinding5;
import app.core.ui.databinding.LayoutBinding4;
import app.core.ui.databinding.LayoutBinding3;
import app.core.ui.databinding.LayoutBinding2;
import app.core.ui.databinding.LayoutBinding1;
import app.util.strings.codec.decoder.StringDecoder;
import app.util.text.builder.StringAppender;

public class AppDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_ID_1 = 1;

    private static final int LAYOUT_ID_2 = 2;

    private static final int LAYOUT_ID_3 = 3;

    private static final int LAYOUT_ID_4 = 4;

    private static final int LAYOUT_ID_5 = 5;

    /**
     * Keys are R.layout ids and values are the internal indexes 1 to 5. SparseIntArray.get returns
     * 0 for an absent key, so both getDataBinder overloads read 0 as "not this module's layout".
     */
    private static final SparseIntArray LAYOUT_IDS=new SparseIntArray(5);

    static {
        LAYOUT_IDS.put(R.layout.item_routes_search_name, 1);
        LAYOUT_IDS.put(R.layout.adapter_tracker, 2);
        LAYOUT_IDS.put(R.layout.item_score_material, 3);
        LAYOUT_IDS.put(R.layout.item_volume_header, 4);
        LAYOUT_IDS.put(R.layout.activity_tracker_list, 5);
    }

    @Override
    public List<DataBinderMapper> collectDependencies()
    {

        ArrayList<DataBinderMapper> list=new ArrayList<>(1);
        // The library mapper is returned as a dependency so that the merged androidx mapper also
        // asks it about layouts this class does not know.
        list.add(new DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int paramInt)
    {

        // SparseArray.get returns null for an unregistered id, and only id 0 is registered in
        // BR_NAMES.
        String str = BrNameLookup.BR_NAMES.get(paramInt);
        return str;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent paramDataBindingComponent, View paramView, int paramInt)
    {

        // From here on paramInt holds the internal index, not the resource id. For example,
        // R.layout.adapter_tracker becomes 2, which later selects LayoutBinding2.
        paramInt = LAYOUT_IDS.get(paramInt);
        if (paramInt <= 0) {return null;}
        // A view without a tag stops with a RuntimeException before any case is tried.
        Object localObject = paramView.getTag();
        if (localObject == null)
        { String message = NativeStringDecoder.decodeString(new byte[]{}, 187);
            throw new RuntimeException(message);
        }
        // 视图 tag 必须与布局对应，否则抛出异常
        ViewDataBinding binding;
        // In each case the tag is compared with that layout's expected string. A match returns the
        // new binding. Any other tag throws IllegalArgumentException, with a message built from a
        // decoded prefix and the tag itself. The default case leaves binding null, which is
        // returned at the end.
        switch (paramInt)
        {
            default:
                binding = null;
                break;
            case 3:
            {
                if (StringDecoder.decode(new byte[]{}, 205).equals(localObject)) {
                    return new LayoutBinding3(paramDataBindingComponent, paramView);
                }
                String message = StringAppender.concatDecoded(new byte[]{}, 38, new StringBuilder(), localObject);
                throw new IllegalArgumentException(message);
            }
            case 4:
            {
                if (NativeStringDecoder.decodeString(new byte[]{}, 219).equals(localObject)) {
                    return new LayoutBinding4(paramDataBindingComponent, paramView);
                }
                String message = StringAppender.concatDecoded(new byte[]{}, 150, new StringBuilder(), localObject);
                throw new IllegalArgumentException(message);
            }
            case 5:
            {
                if (NativeStringDecoder.decodeString(new byte[]{}, 11).equals(localObject)) {
                    return new LayoutBinding5(paramDataBindingComponent, paramView);
                }
                String message = StringAppender.appendDecoded(new byte[]{}, 74, new StringBuilder(), localObject);
                throw new IllegalArgumentException(message);
            }
            case 2:
            {
                if (NativeStringDecoder.decodeString(new byte[]{}, 44).equals(localObject)) {
                    return new LayoutBinding2(paramDataBindingComponent, paramView);
                }
                String message = StringAppender.appendDecoded(new byte[]{}, 11, new StringBuilder(), localObject);
                throw new IllegalArgumentException(message);
            }
            case 1:
            {
                if (NativeStringDecoder.decodeString(new byte[]{}, 197).equals(localObject)) {
                    return new LayoutBinding1(paramDataBindingComponent, paramView);
                }
                String message = StringAppender.appendDecoded(new byte[]{}, 53, new StringBuilder(), localObject);
                throw new IllegalArgumentException(message);
            }
        }
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent paramDataBindingComponent, View[] paramArrayOfView, int paramInt)
    {
        // Throws only when the array is non-empty, the layout is known here and the first view has
        // no tag. Every other path, including known layouts with tagged views, returns null.
        if ((paramArrayOfView != null) && (paramArrayOfView.length != 0) && (LAYOUT_IDS.get(paramInt) > 0) && (paramArrayOfView[0].getTag() == null)) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 7));
        }
        return null;
    }

    @Override
    public int getLayoutId(String paramString) {

        // A null name returns 0 without a map lookup. Names missing from the map also give 0.
        if (paramString == null) {return 0;}
        Integer num = LayoutIdLookup.LAYOUT_NAME_IDS.get(paramString);

        int res = num != null ? num.intValue() : 0;
        return res;
    }


    public static class BrNameLookup
    {

        /**
         * Holds a single entry, for BR id 0, whose name is decoded once when the class loads.
         */
        public static final SparseArray<String> BR_NAMES=new SparseArray<>(1);

        static {
            BR_NAMES.put(0, StringDecoder.decode(new byte[]{}, 13));
        }

        private BrNameLookup()
        {}
    }


    public static class LayoutIdLookup
    {

        /**
         * Keys are decoded layout names and values are R.layout ids, the reverse direction of
         * LAYOUT_IDS.
         */
        public static final HashMap<String, Integer> LAYOUT_NAME_IDS=new HashMap<>(5);

        static {
            LAYOUT_NAME_IDS.put(NativeStringDecoder.decodeString(new byte[]{}, 83), Integer.valueOf(R.layout.adapter_tracker));
            LAYOUT_NAME_IDS.put(NativeStringDecoder.decodeString(new byte[]{}, 79), Integer.valueOf(R.layout.activity_tracker_list));
            LAYOUT_NAME_IDS.put(NativeStringDecoder.decodeString(new byte[]{}, 165), Integer.valueOf(R.layout.item_volume_header));
            LAYOUT_NAME_IDS.put(NativeStringDecoder.decodeString(new byte[]{}, 153), Integer.valueOf(R.layout.item_score_material));
            LAYOUT_NAME_IDS.put(StringDecoder.decode(new byte[]{}, 127), Integer.valueOf(R.layout.item_routes_search_name));

        }

        private LayoutIdLookup()
        {}
    }


}
