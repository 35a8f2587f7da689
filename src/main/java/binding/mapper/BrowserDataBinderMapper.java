package binding.mapper;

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

import app.detail.module.agreement.LayoutDataBinderMapper;
import app.main.mapper.databinding.PlaceholderStubC;
import app.main.startup.router.AdInitListener;
import app.util.string.builder.StringAppender;
import app.util.text.codec.decoder.StringDecoder;

public class BrowserDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_COUNT = 1;

    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(LAYOUT_COUNT);

    static {
        LAYOUT_IDS.put(R.layout.qvc, 1);

    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> binders = new ArrayList<>(18);
        binders.add(new DataBinderMapperImpl());
        binders.add(new app.common.base.CommonDataBinderMapper());
        binders.add(new app.binding.mapper.extended.ExtendedBinderMapper());
        binders.add(new app.business.binding.BindingMapper());
        binders.add(new app.media.core.ui.chart.ChartBinderMapper());
        binders.add(new app.media.core.ui.play.BindingMapper());
        binders.add(new app.media.core.ui.common.AppDataBinderMapper());
        binders.add(new app.video.core.binding.PlaceholderStubB());
        binders.add(new app.binding.generated.LayoutBinderMapper());
        binders.add(new app.main.tracker.AppDataBinderMapper());
        binders.add(new AdInitListener());
        binders.add(new app.main.startup.init.LayoutDataBinderMapper());
        binders.add(new app.main.settings.SettingsBinderMapper());
        binders.add(new app.main.feedback.LayoutDataBinderMapper());
        binders.add(new app.detail.core.binding.AppDataBinderMapper());
        binders.add(new LayoutDataBinderMapper());
        binders.add(new app.detail.module.info.DetailBinderMapper());
        binders.add(new app.detail.module.deeplink.BindingMapper());

        return binders;
    }

    /**
     * Returns the name registered for a BR id.
     *
     * @param localId The BR id you want to resolve to a String.
     * @return The String that corresponds to the given id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String id = BrIdHolder.BR_IDS.get(localId);
        return id;
    }

    /**
     * Returns the ViewDataBinder for a View.
     *
     * @param bindingComponent The DataBindingComponent passed into the binding process.
     * @param view The View that is being bound
     * @param layoutId The layout resource id of the layout that was bound to get the View.
     * @return A ViewDataBinding for the given View, layout id pair.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 236));
            }
            switch (localizedLayoutId) {

                case  1 : {
                    if ((StringDecoder.decode(new byte[]{}, 240)).equals(tag)) {
                        return new PlaceholderStubC(bindingComponent, view);
                    }
                    StringBuilder builder = new StringBuilder();
                    throw new IllegalArgumentException(StringAppender.decodeAndAppend(new byte[]{}, 223, builder, tag));
                }

                default: break;
            }
        }
        return null;
    }

    /**
     * Converts a layout file name to its corresponding id.
     *
     * @param tag The layout file name which is used in the xml file as layout file name excluding
     *            extension
     * @return The id which can be used as the layout id, or 0 if the name is unknown.
     *
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdHolder.LAYOUT_IDS_BY_NAME.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Checks the root views of a layout with multiple roots; no binding is created for them.
     *
     * @param bindingComponent The DataBindingComponent passed into the binding process.
     * @param views The root Views being bound.
     * @param layoutId The layout id, as typically returned by {@link #getLayoutId(String)}.
     * @return Always null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            if (LAYOUT_IDS.get(layoutId) > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    String message = StringDecoder.decode(new byte[]{}, 148);
                    throw new RuntimeException(message);
                }
            }
            return null;
        }
           return null;
    }

    public static class LayoutIdHolder {
        public static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<>(LAYOUT_COUNT);
        static {
            LAYOUT_IDS_BY_NAME.put(NativeStringDecoder.decode(new byte[]{}, 70), R.layout.qvc);

        }


        private LayoutIdHolder() {
        }
    }


    public static class BrIdHolder {
        public static final SparseArray<String> BR_IDS = new SparseArray<>(LAYOUT_COUNT+5);
        static {
            BR_IDS.put(0, NativeStringDecoder.decode(new byte[]{}, 37));
            BR_IDS.put(1, NativeStringDecoder.decode(new byte[]{}, 54));
            BR_IDS.put(2, StringDecoder.decode(new byte[]{}, 16));
            BR_IDS.put(3, StringDecoder.decode(new byte[]{}, 45));
            BR_IDS.put(4, NativeStringDecoder.decode(new byte[]{}, 11));
            BR_IDS.put(5, NativeStringDecoder.decode(new byte[]{}, 69));

        }

        private BrIdHolder() {
        }
    }
}
