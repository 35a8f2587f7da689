package app.web.calendar.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import app.databinding.base.ModuleBinderMapper;

/**
 * Mapper of the calendar page module: its one binding layout, the calendar web page.
 */
public class CalendarBinderMapper extends ModuleBinderMapper {
    private static final String TAG_LS4 = "layout/ls4_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.ls4) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (TAG_LS4.equals(tag)) {
                return new CalendarWebBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for ls4 is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_LS4.equals(tag) ? R.layout.ls4 : 0;
    }
}
