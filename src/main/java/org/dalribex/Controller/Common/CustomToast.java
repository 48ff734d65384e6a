/*
 * Both factories pass their arguments straight to Toast.makeText, so duration must be
 * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package org.dalribex.Controller.Common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for warnings and errors. The caller shows the returned toast.
 */
public class CustomToast
{
	public static Toast warningMessage(Context context, String message, int duration)
	{
		return Toast.makeText(context, message, duration);
	}

	public static Toast errorMessage(Context context, String message, int duration)
	{
		return Toast.makeText(context, message, duration);
	}
}
