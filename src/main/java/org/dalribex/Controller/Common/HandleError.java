/*
 * Turns a numeric server error code into a long error toast, with the description on one line and
 * the code on the next.
 */
package org.dalribex.Controller.Common;

import android.content.Context;
import android.widget.Toast;

import general.enums.ErrorCode;

import org.dalribex.R;

/**
 * Shows the text of a server error code as an error toast. Codes not known to ErrorCode get the
 * UnKnownErr text; the raw code is shown in both cases.
 */
public class HandleError
{
	public static void handle(Context context, Integer code)
	{
		ErrorCode errorCode = ErrorCode.getErrorCode(code);
		String desc = errorCode != null ? errorCode.getDesc() : context.getString(R.string.UnKnownErr);
		// The system line separator puts the code on its own line under the description.
		CustomToast.errorMessage(context, desc + System.getProperty("line.separator") + context.getString(R.string.ErrorCode) + code, Toast.LENGTH_LONG).show();
	}
}
