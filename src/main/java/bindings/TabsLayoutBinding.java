/*
 * Holds the views of the tabs layout, found once, so callers reach the app bar, tabs, toolbar and
 * pager through fields; getRoot hands out the top LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_tabs (kind 4): app bar, tabs, toolbar and the pager.
 */
public final class TabsLayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final View appBarLayout;
    public final View tabLayout;
    public final View toolbar;
    public final View viewPager;
    /**
     * Kept for callers; nothing in this class reads it.
     */
    public final int kind;

    public TabsLayoutBinding(LinearLayout root, View appBarLayout, View tabLayout, View toolbar, View viewPager, int kind) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
