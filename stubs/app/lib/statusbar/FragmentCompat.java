// Stand-in for the status-bar library's FragmentCompat (an ImmersionBar-style helper that is not
// in the project): keeps one holder per fragment tag, holding that fragment's helper.
package app.lib.statusbar;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public final class FragmentCompat {

    public static final class Holder {
        public static final FragmentCompat INSTANCE = new FragmentCompat();

        public FragmentHelper helper;
    }

    public final String tagPrefix = FragmentCompat.class.getName() + ".";

    private final Map<String, Holder> holders = new HashMap<>();

    public synchronized Holder obtainHolder(FragmentManager manager, String tag) {
        Holder holder = holders.get(tag);
        if (holder == null) {
            holder = new Holder();
            holders.put(tag, holder);
        }
        return holder;
    }
}
