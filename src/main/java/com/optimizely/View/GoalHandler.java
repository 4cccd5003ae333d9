/*
 * Records goal events for views and touches, sending each one to an editor connection when editor
 * mode is on and to the events manager otherwise. View goals are dispatched directly. Touch goals
 * are set up by reading the view's current touch listener through reflection and replacing it with
 * a wrapper. The wrapper calls that listener first, then records the goal on each initial
 * finger-down. Editor messages are sent only while the Optimizely instance reports itself active.
 */
package com.optimizely.View;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.optimizely.Optimizely;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalHandler {

    private static final String LOG_TAG = "OptimizelyGoalHandler";

    private Optimizely optimizely;

    public GoalHandler(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }


    public void handleViewGoal(String optimizelyId) {
        if (optimizely.isEditorEnabled()) {
            sendEventToEditor(Goal.MOBILE_VIEW, optimizelyId);
        } else {
            optimizely.getOptimizelyEventsManager().storeGoalDataForViewEvent(optimizelyId);
        }
    }

    /**
     * The mode is read once here, so the wrapper installed keeps its behaviour even if editor mode
     * changes later.
     */
    public void setUpTouchGoal(View view, String optimizelyId) {
        if (optimizely.isEditorEnabled()) {
            wrapWithEditorListener(view, optimizelyId);
        } else {
            wrapOnTouchListener(view, optimizelyId);
        }
    }

    private void wrapOnTouchListener(View view, String optimizelyId) {
        View.OnTouchListener onTouchListener = getOnTouchListener(view, optimizely);
        // Skipping when the current listener is already this wrapper type stops repeated setup
        // calls in normal mode from nesting wrappers and recording one touch several times.
        if (!(onTouchListener instanceof NormalModeTouchHandler)) {
            view.setOnTouchListener(new NormalModeTouchHandler(onTouchListener, optimizelyId));
        }
    }

    private void wrapWithEditorListener(View view, String optimizelyId) {
        View.OnTouchListener onTouchListener = getOnTouchListener(view, optimizely);
        // Same guard as the normal-mode path; a view already wrapped in edit mode is left as it
        // is.
        if (!(onTouchListener instanceof EditModeTouchHandler)) {
            view.setOnTouchListener(new EditModeTouchHandler(onTouchListener, optimizelyId));
        }
    }

    /**
     * This is not a public API. This is not designed to be used outside of this library
     *
     * @param view The view from which this method does a reflection to find the touch event.
     * @return A View.OnTouchListener that can be set on a View.
     */
    static View.OnTouchListener getOnTouchListener(View view, Optimizely optimizely) {
        Class<? extends View> viewClass;
        View.OnTouchListener onTouchListener = null;
        try {
            viewClass = view.getClass();
            // Climbs from the runtime class up to View itself, because getDeclaredField sees only
            // fields declared on that exact class, not inherited ones.
            while (viewClass != View.class) {
                viewClass = (Class<? extends View>) viewClass.getSuperclass();
            }

            Field listenerInfoField = viewClass.getDeclaredField("mListenerInfo");
            listenerInfoField.setAccessible(true);

            Object listenerInfo = listenerInfoField.get(view);
            // No listener holder means no touch listener was ever set, so null is returned and the
            // wrapper gets no delegate.
            if (listenerInfo == null) return null;

            Field onTouchListenerField = listenerInfo.getClass().getDeclaredField("mOnTouchListener");
            onTouchListenerField.setAccessible(true);

            onTouchListener = (View.OnTouchListener) onTouchListenerField.get(listenerInfo);

        } catch (Exception e) {
            // When reflection fails, onTouchListener is still null, so the caller builds its
            // wrapper without a delegate.
            optimizely.errorInComponent(LOG_TAG, "Failure in finding on touch listener for view {%s} ", view);
            //Do not crash if we can't get the touch listener.
        }
        return onTouchListener;
    }


    /**
     * Builds a nested map; for example, a tap on id "btn" yields action "event", details {type:
     * "tap", optimizelyId: "btn"} and additionalInfo ["btn"].
     */
    protected void sendEventToEditor(GoalHandler.Goal goal, String optimizelyId) {
        if (optimizely.isActive()) {

            Map<String, Object> message = new HashMap();
            message.put("action", "event");

            Map<String, Object> details = new HashMap();
            details.put("type", goal.value());
            details.put("optimizelyId", optimizelyId);

            message.put("details", details);

            List<String> additionalInfo = new ArrayList<>();
            additionalInfo.add(optimizelyId);
            message.put("additionalInfo", additionalInfo);
            optimizely.sendMap(message);
        }
    }


    /**
     * Passes every touch to the wrapped listener and returns its result, so the view's own
     * handling is unchanged; with no delegate it returns false.
     */
    class NormalModeTouchHandler implements View.OnTouchListener {

        private View.OnTouchListener onTouchListener;
        private String optimizelyId;

        NormalModeTouchHandler(View.OnTouchListener onTouchListener, String optimizelyId) {
            this.onTouchListener = onTouchListener;
            this.optimizelyId = optimizelyId;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean retval = false;
            try {
                //Call the existing touch listener.
                if (onTouchListener != null) {
                    retval = onTouchListener.onTouch(v, event);
                }
            } finally {
                // Recording in finally stores the goal even if the delegate throws. Checking for
                // ACTION_DOWN counts a gesture once rather than once per move or up event, and the
                // mask drops the pointer-index bits.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    optimizely.getOptimizelyEventsManager().storeGoalDataForTouchEvent(optimizelyId);
                }
            }
            return retval;
        }
    }

    class EditModeTouchHandler implements View.OnTouchListener {

        private View.OnTouchListener onTouchListener;
        private String optimizelyId;

        EditModeTouchHandler(View.OnTouchListener onTouchListener, String optimizelyId) {
            this.onTouchListener = onTouchListener;
            this.optimizelyId = optimizelyId;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean retval = false;
            try {
                //Call the existing touch listener.
                if (onTouchListener != null) {
                    retval = onTouchListener.onTouch(v, event);
                }
            } finally {
                // As in normal mode, the tap goes to the editor even if the delegate throws, and
                // only once per gesture.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    sendEventToEditor(Goal.MOBILE_TAP, optimizelyId);
                }
            }
            return retval;
        }
    }

    /**
     * The various types of goals Optimizely users can setup.
     */
    public enum Goal {

        /**
         * Each constant's string is what sendEventToEditor places under the "type" key of the
         * details map.
         */
        MOBILE_TAP("tap"),
        MOBILE_VIEW("view"),
        CUSTOM_EVENT("custom");

        private String value;

        Goal(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }

    }

}
