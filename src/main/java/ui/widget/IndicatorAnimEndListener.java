/*
 * When the indicator animation ends, this makes the target index the picker's selected position
 * and reports the item found at that index.
 */
package ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimEndListener extends AnimatorListenerAdapter {
    public final PickerView view;
    public final int index;

    public IndicatorAnimEndListener(PickerView view, int index) {
        super();
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PickerView view = this.view;
        int index = this.index;
        // The position is set before onItemSelected, so the callback sees the new selection;
        // getCyclic lets the index lie just below zero.
        view.selectedPosition = index;
        view.onItemSelected(index, this.view.itemList.getCyclic(index));
    }
}
