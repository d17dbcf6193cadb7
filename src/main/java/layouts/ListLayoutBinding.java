/*
 * Keeps a layout's root and its list view so callers reach both without lookups; getRoot returns
 * the root as given, and kind is only stored.
 */
package layouts;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_history (kind 21), whose root is the RecyclerView itself.
 */
public final class ListLayoutBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final View recyclerView;

    public ListLayoutBinding(int kind, View root, View recyclerView) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
