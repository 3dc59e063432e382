// Stand-in for the unserved androidx.databinding:viewbinding: the one member PermissionX's generated bindings use.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: it holds the views of one inflated layout. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
