// Stand-in for androidx.databinding.DataBindingComponent (generated per app by the data-binding
// compiler, which is not run here). The app's bindings use no instance binding adapters, so the
// generated interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
