// Replaces the outside android-wheel library: item i of the wheel shows minValue + i.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NumericWheelAdapter {

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private int textSize = 24;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Any index is filled in here, whereas the library's adapter returns null for an index
        // outside the item count.
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setText(Integer.toString(minValue + index));
        configureTextView(view);
        return view;
    }

    // Resets reused views too.
    protected void configureTextView(TextView view) {
        view.setTextSize(textSize);
        view.setTextColor(Color.BLACK);
    }
}
