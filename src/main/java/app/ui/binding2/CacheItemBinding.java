/*
 * Typed binding for the to6 layout, holding its progress bar, tabs, pager and an included
 * empty-state binding. It has one inflate and one bind factory, and both use DataBindingUtil's
 * default component.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import app.ui.binding2.EmptyStateBinding;
import com.google.android.material.tabs.TabLayout;
import com.yzs.dorsalin.R;

import app.databinding.base.StaticBinding;

/**
 * Binding base of R.layout.to6: a tabbed news list with its tab strip, pager, progress bar and empty state.
 */
public abstract class CacheItemBinding extends StaticBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A separate view binding, whose container is looked up by id inside its own root.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public CacheItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, EmptyStateBinding emptyState, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.emptyState = emptyState;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CacheItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The type argument lets inflateInternal return this type without a cast; when attachToRoot is
    // true, the new view is added to root.
    return ViewDataBinding.<CacheItemBinding>inflateInternal(inflater, R.layout.to6, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CacheItemBinding bind(@NonNull View view) {
    // Uses the inherited three-argument bind on an existing view, then casts the result.
    return (CacheItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.to6);
  }
}
