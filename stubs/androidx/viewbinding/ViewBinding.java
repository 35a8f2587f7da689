// Stand-in for androidx.viewbinding.ViewBinding (viewbinding, served only by Google's Maven
// repository): the interface of generated view-binding classes.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
