/*
 * Builds a title-less dialog that cannot be cancelled, from the customwaiting layout. It holds a
 * bold title, a message, a time text and a Done button, all in the bundled font2. The views are
 * found once in the constructor and handed out through getters, so callers change text on the live
 * views.
 */
package org.dalribex.Model.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.dalribex.R;

public class CustomWaitingDialog extends Dialog {
	private TextView title;
	private TextView message;
	private TextView time;
	private Button btnDone;

	public CustomWaitingDialog(Context ctx) {

		super(ctx);
		title = null;
		message = null;
		time = null;
		btnDone = null;

		// The feature request comes before setContentView, because Android throws if content is
		// set first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setCanceledOnTouchOutside(false);

		this.setCancelable(false);

		this.setContentView(R.layout.customwaiting);

		title = (TextView) findViewById(R.id.txtTitle);
		Typeface font2 = Typeface.createFromAsset(ctx.getAssets(), "fonts/font2.ttf");
		title.setTextSize(18f);
		title.setTypeface(font2, Typeface.BOLD);

		message = (TextView) findViewById(R.id.txtMassage);
		message.setTextSize(17f);
		message.setTypeface(font2);

		// If the layout lacks the txtTime id, findViewById returns null and this line throws.
		time = (TextView) findViewById(R.id.txtTime);
		time.setTextSize(17f);
		time.setTypeface(font2);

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

	public TextView getTime() {
		return time;
	}

	public TextView getTitle() {
		return title;
	}

	/**
	 * Replacing a reference here does not change what the dialog shows.
	 */
	public void setBtnDone(Button btnDone) {
		this.btnDone = btnDone;
	}

	public void setMessage(TextView message) {
		this.message = message;
	}

	public void setTime(TextView time) {
		this.time = time;
	}

	public void setTitle(TextView title) {
		this.title = title;
	}
}
