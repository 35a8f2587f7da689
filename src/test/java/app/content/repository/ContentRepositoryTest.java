package app.content.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ad.cpu.cache.CpuAdRepository;
import ads.cpu.feed.SectionBase;
import app.activity.tracker.util.AppContextHolder;
import app.ads.core.util.Resource;
import app.auth.login.LoginSession;
import app.auth.login.NewsTab;
import app.pages.navigation.DisplaySettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

/** The feed pages the widgets and news lists load: from the Baidu content feed when the session names it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentRepositoryTest {
    /** The session id that selects the Baidu content feed (a hidden string, answered by its marker). */
    private static final String CPU_KEY = "StringDecoder_226";

    private final ContentRepository repository = ContentRepository.getInstance();

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        DisplaySettings.getInstance().setAutoRefresh(true);
    }

    private static void signIn(LoginSession.AuthCode code) {
        LoginSession session = new LoginSession(CPU_KEY);
        session.setAuthCode(code);
        DisplaySettings.getInstance().getResultLiveData().setValue(Resource.success(session));
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation<? super T>, Object> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        Object direct = call.invoke(new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                result.set(value);
            }
        });
        if (direct != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return (T) direct;
        }
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        if (result.get() instanceof kotlin.Result.Failure) {
            throw new AssertionError(((kotlin.Result.Failure) result.get()).exception);
        }
        return (T) result.get();
    }

    @Test
    public void firstPageComesFromTheContentFeedAndIsCached() {
        signIn(new LoginSession.AuthCode("app1", "sub"));
        assertSame(CpuAdRepository.getInstance(), repository.getActiveMessageSource());

        Resource<SectionBase> page = await(c -> repository.loadPages("", null, 1, c));
        assertTrue(page.toString(), page.isSuccess());
        assertFalse(page.getData().getItems().isEmpty());
        // page 1 is kept for the next start of its channel
        NewsTab tab = page.getData().getExtra();
        assertSame(page.getData(), await(c -> CpuAdRepository.getInstance().saveMessage(tab, c)));
    }

    @Test
    public void failedFirstPageKeepsItsErrorWithoutTheBundledAsset() {
        signIn(null);
        Resource<SectionBase> page = await(c -> repository.loadPages("", null, 1, c));
        assertFalse(page.isSuccess());
    }

    @Test
    public void channelTabsDependOnTheListType() {
        signIn(new LoginSession.AuthCode("app1", "sub"));
        Resource<List<NewsTab>> news = await(c -> repository.fetchPageList(0, c));
        Resource<List<NewsTab>> videos = await(c -> repository.fetchPageList(2, c));
        Resource<List<NewsTab>> other = await(c -> repository.fetchPageList(1, c));
        assertEquals(11, news.getData().size());
        assertEquals(8, videos.getData().size());
        assertTrue(other.getData().isEmpty());
    }
}
