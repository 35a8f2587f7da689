package app.raw;

import com.yzs.dorsalin.R;

import java.util.concurrent.Callable;

import app.core2.FragmentUtils;

public final class RawResourceProvider implements Callable {
    public static final RawResourceProvider INSTANCE = new RawResourceProvider();

    @Override
    public final Object call() {
        return FragmentUtils.getApplication().getResources().openRawResource(R.raw.cvq);
    }
}
