package com.daltetra.mcmsdk.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daltetra.nh.R;

/**
 * Shows the page whose URL comes in the "WEB" extra, with a close button on top unless the
 * "quitarClose" extra is true.
 */
public class WebActivity extends TrackingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout contenedor = new LinearLayout(this);
		contenedor.setOrientation(LinearLayout.VERTICAL);
		if (!getIntent().getBooleanExtra("quitarClose", false)) {
			Button cerrar = new Button(this);
			cerrar.setText(R.string.mcm_cerrar);
			cerrar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			contenedor.addView(cerrar);
		}
		WebView web = new WebView(this);
		// Links open in this view rather than in the browser.
		web.setWebViewClient(new WebViewClient());
		contenedor.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(contenedor);
		web.loadUrl(getIntent().getStringExtra("WEB"));
	}
}
