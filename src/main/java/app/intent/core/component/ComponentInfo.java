package app.intent.core.component;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One entry of the deep-link route table ({@link ComponentInfoRegistry}): what a link resolves to
 * and how its address is matched. {@link #kind} 1 is an activity (or the {@link #intent} given),
 * 2 a fragment, 3 a view, 4 a handler ({@code app.intent.deeplink.LoadCallback}); a link may reach
 * several handlers but only one page of the first three kinds, the highest {@link #priority} first.
 */
public class ComponentInfo {
    public final int kind;
    public String scheme;
    public String host;
    public String path;
    public Class<?> componentClass;
    public Intent intent;
    public int priority;
    /** The request waits for the handler to release it instead of ending when the handler returns. */
    public boolean debugEnabled;
    /** Interceptors ({@code LifecycleComponent}s) to run first, by class and by registered name. */
    public Class<?>[] dependencyClasses;
    public String[] dependencyNames;

    public ComponentInfo(int kind) {
        this.kind = kind;
    }

    public String describe() {
        return "ComponentInfo{kind=" + kind + ", " + scheme + "://" + host + path + " -> "
                + (componentClass != null ? componentClass.getName() : intent) + "}";
    }

    /**
     * Whether {@code value} (part {@code index}: 0 scheme, 1 host, 2 path of the link) matches
     * {@code pattern}. An empty pattern matches an empty part; {@code <name>} in a pattern matches
     * one segment, whose text is put in {@code extras} under its name; other text matches as it is
     * (scheme and host ignoring case).
     */
    public boolean matchesPart(int index, String pattern, String value, @NonNull Bundle extras) {
        if (pattern == null || pattern.isEmpty()) {
            return value == null || value.isEmpty();
        }
        if (value == null) {
            return false;
        }
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher holder = PLACEHOLDER.matcher(pattern);
        int last = 0;
        while (holder.find()) {
            regex.append(Pattern.quote(pattern.substring(last, holder.start()))).append("([^/]+)");
            names.add(holder.group(1));
            last = holder.end();
        }
        regex.append(Pattern.quote(pattern.substring(last)));
        Matcher matcher = Pattern.compile(regex.toString(), index < 2 ? Pattern.CASE_INSENSITIVE : 0).matcher(value);
        if (!matcher.matches()) {
            return false;
        }
        for (int i = 0; i < names.size(); i++) {
            extras.putString(names.get(i), matcher.group(i + 1));
        }
        return true;
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("<(\\w+)>");
}
