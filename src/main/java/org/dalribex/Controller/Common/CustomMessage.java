/*
 * Builds the app's standard error dialog: a titled AlertDialog whose close button has a null
 * listener, so pressing it only dismisses the dialog.
 */
package org.dalribex.Controller.Common;

import android.app.AlertDialog;
import android.content.Context;

import org.dalribex.R;

/**
 * Builds a message dialog with the error title and a close button. The caller sets the message
 * and shows it.
 */
public class CustomMessage
{
	public static AlertDialog makeCustomMessageDialog(Context context)
	{
		return new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.error))
				.setPositiveButton(context.getString(R.string.close), null)
				.create();
	}
}
