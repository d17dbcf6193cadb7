// Stand-in for the wheel-picker view of the singledateandtimepicker widget library (WheelPicker): the state its indicator animation
// listeners (IndicatorAnimEndListener, IndicatorUpdateListener) read and write.
package ui.widget;

import android.content.Context;
import android.view.View;

public class PickerView extends View {
    public int selectedPosition;
    public int indicatorPosition;
    public CyclicList itemList;

    public PickerView(Context context) {
        super(context);
    }

    public void onItemSelected(int position, Object item) {
    }
}
