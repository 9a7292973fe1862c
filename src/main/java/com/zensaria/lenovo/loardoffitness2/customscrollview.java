/*
 * A ScrollView whose touch handling can be switched off: while scrolling is disabled it neither
 * intercepts nor consumes touch events, so they go on to child views or back to the parent.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class customscrollview  extends ScrollView{
    /**
     * Starts enabled; only setEnableScrolling changes it.
     */
    private boolean enabled = true;

    public customscrollview(Context context) {
        super(context);
    }

    public customscrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public customscrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);}

        public boolean isScrollEnabled() {
            return enabled;
      }


        @Override

        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (isScrollEnabled()) {
                return super.onInterceptTouchEvent(ev);
            }
            else
                return false;
    }
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (isScrollEnabled()) {
                return super.onTouchEvent(ev);
            }
            else
                return false;
    }
        /**
         * Takes effect on the next touch event, since both handlers check the flag every time.
         */
        public void setEnableScrolling(boolean enabled) {
            this.enabled = enabled;
    }

}
