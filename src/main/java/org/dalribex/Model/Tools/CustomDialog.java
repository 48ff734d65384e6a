/*
 * Builds a title-less dialog that cannot be cancelled, from the customdialoge layout. It has a
 * bold title at 18 plus a message and a Done button at 17, all in the bundled font2, and callers
 * reach the views through getters.
 */
package org.dalribex.Model.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.R;

public class CustomDialog extends Dialog {

	private TextView title;
	private TextView message;
	private Button btnDone;

	public CustomDialog(Context ctx) {

		super(ctx);

		// Requested before setContentView, since Android rejects window features once content is
		// set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setCanceledOnTouchOutside(false);

		this.setCancelable(false);

		this.setContentView(R.layout.customdialoge);

		title = null;
		message = null;
		btnDone = null;

		title = (TextView) findViewById(R.id.txtTitle);
		Typeface font2 = Typeface.createFromAsset(ctx.getAssets(), "fonts/font2.ttf");
		title.setTextSize(18f);
		// The bold style sets the title apart from the message and button, which use the same font
		// without a style.
		title.setTypeface(font2, Typeface.BOLD);

		message = (TextView) findViewById(R.id.txtMassage);
		message.setTextSize(17f);
		message.setTypeface(font2);

		btnDone = (Button) findViewById(R.id.btnDone);
		btnDone.setTextSize(17f);
		btnDone.setTypeface(font2);
	}

	public Button getBtnDone() {
		return btnDone;
	}

	public TextView getMessage() {
		return message;
	}

	public TextView getTitle() {
		return title;
	}

	/**
	 * These setters replace only the stored references and leave the inflated views on screen
	 * untouched.
	 */
	public void setBtnDone(Button btnDone) {
		this.btnDone = btnDone;
	}

	public void setMessage(TextView message) {
		this.message = message;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}
}
