/*
 * Built the same way as the waiting dialog, but from the customwaiting2 layout, with title,
 * message and time text in font2 and no button wired. It cannot be cancelled and this class
 * attaches no button, so closing it is left to the code that holds it, through dismiss() or
 * hide().
 */
package org.dalribex.Model.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.TextView;

import org.dalribex.R;

public class CustomWaitingDialog2 extends Dialog {
	private TextView title;
	private TextView message;
	private TextView time;

	public CustomWaitingDialog2(Context ctx) {

		super(ctx);
		title = null;
		message = null;
		time = null;

		// Must stay ahead of setContentView, or Android throws when the feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setCanceledOnTouchOutside(false);

		this.setCancelable(false);

		this.setContentView(R.layout.customwaiting2);

		title = (TextView) findViewById(R.id.txtTitle);
		Typeface font2 = Typeface.createFromAsset(ctx.getAssets(), "fonts/font2.ttf");
		title.setTextSize(18f);
		title.setTypeface(font2, Typeface.BOLD);

		message = (TextView) findViewById(R.id.txtMassage);
		message.setTextSize(17f);
		message.setTypeface(font2);

		time = (TextView) findViewById(R.id.txtTime);
		time.setTextSize(17f);
		time.setTypeface(font2);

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
