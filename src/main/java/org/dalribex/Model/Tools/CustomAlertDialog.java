/*
 * Builds a fixed dialog from the customalert layout, with a title and two buttons that all use the
 * bundled font2 at size 17. Callers reach these views through the getters.
 */
package org.dalribex.Model.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.R;

public class CustomAlertDialog extends Dialog {

	private TextView title = null;
	private Button btnOk = null;
	private Button btnNok = null;

	public CustomAlertDialog(Context ctx) {

		super(ctx);

		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setCanceledOnTouchOutside(false);

		// With both cancel paths off, the back key and outside taps do nothing, so closing the
		// dialog is left to code, such as a button listener calling dismiss().
		this.setCancelable(false);

		this.setContentView(R.layout.customalert);

		title = (TextView) findViewById(R.id.txtTitle);
		Typeface font2 = Typeface.createFromAsset(ctx.getAssets(), "fonts/font2.ttf");
		title.setTextSize(17f);
		title.setTypeface(font2);

		btnOk = (Button) findViewById(R.id.btnok);
		btnOk.setTextSize(17f);
		btnOk.setTypeface(font2);

		btnNok = (Button) findViewById(R.id.btnNok);
		btnNok.setTextSize(17f);
		btnNok.setTypeface(font2);

	}

	public Button getBtnNok() {
		return btnNok;
	}

	public Button getBtnOk() {
		return btnOk;
	}

	public TextView getTitle() {
		return title;
	}

	/**
	 * Swaps only the stored reference, and the TextView already on screen stays as it was.
	 */
	public void setTitle(TextView title) {
		this.title = title;
	}

}
