/*
 * Routes a deep-link request once an earlier lifecycle step reports done. It first copies the
 * URI's query parameters into the request extras. It then either resolves an Intent stored in the
 * extras through the package manager, or picks registered components for the URI. For registered
 * components, the first-ranked of kinds 1, 2 and 3 is kept in that order of preference, along with
 * every kind-4 entry, and each must match scheme, host and path. Each match gets its dependency
 * components dispatched with a callback that launches the link. With no match, the request is
 * cleared instead.
 */
package app.intent.deeplink;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;

import app.intent.core.component.ComponentInfo;
import app.intent.core.component.ComponentInfoRegistry;
import app.support.util.TaggedLogger;
import sdk.core.support.util.TextUtils2;
import app.support.format.decode.StringAppender;
import app.support.text.decode.StringDecoder;

/**
 * A lifecycle callback whose onDone runs the whole routing pass for the owner request of its
 * target.
 */
public class DeepLinkRouter implements LifecycleComponent.LifecycleCallback {
    /**
     * Supplies the owner request and the extras handed to the component builder and to each
     * launch.
     */
    public final ComponentTarget target;

    public DeepLinkRouter(ComponentTarget target) {
        this.target = target;
    }

    @Override
    public void onDone() {
        ComponentBuilder componentBuilder;
        // Breaking out of this block skips the dispatch loop and its return, so only the no-match
        // path reaches the clearRequest call after it.
        resolve:
        {
            Objects.requireNonNull(target.owner);
            RequestBuilder requestBuilder = target.owner;
            Bundle bundle = requestBuilder.extras;
            Uri uri = requestBuilder.uri;
            Map<String, String> map;
            if (uri == null) {
                map = Collections.emptyMap();
            } else {
                map = new ArrayMap<>();
                // Uri.getQueryParameter returns the first value of a repeated name, so "?a=1&a=2"
                // stores a=1 only.
                for (String name : uri.getQueryParameterNames()) {
                    map.put(name, uri.getQueryParameter(name));
                }
            }
            // Query values overwrite string extras with the same key, so the URI can replace a
            // value the caller put in the bundle.
            for (Map.Entry entry : map.entrySet()) {
                bundle.putString((String)entry.getKey(), (String)entry.getValue());
            }
            ComponentTarget componentTarget = target;
            Objects.requireNonNull(componentTarget);
            // Insertion order is kept, so the builder's key set and the dispatch loop follow
            // selection order.
            LinkedHashMap<RequestBuilder, ComponentInfo> matches = new LinkedHashMap<>();
            // When an Intent is stored here, the registry lookup is skipped entirely.
            Parcelable parcelable = componentTarget.owner.extras.getParcelable(NativeStringDecoder.decodeString(new byte[]{}, 8));
            if (parcelable instanceof Intent) {
                componentTarget.owner.extras.remove(StringDecoder.decode(new byte[]{}, 231));
                Intent intent = (Intent)parcelable;
                TaggedLogger.shared.debug(NativeStringDecoder.decodeString(new byte[]{}, 204), componentTarget.owner.requestId, intent);
                List<ResolveInfo> list = componentTarget.owner.getContext().getPackageManager().queryIntentActivities(intent, 65536);
                // The Intent is used only if at least one activity resolves; otherwise matches
                // stays empty and the no-match path runs.
                if (!list.isEmpty()) {
                    componentTarget.owner.mode = 1;
                    TaggedLogger.shared.debug(StringDecoder.decode(new byte[]{}, 208), componentTarget.owner.requestId, list.get(0).activityInfo.name, componentTarget.owner.mode);
                    ComponentInfo componentInfo = new ComponentInfo(1);
                    componentInfo.intent = intent;
                    matches.put(componentTarget.owner, componentInfo);
                }
            } else {
                ArrayList<ComponentInfo> selected = new ArrayList<>();
                // Copied into a mutable list so that prefix matches can be appended before
                // sorting.
                ArrayList<ComponentInfo> candidates = new ArrayList<>(ComponentInfoRegistry.findTargets(componentTarget.owner.uri));
                String prefix = componentTarget.owner.extras.getString(NativeStringDecoder.decodeString(new byte[]{}, 162));
                if (!TextUtils2.isEmpty(prefix) && componentTarget.owner.uri.toString().startsWith(prefix)) {
                    for (ComponentInfo componentInfo : ComponentInfoRegistry.findTargets(Uri.parse(componentTarget.owner.uri.getPath()))) {
                        if (componentInfo.kind != 1) continue;
                        candidates.add(componentInfo);
                    }
                }
                // Sorting first means the first entry of each kind seen wins its slot, so priority
                // decides which is kept; later duplicates are only logged.
                Collections.sort(candidates, new ComponentTarget.PriorityComparator(null));
                // Slots 0, 1 and 2 hold the first entries of kinds 1, 2 and 3.
                SparseArray<ComponentInfo> byKind = new SparseArray<ComponentInfo>();
                for (ComponentInfo componentInfo : candidates) {
                    if (componentInfo.kind == 1) {
                        if (byKind.get(0) != null) {
                            TaggedLogger.shared.warn(StringDecoder.decode(new byte[]{}, 54), componentInfo.describe());
                            continue;
                        }
                        byKind.put(0, componentInfo);
                        continue;
                    }
                    if (componentInfo.kind == 2) {
                        if (byKind.get(1) != null) {
                            TaggedLogger.shared.warn(NativeStringDecoder.decodeString(new byte[]{}, 253), componentInfo.describe());
                            continue;
                        }
                        byKind.put(1, componentInfo);
                        continue;
                    }
                    if (componentInfo.kind == 3) {
                        if (byKind.get(2) != null) {
                            TaggedLogger.shared.warn(StringDecoder.decode(new byte[]{}, 179), componentInfo.describe());
                            continue;
                        }
                        byKind.put(2, componentInfo);
                        continue;
                    }
                    // Kinds other than 1 to 4 are dropped, while every kind-4 entry is kept in
                    // sorted order.
                    if (componentInfo.kind != 4) continue;
                    selected.add(componentInfo);
                }
                // Only one slotted entry is added, and it comes after all kind-4 entries. Sorted
                // kinds [2, 4, 1, 4] give selected = [4, 4, 1].
                if (byKind.get(0) != null) {
                    selected.add(byKind.get(0));
                } else if (byKind.get(1) != null) {
                    selected.add(byKind.get(1));
                } else if (byKind.get(2) != null) {
                    selected.add(byKind.get(2));
                }
                // Advances only when a copy is made, so entries that fail the match check use no
                // index.
                int copyIndex = 0;
                for (ComponentInfo componentInfo : selected) {
                    RequestBuilder owner = componentTarget.owner;
                    // Scheme, host and path must all match, each checked with the request extras;
                    // a failure logs the entry and skips it.
                    if (!(componentInfo.matchesPart(0, componentInfo.scheme, owner.uri.getScheme(), owner.extras)
                            && componentInfo.matchesPart(1, componentInfo.host, owner.uri.getHost(), owner.extras)
                            && componentInfo.matchesPart(2, componentInfo.path, owner.uri.getPath(), owner.extras))) {
                        TaggedLogger.shared.error(StringDecoder.decode(new byte[]{}, 44), componentInfo.describe(), componentTarget.owner.uri);
                        continue;
                    }
                    RequestBuilder request = componentTarget.owner;
                    // Decided by the size of selected before matching, so even if only one of two
                    // entries passes, it still gets a copy and the original's mode becomes -1.
                    boolean multiple = selected.size() > 1;
                    int kind = componentInfo.kind;
                    request.mode = multiple ? -1 : kind;
                    RequestBuilder routedRequest = request;
                    if (multiple) {
                        // several matches: each one gets its own copy of the request
                        String uriText = request.uri.toString();
                        // The copy takes the original URI text but shares the original's extras
                        // bundle, so a change to the extras through one request is visible through
                        // all of them.
                        RequestBuilder copy = new RequestBuilder(uriText == null ? Uri.EMPTY : Uri.parse(uriText));
                        copy.extras = request.extras;
                        copy.values = request.values;
                        copy.context = request.context;
                        copy.loadTime = request.loadTime;
                        copy.lifecycle = request.lifecycle;
                        // The id is the original id followed by decoded text and the copy index,
                        // so copies differ by 0, 1, 2 and so on.
                        copy.requestId = StringAppender.appendDecoded(new byte[]{-81}, 158, new StringBuilder().append(request.requestId), copyIndex++);
                        copy.mode = kind;
                        routedRequest = copy;
                    }
                    TaggedLogger.shared.debug(NativeStringDecoder.decodeString(new byte[]{}, 193), routedRequest.requestId, componentInfo.describe(), componentInfo.kind, componentInfo.priority);
                    matches.put(routedRequest, componentInfo);
                }
            }
            // With no match, a builder is made with the original request as its only key, a count
            // of 0 and a delay of 404, and control then jumps to the clear at the end.
            if (matches.isEmpty()) {
                TaggedLogger.shared.warn(StringDecoder.decode(new byte[]{}, 83));
                componentBuilder = new ComponentBuilder(target.owner, Collections.singleton(target.owner), 0, target.extras);
                componentBuilder.delayMs = 404;
                break resolve;
            }
            // A single builder, holding every routed request and the match count, is shared by all
            // launch callbacks.
            componentBuilder = new ComponentBuilder(target.owner, matches.keySet(), matches.size(), target.extras);
            if (matches.size() > 1) {
                TaggedLogger.shared.warn(StringDecoder.decode(new byte[]{}, 163), matches.size());
            }
            boolean[] stopCallback = new boolean[]{false};
            for (Map.Entry entry : matches.entrySet()) {
                if (stopCallback[0]) {
                    RequestTracker.clearRequest((RequestBuilder)entry.getKey(), StringDecoder.decode(new byte[]{}, 39));
                    continue;
                }
                // Handed to the dispatcher. When invoked, it launches this entry's request with
                // its component info and the shared builder.
                LifecycleComponent.LifecycleCallback lifecycleCallback = new LifecycleComponent.LifecycleCallback(){

                    @Override
                    public void onDone() {
                        Objects.requireNonNull((RequestBuilder)entry.getKey());
                        LinkLauncher.launch((RequestBuilder)entry.getKey(), (ComponentInfo)entry.getValue(), componentBuilder, target.extras);
                        Objects.requireNonNull((RequestBuilder)entry.getKey());
                    }
                };
                TaggedLogger.shared.debug(StringDecoder.decode(new byte[]{}, 197), ((RequestBuilder)entry.getKey()).requestId);
                Map componentCache = ComponentFinder.componentCache;
                // A set, so a class named both directly and through dependencyNames is fetched
                // once.
                ArraySet<Class> arraySet = new ArraySet<Class>();
                if (((ComponentInfo)entry.getValue()).dependencyClasses != null) {
                    arraySet.addAll(Arrays.asList(((ComponentInfo)entry.getValue()).dependencyClasses));
                }
                if (((ComponentInfo)entry.getValue()).dependencyNames != null) {
                    for (String name : ((ComponentInfo)entry.getValue()).dependencyNames) {
                        // A name with no registry entry adds null to the set, and that null is
                        // then passed to getComponent.
                        ComponentInfoRegistry.init();
                        ComponentInfo componentInfo = ComponentInfoRegistry.infos.get(name);
                        arraySet.add(componentInfo != null ? componentInfo.componentClass : null);
                    }
                }
                // Components come out in ComponentOrder order; the capacity of 5 is only an
                // initial size.
                PriorityQueue<LifecycleComponent> priorityQueue = new PriorityQueue<LifecycleComponent>(5, new ComponentFinder.ComponentOrder(null));
                Iterator iterator = arraySet.iterator();
                while (iterator.hasNext()) {
                    priorityQueue.add(ComponentFinder.getComponent((Class)iterator.next()));
                }
                // Each routed request is dispatched with its own queue and its own launch
                // callback.
                ComponentDispatcher.dispatch(priorityQueue, (RequestBuilder)entry.getKey(), lifecycleCallback);
            }
            // Returning here skips the final clearRequest, which only the no-match path reaches.
            return;
        }
        RequestTracker.clearRequest(target.owner, StringDecoder.decode(new byte[]{}, 15));
    }
}
