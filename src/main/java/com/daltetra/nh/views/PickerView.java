/*
 * A counter widget that inflates a layout with a minus button, a number label and a plus button,
 * and keeps an Integer value between a lower and upper bound, by default 2 within 1 to 4. Both
 * constructors inflate the layout and then call setControls, which fills the label and wires both
 * click handlers. A press that changes the value updates the label and then notifies the optional
 * listener. The value and bounds can also be set from outside after construction.
 */
package com.daltetra.nh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetra.nh.R;

public class PickerView extends LinearLayout {
    private View mViewItem;
    private TextView mTvNumber;
    private TextView mBtMas;
    private TextView mBtMenos;

    private Integer value = 2;
    /**
     * Mutable bounds, changed through setMinValue and setMaxValue; they are checked only in the
     * click handlers, so changing them leaves the current value as it is until the next press.
     */
    private Integer MIN_VALUE = 1;
    private Integer MAX_VALUE = 4;
    private ListenerPickerClick mListenerPickerClick;

    public interface ListenerPickerClick {
        void onPlusPressed();
        void onMinusPressed();
    }

    public PickerView(Context context) {
        super(context);
        // Inflated with a null parent, so the root's layout params are not applied; the view is
        // then attached to this LinearLayout.
        mViewItem = LayoutInflater.from(getContext()).inflate(R.layout.picker_view_layout, null);
        addView(mViewItem);
        setControls();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewItem = LayoutInflater.from(getContext()).inflate(R.layout.picker_view_layout, null);
        addView(mViewItem);
        setControls();
    }

    private void setControls(){
        mBtMas = (TextView) mViewItem.findViewById(R.id.buttonMas);
        mBtMenos = (TextView) mViewItem.findViewById(R.id.buttonMenos);
        mTvNumber = (TextView) mViewItem.findViewById(R.id.textViewValor);

        mTvNumber.setText(value.toString());
        mBtMas.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the bound the press does nothing and the listener is not called; e.g. value 4
                // with max 4 stays 4.
                if(value < MAX_VALUE){
                    value +=1;
                    mTvNumber.setText(value.toString());
                    // The label is updated before the callback, so getValue already returns the
                    // new number inside onPlusPressed.
                    if (mListenerPickerClick !=null){
                        mListenerPickerClick.onPlusPressed();
                    }
                }
            }
        });

        mBtMenos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(value > MIN_VALUE){
                    value-=1;
                    mTvNumber.setText(value.toString());
                    if (mListenerPickerClick !=null){
                        mListenerPickerClick.onMinusPressed();
                    }
                }
            }
        });
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        // Stored without checking MIN_VALUE or MAX_VALUE; only the buttons enforce the range.
        this.value = value;
        if (mTvNumber != null){
            mTvNumber.setText(value.toString());
        }
    }

    public void setListenerClick(ListenerPickerClick listener) {
        this.mListenerPickerClick = listener;
    }

    public void setMaxValue(int maxValue){
        this.MAX_VALUE = maxValue;
    }

    public void setMinValue(int minValue){
        this.MIN_VALUE = minValue;
    }

}
