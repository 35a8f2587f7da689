/*
 * Repository contract in Kotlin coroutine form. Each method except getCacheAgeMillis takes a
 * Continuation and returns Object, either the result directly or the coroutine suspension marker.
 * Fetch methods deliver an ApiResponse wrapping ConfigPayload, PartContext, HistoryItem,
 * ConfigEntry or a list of EventMessage. The save, remove and update methods take an ApiResponse
 * and report a Boolean through the continuation.
 */
package app.data.repo;

import app.config.remote3.ConfigEntry;
import app.config.remote3.ConfigPayload;
import app.config.remote3.HistoryItem;
import app.config.remote3.PartContext;
import app.net.event.ApiResponse;
import app.net.event.EventMessage;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface Store {

    Object fetchFirstEntry(Continuation<? super ApiResponse<ConfigPayload>> continuation);

    Object fetchTimedEntry(Continuation<? super ApiResponse<PartContext>> continuation);

    Object fetchLatestResult(Continuation<? super ApiResponse<HistoryItem>> continuation);

    Object saveResult(ApiResponse<HistoryItem> apiResponse, Continuation<? super Boolean> continuation);

    Object fetchEntry(Continuation<? super ApiResponse<ConfigEntry>> continuation);

    Object fetchEntryList(Continuation<? super ApiResponse<List<EventMessage>>> continuation);

    Object fetchResult(Continuation<? super ApiResponse<HistoryItem>> continuation);

    Object fetchEntryWithTag(Continuation<? super ApiResponse<ConfigPayload>> continuation);

    Object fetchCachedEntry(Continuation<? super ApiResponse<PartContext>> continuation);

    Object fetchCachedResult(Continuation<? super ApiResponse<HistoryItem>> continuation);

    Object fetchPendingEntry(Continuation<? super ApiResponse<ConfigEntry>> continuation);

    Object removeEntry(ApiResponse<ConfigEntry> apiResponse, Continuation<? super Boolean> continuation);

    Object removeTimedEntry(ApiResponse<PartContext> apiResponse, Continuation<? super Boolean> continuation);

    Object fetchNextEntry(Continuation<? super ApiResponse<ConfigPayload>> continuation);

    /**
     * Plain synchronous call that returns directly without a continuation.
     */
    long getCacheAgeMillis();

    Object fetchTimedEntryBy(Continuation<? super ApiResponse<PartContext>> continuation);

    /**
     * The list is typed as Object elements, and the merged response is likewise an ApiResponse of
     * Object.
     */
    Object mergeEntries(List<Object> list, Continuation<? super ApiResponse<Object>> continuation);

    Object updateEntry(ApiResponse<ConfigPayload> apiResponse, Continuation<? super Boolean> continuation);
}
