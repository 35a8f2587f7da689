/*
 * Runs a BaseWidget subclass inside a FragmentActivity through the fragment returned by
 * getFragment. TextWidget logs each callback to calls, so the test can check the order init,
 * ready, bind when the fragment is committed. It also checks that provideLayout's TextView becomes
 * rootView inside the fragment's view. Finally it checks that effectiveVisible follows resumed and
 * hidden state: true after resume, false after setHidden(true), true again after setHidden(false),
 * false once the host pauses.
 */
package feed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseWidgetTest {

    static class TextWidget extends BaseWidget {
        /**
         * Callbacks append in call order; the index checks below rely on nothing else writing to
         * this list.
         */
        final List<String> calls = new ArrayList<>();
        TextView text;

        @Override
        public void onViewReady(View rootView) {
            calls.add("ready");
        }

        /**
         * Reads getHostContext, so the widget must already know its host when this runs. The
         * TextView is kept in text so the test can compare it with rootView.
         */
        @Override
        public Object provideLayout() {
            text = new TextView(getHostContext());
            text.setText("widget");
            return text;
        }

        @Override
        public void initData(@Nullable Bundle savedInstanceState) {
            calls.add("init");
        }

        @Override
        public void bindPresenter() {
            calls.add("bind");
        }

        @Override
        public void onVisible() {
            calls.add("visible");
        }

        @Override
        public void onHide() {
            calls.add("hide");
        }
    }

    @Test
    public void widgetFragmentHostsTheWidgetViewAndTracksVisibility() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        TextWidget widget = new TextWidget();
        Fragment fragment = widget.getFragment();
        // Repeated calls return the same fragment, so committing it attaches this widget.
        assertSame(fragment, widget.getFragment());

        // The host is already resumed after setup. commitNow runs the transaction at once, so the
        // fragment is created and resumed before the asserts.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        assertSame(activity, widget.getHostActivity());
        assertSame(widget.text, widget.rootView);
        // The widget view sits as a child of the fragment's root view, not as the root itself.
        assertSame(widget.rootView.getParent(), fragment.getView());
        assertEquals("init", widget.calls.get(0));
        assertEquals("ready", widget.calls.get(1));
        assertEquals("bind", widget.calls.get(2));

        // the resumed fragment resumes the widget, shown to the user: it becomes visible
        assertTrue(widget.resumed);
        assertTrue(widget.effectiveVisible);
        assertTrue(widget.calls.contains("visible"));
        // setHidden(true) turns effectiveVisible false and leaves onHide as the latest callback.
        widget.setHidden(true);
        assertEquals(false, widget.effectiveVisible);
        assertEquals("hide", widget.calls.get(widget.calls.size() - 1));

        // shown again it is visible until its host pauses
        widget.setHidden(false);
        assertTrue(widget.effectiveVisible);
        // Pausing the host pauses the fragment, which turns effectiveVisible false although the
        // widget is no longer hidden.
        host.pause();
        assertEquals(false, widget.effectiveVisible);
    }
}
