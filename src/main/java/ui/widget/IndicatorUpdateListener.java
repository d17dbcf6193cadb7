/*
 * On each animation frame, copies the animated integer into the picker's indicator position and
 * then redraws the view.
 */
package ui.widget;

import android.animation.ValueAnimator;

public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PickerView view;

    public IndicatorUpdateListener(PickerView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other value
        // type fails this cast.
        this.view.indicatorPosition = ((int)(((Integer)valueAnimator.getAnimatedValue())));
        this.view.invalidate();
    }
}
