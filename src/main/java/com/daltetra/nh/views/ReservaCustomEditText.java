/*
 * An EditText for form fields that marks its own contents valid or invalid, using a check
 * ImageView and an error TextView handed in from outside. Typing restores normal colors, then
 * afterTextChanged flags empty non-mail fields as errors. Losing focus re-checks the field, for
 * mail fields also through Util.validEmail. Errors show a wrong icon, red text, an error
 * background, a shake animation and the error message. A tap on the right compound drawable clears
 * the text and hides the keyboard.
 */
package com.daltetra.nh.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.util.Util;

public class ReservaCustomEditText extends EditText {
    /**
     * Set true after every edit, including code calls to setText and the clear done by the touch
     * listener; nothing here resets it, so callers use setTextChange.
     */
    private boolean textChange;
    /**
     * When true, the per-keystroke check is skipped and the field is validated only on focus loss.
     */
    private boolean isMail;
    private Context mContext;
    /**
     * Extra pixels added around the clear-icon hit box.
     */
    private final int PADDING = 20;
    private ImageView imageViewCheck;
    private TextView errorMessage;

    public ReservaCustomEditText(final Context context, final AttributeSet attrs) {

        super(context, attrs);
        mContext = context;
        isMail = false;
        addTextChangedListener(textWatcher);

        setOnFocusChangeListener(onFocusChangeListenerEmail);

        this.setOnTouchListener(touchListener);
    }

    public ImageView getImageViewCheck() {
        return imageViewCheck;
    }

    public void setImageViewCheck(ImageView imageViewCheck) {
        this.imageViewCheck = imageViewCheck;
    }

    public boolean isTextChange() {
        return textChange;
    }

    public void setTextChange(boolean textChange) {
        this.textChange = textChange;
    }

    public boolean isMail() {
        return isMail;
    }

    public TextView getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(TextView errorMessage) {
        this.errorMessage = errorMessage;
    }


    public void setMail(boolean mail) {
        isMail = mail;
    }


    private TextWatcher textWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on each change so a field shown in error returns to normal styling while the
            // user types; afterTextChanged may then reapply the error look.
            setTextColor(Color.BLACK);
            setHintTextColor(Color.GRAY);
            setBackgroundResource(R.drawable.field_type1);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable paramEditable) {

            // Mail fields are checked only in the focus listener, not here.
            if (!isMail && imageViewCheck != null){
                imageViewCheck.setVisibility(View.VISIBLE);
                // Any non-empty text counts as valid here; e.g. a single space shows the OK icon.
                if (paramEditable.toString().length() > 0) {

                    imageViewCheck.setImageResource(R.drawable.reservar_field_ok);
                    if (errorMessage != null) {
                        errorMessage.setVisibility(View.GONE);
                    }

                } else {
                    setErrorFields();

                    if (errorMessage != null) {
                        errorMessage.setVisibility(View.VISIBLE);
                    }

                }
            }

            textChange = true;
        }
    };

    /**
     * Precondition: imageViewCheck must be non-null, as it is used without a check; both listeners
     * call this only inside their null guard.
     */
    public void setErrorFields() {
        imageViewCheck.setImageResource(R.drawable.reservar_field_wrong);
        setTextColor(Color.RED);
        setHintTextColor(Color.RED);
        setBackgroundResource(R.drawable.field_type1_error);
        initAnimation();
    }

    private void initAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.shake_animation);
        animation.reset();
        // reset lets a repeated error restart the shake from the start, and fill-after keeps the
        // view at the animation's final transform once it ends.
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    // Tapping the right compound drawable clears the field and hides the keyboard
    private View.OnTouchListener touchListener = new View.OnTouchListener() {


        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();

                // Index 2 of getCompoundDrawables is the right-hand drawable; this handler relies
                // on one being set.
                Drawable dX = ReservaCustomEditText.this.getCompoundDrawables()[2];

                Rect rect = dX.getBounds();
                // Hit box is the drawable's width from the right edge, widened by PADDING on both
                // sides. Example: view width 500, drawable width 40, so eventX must be 440 or more.
                if (eventX >= (v.getWidth() - rect.width() - PADDING)
                        && (eventX <= (v.getWidth() - v.getPaddingRight()
                        + PADDING))
                        && (eventY >= (v.getPaddingTop() - PADDING) && (eventY <= (v
                        .getHeight() - v.getPaddingBottom() + PADDING)))) {


                    // Clearing fires the text watcher, so a non-mail field with a check icon gets
                    // the error styling; the next lines restore colors and background and hide the
                    // message, while the wrong icon set by setErrorFields stays.
                    ReservaCustomEditText.this.getText().clear();
                    setTextColor(Color.BLACK);
                    setHintTextColor(Color.GRAY);
                    setBackgroundResource(R.drawable.field_type1);
                    if (errorMessage != null) {
                        errorMessage.setVisibility(View.GONE);
                    }

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    // Consuming the down event keeps this tap from reaching the default EditText
                    // touch handling.
                    return true;
                }

            }
            // Touches outside the icon, and all non-down events, go on to the default EditText
            // handling.
            return false;
        }

    };

    private OnFocusChangeListener onFocusChangeListenerEmail = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Validation runs only when the field loses focus and an icon view has been supplied.
            if (!hasFocus) {
                if ( imageViewCheck != null){
                    imageViewCheck.setVisibility(View.VISIBLE);

                    // Valid means non-empty, and for mail fields also accepted by Util.validEmail
                    // with false as second argument; e.g. empty text is an error in either mode.
                    if ((getText().toString().length() > 0 && !isMail) || (getText().toString().length() > 0 && isMail && Util.validEmail(getText().toString(), false))) {

                        imageViewCheck.setImageResource(R.drawable.reservar_field_ok);
                        if (errorMessage != null) {
                            errorMessage.setVisibility(View.GONE);
                        }

                    } else {
                        setErrorFields();
                        if (errorMessage != null) {
                            errorMessage.setVisibility(View.VISIBLE);
                        }

                    }
                }


            }

        }
    };
}
