/*
 * A popup menu that stacks action rows vertically inside a single LinearLayout with a popup
 * background. Each addAction call appends an optional divider, a clickable text row and an icon.
 * Tapping the text reports the action id to the listener given at construction and then dismisses
 * the popup.
 */
package com.daltetra.nh.widgets.quickaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltetra.nh.R;

public class ActionBarMenu extends PopupWindow {

	private Context mContext;	
	private LinearLayout mLayout;
	private ActionBarMenuListener mListener;
	/**
	 * This field counts the actions added, not the child views, and is used only to skip the
	 * divider before the first action.
	 */
	private int mNumChilds;
	
	public ActionBarMenu(Context context, ActionBarMenuListener listener)
	{
		super(context);
		
		mContext = context;
		mListener = listener;
		mNumChilds = 0;
		
		initializeView();
	}
	
	private void initializeView() 
	{
		mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayout.setLayoutParams(params);
        
        // An empty drawable gives the window a background, which together with setOutsideTouchable
        // lets touches outside the popup dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        mLayout.setBackgroundResource(R.drawable.popup);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setContentView(mLayout);
	}
	
	public void addAction(final int actionId, String txt, int icono)
	{
		TextView item = new TextView(mContext);
		item.setText(txt);
		item.setTextColor(mContext.getResources().getColor(R.color.blanco));
		item.setPadding(40, 20, 40, 20);
		item.setTextSize(17);
		item.setClickable(true);
		item.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The listener is called before dismiss, so it runs while the popup is still
				// showing.
				mListener.onActionSelected(actionId);
				dismiss();
			}
		});

		ImageView icon = new ImageView(mContext);
		icon.setImageResource(icono);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		
        
        // For the second and later actions, a 1-pixel-high gray line spanning the full width goes
        // above the new row. For example, three actions give text, icon, divider, text, icon,
        // divider, text, icon.
        if (mNumChilds != 0) // No hay separadores antes del primero
        {
        	ImageView divider = new ImageView(mContext);        	
        	divider.setBackgroundColor(0xFFBDBDBD);
        	LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
        	mLayout.addView(divider, dividerParams);
        }

		
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayout.addView(item, params);
		// Because the layout is vertical, the icon sits on its own row below the text and is not
		// clickable.
		mLayout.addView(icon, params2);
		
		mNumChilds++;
	}
	
	public interface ActionBarMenuListener {
		void onActionSelected(int actionId);
		
	}
}
