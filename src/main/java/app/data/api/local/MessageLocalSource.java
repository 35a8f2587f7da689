/*
 * Declares coroutine-style local storage operations for message sections and news tabs; each takes
 * a Continuation and returns Object.
 */
package app.data.api.local;

import java.util.List;

import kotlin.coroutines.Continuation;

import ads.cpu.feed.SectionBase;
import app.auth.login.NewsTab;
import app.ads.core.util.Resource;

public interface MessageLocalSource {
    Object saveMessage(NewsTab tab, Continuation<? super SectionBase> continuation);

    Object deleteMessage(SectionBase item, Continuation<? super Boolean> continuation);

    /**
     * Reads are keyed by a string and filtered by an integer status, with results wrapped in
     * Resource.
     */
    Object fetchMessage(String key, int status, Continuation<? super Resource<SectionBase>> continuation);

    Object updateMessage(String key, NewsTab tab, int status, Continuation<? super Resource<SectionBase>> continuation);

    Object loadMessages(int status, Continuation<? super Resource<List<NewsTab>>> continuation);
}
