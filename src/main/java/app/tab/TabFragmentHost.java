/*
 * Contract for a host that supplies tab-building code with a fragment manager, a lifecycle, a
 * TabLayout, a ViewPager2, the tab list and saved state. It also provides a factory for each tab's
 * view and a release hook. Setting up the interface's constant initialized calls initialize(),
 * which loads Holder first and then runs a decode whose result is dropped.
 */
package app.tab;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.model3.TabItem;
import app.util.text.codec.decode.StringDecoder;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public interface TabFragmentHost {
    final class Holder {
        public static final Holder INSTANCE = new Holder();

        static {
            StringDecoder.decodeString(new byte[]{}, 246);
        }
    }

    FragmentManager provideFragmentManager();
    Lifecycle getLifecycle2();
    TabLayout getTabLayout();
    ViewPager2 getViewPager();
    List<TabItem> getTabs();

    Bundle getSavedState();
    TabItemView createTabItem(Context context, TabItem tab, int position);

    /**
     * Interface fields are implicitly public static final, so this call runs once, when the
     * interface is initialized.
     */
    boolean initialized = initialize();
    static boolean initialize() {
        // Reading the field makes Holder's static initializer run first.
        Holder holder = Holder.INSTANCE;
        StringDecoder.decodeString(new byte[]{}, 17);
        return true;
    }

    void release();
}
