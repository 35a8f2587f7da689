package app.download.receiver;

import android.app.Application;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHandlerTest {

    @Test
    public void aDownloadWithoutAddressOrLengthIsDroppedBeforeTheRouterIsAsked() {
        // the router is not set up: asking it would fail
        DownloadHandler handler = new DownloadHandler();
        handler.onDownloadStart(null, "agent", "", "application/zip", 10L);
        handler.onDownloadStart("", "agent", "", "application/zip", 10L);
        handler.onDownloadStart("http://localhost/a.zip", "agent", "", "application/zip", 0L);
    }

    // The page service's route path is hidden text; its marker is not an absolute path, so the
    // router refuses it and a real download never reaches the service.
    @Test(expected = HandlerException.class)
    public void aDownloadAsksTheRouterForThePageService() {
        ARouter.init(RuntimeEnvironment.getApplication());
        new DownloadHandler().onDownloadStart("http://localhost/a.zip", "agent", "", "application/zip", 10L);
    }
}
