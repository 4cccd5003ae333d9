package com.daltetra.nh.widgets.wheel;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when wheel scrolling is started</br>
 *  The onScrollingFinished() method is called when wheel scrolling is just ended</p>
 *
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when wheel scrolling is started
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when wheel scrolling is ended
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
