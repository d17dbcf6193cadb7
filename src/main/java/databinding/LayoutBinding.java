/*
 * A ViewBinding holding a root and eight views, whose meaning depends on kind.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by two layouts: kind 2 is the history row (divider, badge, icon, icon frame,
 * date, format, schema, text), kind 0 the vCard form (eight EditTexts).
 */
public final class LayoutBinding implements ViewBinding {
    /**
     * Readers must check kind before casting the eight views.
     */
    public final int kind;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;

    /**
     * Views are stored in argument order, so firstView is the first view listed for that kind.
     */
    public LayoutBinding(ViewGroup root, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView, View seventhView, View eighthView, int kind) {
        this.kind = kind;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
