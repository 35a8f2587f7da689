/*
 * Carries out a routed ComponentInfo for a request, by its kind. Kind 1 starts an activity, 2
 * builds a fragment with the request extras as its arguments, 3 builds a view tagged with the
 * extras, and 4 builds a LoadCallback and runs a RequestTask. Fragments and views are stored in
 * the ComponentBuilder result. After the switch, kinds 1 to 3 and unknown kinds end the request
 * through RequestTracker.clearRequest. Kind 4 returns early instead. Any exception is logged, and
 * the request is cleared with ERROR.
 */
package app.intent.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.intent.core.component.ComponentInfo;
import app.support.codec.StringDecoder;
import app.support.util.TaggedLogger;

/**
 * Opens what a request was routed to: starts the activity (for a result when the callback waits
 * for one), makes the fragment or the view into the result, or hands the request to its handler.
 */
public final class LinkLauncher {

    private LinkLauncher() {
    }

    public static void launch(@NonNull RequestBuilder request, @NonNull ComponentInfo info,
                              @NonNull ComponentBuilder result, ResultCallback2 callback) {
        Context context = request.getContext();
        try {
            switch (info.kind) {
                case 1: {
                    // The route's stored intent is copied, so the extras put next stay off the
                    // shared route entry.
                    Intent intent = info.intent != null ? new Intent(info.intent) : new Intent(context, info.componentClass);
                    intent.putExtras(request.extras);
                    // Only a SimpleResultCallback with an Activity context waits for a result,
                    // since the result path needs an Activity.
                    if (callback instanceof ResultCallback2.SimpleResultCallback && context instanceof Activity) {
                        ActivityResultHelper.startActivityForResult((Activity) context, intent, 0,
                                (ResultCallback2.SimpleResultCallback) callback);
                    } else {
                        if (!(context instanceof Activity)) {
                            // Starting an activity from a non-Activity context needs
                            // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                    break;
                }
                case 2: {
                    Object fragment = info.componentClass.getDeclaredConstructor().newInstance();
                    if (fragment instanceof androidx.fragment.app.Fragment) {
                        ((androidx.fragment.app.Fragment) fragment).setArguments(request.extras);
                    }
                    result.fragment = fragment;
                    break;
                }
                case 3: {
                    // View targets need a public constructor taking a Context; without one, the
                    // lookup throws and the catch below clears the request.
                    View view = (View) info.componentClass.getConstructor(Context.class).newInstance(context);
                    view.setTag(request.extras);
                    result.view = view;
                    break;
                }
                case 4: {
                    LoadCallback handler = (LoadCallback) info.componentClass.getDeclaredConstructor().newInstance();
                    new RequestTask(info, request, handler, result, callback).run();
                    // Returns before the shared clear below, so the request is not ended here;
                    // that is left to the task.
                    return;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            TaggedLogger.shared.error("request %s failed: %s", request.requestId, e);
            RequestTracker.clearRequest(request, ERROR);
            return;
        }
        RequestTracker.clearRequest(request, StringDecoder.decodeString(new byte[]{}, 236));
    }

    static final String ERROR = "error";
}
