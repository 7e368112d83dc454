// Replaces the outside android-wheel library: shows the current item, scrolls by an animator.
package kankan.wheel.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WheelView extends FrameLayout {

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private NumericWheelAdapter viewAdapter;
    private Interpolator interpolator;
    private ValueAnimator scroller = new ValueAnimator();
    private int currentItem;
    private boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter.getItemsCount();
        currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        // Only one item view is kept, as child 0, and it is refilled for each value, whereas the
        // library's wheel shows several items around the current one.
        View shown = viewAdapter.getItem(currentItem, getChildAt(0), this);
        if (shown.getParent() == null) {
            addView(shown);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    // Stops the scroll under way and goes on from the item shown.
    public void scroll(int itemsToScroll, int time) {
        scroller.cancel();
        scroller = ValueAnimator.ofInt(currentItem, currentItem + itemsToScroll);
        scroller.setDuration(time);
        scroller.setInterpolator(interpolator);
        scroller.addUpdateListener(animation -> setCurrentItem((Integer) animation.getAnimatedValue()));
        scroller.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(WheelView.this);
                }
            }

            public void onAnimationEnd(Animator animation) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        scroller.start();
    }
}
