package com.daltetra.nh.widgets.dialogs;

import android.content.Context;

/**
 * Builds one- or two-button CustomDialogs.
 */
public class DialogManager {
	
	
	private static  CustomDialog dialog;

	public DialogManager(){}
	
	/**
	 * It generates a new dialog using the generic one
	 * 
	 * @return {@link CustomDialog} with the configuration set
	 */
	public static CustomDialog getShowDialog(Context mContext,String tittle, String msg, String txtBtn1, String txtBtn2, final ClickButtonListener btnListener1, final ClickButtonListener btnListener2, boolean twoButtons){
		CustomDialog dialog;
		
		if(twoButtons){
			//Creamos un nuevo objeto dialog personalizado
			dialog = new CustomDialog(mContext,CustomDialog.DIALOGOS.NO_APLICAR_OFERTAS, tittle, msg, txtBtn1, txtBtn2);	
		}else{
			//Creamos un nuevo objeto dialog personalizado
			dialog = new CustomDialog(mContext,CustomDialog.DIALOGOS.NO_APLICAR_OFERTAS, tittle, msg, txtBtn1);	
		}

		//Añadimos en listener a los botones		
		dialog.setListener(new CustomDialog.OnCLick() {							
			@Override
			public void btn2Click() {
				// btnListener2 is only called in two-button mode. With one button it may be null.
				btnListener2.onClickButton();
			}						
			@Override
			public void btn1Click() {
				btnListener1.onClickButton();
			}
		});

		// Neither back nor an outside tap closes it. Only a button callback can dismiss it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		//Retornamos el objeto ya construido
		return dialog;	 

	}
	
	public interface ClickButtonListener{
		public void onClickButton();
	}

}
