/*
 * Checks that an OnceObserver registered with observeForever on LiveData that already holds a
 * value skips that held value and passes each later value to the wrapped consumer.
 */
package app.livedata.once;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnceObserverTest {

    @Test
    public void theStickyValueIsSkippedAndLaterOnesDelivered() {
        // observeForever delivers the current value at once, so "old" is the value that must be
        // skipped.
        MutableLiveData<String> data = new MutableLiveData<>("old");
        List<String> seen = new ArrayList<>();
        data.observeForever(new OnceObserver<>(seen::add));

        data.setValue("new");
        data.setValue("newer");

        assertEquals(List.of("new", "newer"), seen);
    }
}
