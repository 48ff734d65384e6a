/*
 * Runs the screen where a customer changes their PIN, either as a forced change on first login or
 * as a complexity-driven forced change, depending on the intent extras read in onCreate. The
 * change-pass button validates the three fields, picks the stored platform and starts
 * DoGPRSProcess or DoSMSProcess; both call getJsonStr to build the request (AES-encrypting the
 * body for SMS) and then poll the shared static response once per second while counting down in
 * the waiting dialog. Each reply status is mapped to a dialog or to another screen. The fields
 * response, Inproc, isTouched, the two timeouts and myReq are shared between the UI thread and the
 * worker threads. MakeDialog and OpenAlert each show nothing while their own dialog field is still
 * set.
 */
package org.dalribex.Controller.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ConfirmType;
import general.enums.ErrorCode;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.ChangeCustomerPin;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog2;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;
import org.dalribex.Service.BLL.ValidationManager;
import org.dalribex.Service.BinarySmsReceiver;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;

import unnamed.ActionType;
import unnamed.EncryptedConstants;
import unnamed.PinType;

/**
 * 
 * @class FirstLogin
 * 
 *        این کلاس برای تعویض رمز کاربر در اولین ورود به برنامه و در حالت
 *        اجبار به تعویض رمز پیاده سازی شده است
 * 
 */
public class FirstLogin extends Activity
{
	/**
	 * Seconds left for a GPRS request. It is reset to 120 by DoGPRSProcess and decremented once
	 * per second on the UI thread, and the polling loop stops with a timeout dialog when it
	 * reaches 0.
	 */
	int gprsTimeOut = 120;
	/**
	 * Seconds left for an SMS reply: 600, i.e. ten minutes. It counts down the same way as
	 * gprsTimeOut.
	 */
	int smsTimeOut = 600;
	/**
	 * Text copied into the waiting dialog's message on every SMS tick, so a change made to it
	 * shows up within about a second. It is public static, so it can be written without a
	 * reference to this activity.
	 */
	public static String smsString = "";
	/**
	 * Set to true once a reply or a worker failure has been handled, so the polling loop ends even
	 * when response is still null.
	 */
	boolean Inproc = false;
	/**
	 * Holds the parsed reply body; its error code decides between the success dialog and an error
	 * dialog.
	 */
	ChangeCustomerPin myChangeCustomerPin = new ChangeCustomerPin();
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog2 customWaitingDialog;
	/**
	 * Shared slot for the server reply. The GPRS worker thread assigns it after deserialising, and
	 * the polling loops read it each second; a non-null value ends the wait.
	 */
	public static Response response;
	/**
	 * Last request built by getJsonStr. DoSMSProcess reads its request id after building the body,
	 * so getJsonStr must run before the SMS is sent.
	 */
	Request myReq;
	/**
	 * True while a request is in flight. The change-pass button returns early while it is set, so
	 * a second request cannot start; the worker's finally block clears it.
	 */
	boolean isTouched = false;

	/**
	 * این تابع هنگامی فراخوانی می شود که کاربر کلید بازگشت گوشی را فشار دهد
	 * 
	 * */
	@Override
	public void onBackPressed()
	{
		// While the waiting dialog is showing, back is ignored so the running request cannot be
		// abandoned; otherwise the user is asked to confirm closing.
		if (customWaitingDialog == null || !(customWaitingDialog.isShowing()))
			CloseAlert();
	}

	/**
	 * 
	 * @return true,false
	 * 
	 *         این تابع برای بررسی وضیت سیم کارت،که اگر سیم کارت وجود نداشت
	 *         منایش داده شود فراخوانی می شود و با توجه به وضعیت سیم کارت مقدار
	 *         مناسبی را برمی گرداند
	 */
	final boolean CheckSimCard()
	{
		// With no SIM, this opens CommonError with topic and error text extras, finishes this
		// screen and returns false; callers return before sending anything.
		boolean rst = true;
		if (!SimManager.HasSimCard(getApplicationContext()))
		{
			rst = false;
			Intent intent = new Intent(FirstLogin.this, CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
			finish();
			onStop();
		}
		return rst;
	}

	/**
	 * وقتی نیاز است تا کاربر مطمئن شود که می خواهد این صفحه را ببندد از این
	 * تابع استفاده می شود
	 * 
	 * */
	final void CloseAlert()
	{
		// A new dialog is built on every call and replaces whatever customAlertDialog held.
		customAlertDialog = new CustomAlertDialog(this);

		customAlertDialog.getBtnOk().setText(getString(R.string.yes));
		customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				customAlertDialog.dismiss();
				Login.isAlive = false;
				finish();
				FirstLogin.this.onStop();

			}
		});
		customAlertDialog.getBtnNok().setOnClickListener(
				new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						customAlertDialog.dismiss();
						// Clearing the field matters because OpenAlert only builds its retry alert
						// when customAlertDialog is null.
						customAlertDialog = null;
					}
				});
		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
		customAlertDialog.getTitle().setText(getString(R.string.ConfirmClose));
		customAlertDialog.show();
	}

	/**
	 * * @param nickName : نام کاربری که رمز آن باید تغییر کند * @param oldPass
	 * : رمز فعلی کاربر * @param newPass : رمز جدیدی که کاربر وارد کرده است
	 * 
	 * 
	 * * این تابع درخواست تعویض رمز را از طریق شبکه داده ارسال کرده و پاسخ سرور
	 * را مدیریت می کند
	 * 
	 * */

	final void DoGPRSProcess(final String nickName, final String oldPass,
			final String newPass)
	{
		// Set before anything else so that taps on the change-pass button are ignored until the
		// worker's finally block runs.
		isTouched = true;
		gprsTimeOut = 120; // two
							// minutes
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		// Post-decrement: the dialog shows (120) and the field becomes 119; the worker resets it
		// to 120 once the network check passes.
		customWaitingDialog.getTime().setText("(" + gprsTimeOut-- + ")");
		customWaitingDialog.show();

		// The outer thread checks the SIM and the network, starts an inner thread for the blocking
		// web call, and keeps ticking the countdown itself until a reply, a failure or the
		// timeout.
		new Thread()
		{
			PowerManager pm;
			PowerManager.WakeLock wl;

			{
				// The wake lock is created when the thread object is constructed on the calling
				// thread. It is acquired inside the polling loop and released by the worker's
				// failure handler or by the finally block.
				pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
				wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"MobileBankAwake");
			}

			@Override
			public void run()
			{
				try
				{
					// Returning here still runs the finally block, so isTouched is cleared and the
					// waiting dialog is closed.
					if (!CheckSimCard())
						return;
					if (NetworkManager.isNetworkAvailable(getApplicationContext()))
					{
						// Clearing response drops any reply left over from an earlier attempt, so
						// the loop waits for a new one.
						response = null;
						Inproc = false;
						gprsTimeOut = 120;

						// The network call runs on its own thread so the outer thread can keep
						// updating the countdown once a second while the call blocks.
						new Thread()
						{
							@Override
							public void run()
							{
								try
								{
									String requestStr = getJsonStr(nickName,
											oldPass, newPass);
									// The request JSON is plain in GPRS mode. It is posted to the
									// service selected by EncryptedConstants.code05, and the reply
									// is parsed into Response; assigning response ends the outer
									// wait at its next check.
									String res = CallServer
											.callWebService(
													EncryptedConstants.code05,
													requestStr);
									ObjectMapper mapper = new ObjectMapper();
									response = mapper.readValue(res,
											Response.class);
								}
								catch (final Exception ex)
								{
									// Failures of the call are handled on the UI thread. Setting
									// Inproc stops the polling loop, and the wake lock is released
									// at once rather than waiting for the finally block.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											response = null;

											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											Inproc = true;
											if (wl.isHeld())
												wl.release();

											// A TLS handshake failure gets its own message with
											// NoChange. Any other failure offers a retry, but only
											// while the countdown is still above 0, because at 0
											// the timeout dialog is shown instead.
											if (ex instanceof SSLHandshakeException)
												MakeDialog(
														getString(R.string.error),
														getString(R.string.sslError),
														DirectionType.NoChange);
											else if (gprsTimeOut > 0)
												OpenAlert(Platform.GPRS, getApplicationContext().getString(R.string.errorLoadingWait));
										}
									});
								}
							}
						}.start();

						// The loop exits when a reply arrives, when the counter is below zero, or
						// when Inproc was set by a worker failure. Starting from 120, about 120
						// one-second ticks pass before the counter reaches 0 and the timeout
						// branch breaks out.
						while (response == null && gprsTimeOut >= 0 && !Inproc)
						{
							// Sleeping first means the first check happens one second after the
							// worker starts.
							sleep(1000);
							// The lock is acquired on the first tick and kept, so the CPU keeps
							// running for the countdown while the screen may be off.
							if (!wl.isHeld())
								wl.acquire();
							// The decrement runs later on the UI thread and only while the value
							// is positive, so the counter stops at 0. The check below may
							// therefore see the value from the previous tick.
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									if (gprsTimeOut > 0)
										customWaitingDialog.getTime()
												.setText(
														"(" + gprsTimeOut-- + ")");
								}
							});
							// A reply is handled only once: setting Inproc makes this the last
							// iteration whatever branch runs.
							if (response != null)
							{
								Inproc = true;
								// Status "00" means the envelope was accepted. In GPRS mode the
								// body is parsed directly as ChangeCustomerPin, without the
								// decryption the SMS path does.
								if (response.getStatus().equals("00"))
								{
									ObjectMapper mapper = new ObjectMapper();
									myChangeCustomerPin = mapper.readValue(
											response.getBody(),
											ChangeCustomerPin.class);
									// Success is decided by comparing the body's error code with
									// ErrorCode.SUCCESSFUL. The success dialog uses LogOut, so
									// pressing Done returns to Login.
									if (myChangeCustomerPin.getErrorCode().equals(
											ErrorCode.SUCCESSFUL.getCode()))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(
														getString(R.string.done),
														getString(R.string.passChanged),
														DirectionType.LogOut);
											}
										});
									}
									else
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												// A known error code shows its description plus the
												// raw code on a new line; an unknown code shows the
												// generic text plus the raw code.
												ErrorCode res = ErrorCode.getErrorCode(myChangeCustomerPin.getErrorCode());
												if (res != null)
												{
													MakeDialog(
															getString(R.string.error),
															res.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myChangeCustomerPin.getErrorCode(),
															DirectionType.NoChange);
												}
												else
												{
													MakeDialog(
															getString(R.string.error),
															getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myChangeCustomerPin.getErrorCode(),
															DirectionType.NoChange);
												}
											}
										});
									}
								}
								else if (response.getStatus().equals("03")) // code
								// 03->invalid
								// service
								// platform
								{
									// Status "03" offers a retry over GPRS. The waiting dialog is
									// not dismissed here, but the finally block dismisses it.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											OpenAlert(
													Platform.GPRS,
													getString(R.string.gprsServiceNotAccessible));
										}
									});
								}
								else if (response.getStatus().equals("01")) // code
								// 01-->invalid
								// client
								// version
								{
									// Status "01" sends the user to DownloadNewVersion and closes
									// this screen.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											Intent intent = new Intent(
													FirstLogin.this,
													DownloadNewVersion.class);
											startActivity(intent);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											FirstLogin.this.finish();
											FirstLogin.this.onStop();
										}
									});
								}
								else if (response.getStatus().equals("02"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											// Status "02" deletes every stored key before opening
											// ChangeKey, so the next request cannot use the old
											// key.
											KeyManager
													.RemoveAllKeys(getApplicationContext());
											Intent intent = new Intent(
													FirstLogin.this,
													ChangeKey.class);
											startActivity(intent);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											FirstLogin.this.finish();
											FirstLogin.this.onStop();
										}
									});
								}
								else if (response.getStatus().equals("05"))
								{
									// Status "05" shows the database error message; the user stays
									// on this screen.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.dbErr),
													DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("06")
										|| response.getStatus().equals("04"))
								// code 06->invalid parameters
								{
									// Statuses "04" and "06" share the invalid-parameter message.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.InvalidParameter),
													DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("07")) // code
								// 07-->SMSApplicationError:sms
								// application
								// error
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.smsApplicationError),
													DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("08")) // code
								// 08-->ServiceStopTemporarily
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.serviceStopTemporarily),
													DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("11")) // code
								// 11->TimeOut
								{
									// Status "11" uses LogOut, so confirming it returns to the
									// Login screen.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.timeOutDesc),
													DirectionType.LogOut);
										}
									});
								}
								else if (response.getStatus().equals("09"))
								// code
								// 09-->Unknown
								// Error
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.unKnownError),
													DirectionType.NoChange);
										}
									});
								}
								else
								{
									// An unrecognised status is thrown to the outer catch, which
									// shows the generic retry alert.
									throw new Exception("Unexpected Response !!!");
								}

							}
							else if (gprsTimeOut == 0)
							{
								// The countdown ran out with no reply: the timeout dialog uses
								// LogOut, and break leaves the loop at once.
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error),
												getString(R.string.TimeOutPass),
												DirectionType.LogOut);
									}
								});
								break;
							}
						}
					} // end of isNetworkActivated

					else
					{
						// With no network, nothing is sent; the user gets a retry alert saying the
						// network is not active.
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(
										Platform.GPRS,
										getApplicationContext().getString(
												R.string.netWorkNotActivated));
							}
						});
					}
				}
				catch (Exception ex)
				{
					// This catch covers parse failures of the reply or body, an interrupted sleep
					// and the unrecognised-status exception.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.GPRS,
									getApplicationContext().getString(R.string.errorLoadingWait));
						}
					});
				}
				finally
				{
					// The finally block runs on every exit from run, including the early SIM
					// return. It unblocks the button, closes the waiting dialog and releases the
					// wake lock if it is still held.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wl.isHeld())
						wl.release();
				}

			}
		}.start();
	}

	/**
	 * * @param nickName : نام کاربری که رمز آن باید تغییر کند * @param oldPass
	 * : رمز فعلی کاربر * @param newPass : رمز جدیدی که کاربر وارد کرده است
	 * 
	 * 
	 * * این تابع متناظر با تابع دو جی پی آر اس پراسس می باشد،با این تفاوت که
	 * اینجا از طریق پیام کوتاه درخواست را مدیریت می کند
	 * 
	 * */

	final void DoSMSProcess(final String nickName, final String oldPass,
			final String newPass)
	{
		// Same pattern as the GPRS path, but with a 600-second budget and with the request sent as
		// a text message.
		isTouched = true;
		smsTimeOut = 600;
		customWaitingDialog.getTitle().setText(
				getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(
				getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("(" + smsTimeOut-- + ")");
		customWaitingDialog.show();
		// The message text starts as the loading text; the loop copies smsString into the dialog
		// each tick.
		smsString = getApplicationContext().getString(R.string.loadingWait);
		// Here response and Inproc are reset on the calling thread before the worker starts. The
		// GPRS path resets them inside the worker, after its network check.
		response = null;
		Inproc = false;
		// The counter is reset again after the post-decrement display above, so the countdown
		// starts from 600.
		smsTimeOut = 600;

		new Thread()
		{
			PowerManager pm;
			PowerManager.WakeLock wl;

			{
				pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
				wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"MobileBankAwake");
			}

			@Override
			public void run()
			{
				try
				{
					if (!CheckSimCard())
						return;
					// getJsonStr must run before sendTextSMS because it sets myReq, whose request
					// id is passed along. In SMS mode the body inside is already AES-encrypted.
					String requestStr = getJsonStr(nickName, oldPass, newPass);
					requestStr = "05" + requestStr;
					// ActionType.FirstLogin is stored in BinarySmsReceiver.smsType before the
					// message is sent, together with this class, which is passed to the sender.
					BinarySmsReceiver.smsType = ActionType.FirstLogin;
					SmsSender.sendTextSMS(myReq.getRequestId(), requestStr,
							getApplicationContext(), FirstLogin.class);

					// Nothing in this class assigns response in SMS mode, so the loop waits for
					// the public static field to be set from elsewhere, or for the countdown to
					// end.
					while (response == null && smsTimeOut >= 0 && !Inproc)
					{
						sleep(1000);
						if (!wl.isHeld())
							wl.acquire();
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if (smsTimeOut > 0)
								{
									customWaitingDialog.getTime().setText(
											"(" + smsTimeOut-- + ")");
									customWaitingDialog.getMessage().setText(
											smsString);
								}
							}
						});
						if (response != null)
						{
							Inproc = true;
							try
							{
								// In SMS mode the "00" body is AES-decrypted with the key from
								// KeyManager before parsing. getJsonStr encrypts the outgoing body
								// with that same stored key.
								if (response.getStatus().equals("00"))
								{
									String res = AESFunction.decrypt(response.getBody(), KeyManager.getKey(getApplicationContext()).getBytes());
									ObjectMapper mapper = new ObjectMapper();
									myChangeCustomerPin = mapper.readValue(res,
											ChangeCustomerPin.class);
									if (myChangeCustomerPin.getErrorCode().equals(
											ErrorCode.SUCCESSFUL.getCode()))
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												MakeDialog(
														getString(R.string.done),
														getString(R.string.passChanged),
														DirectionType.LogOut);
											}
										});
									}
									else
									{
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												if (customWaitingDialog.isShowing())
													customWaitingDialog.dismiss();
												ErrorCode res = ErrorCode.getErrorCode(myChangeCustomerPin.getErrorCode());
												if (res != null)
												{
													MakeDialog(
															getString(R.string.error),
															res.getDesc() + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myChangeCustomerPin.getErrorCode(),
															DirectionType.NoChange);
												}
												else
												{
													MakeDialog(
															getString(R.string.error),
															getString(R.string.UnKnownErr) + System.getProperty("line.separator") + getString(R.string.ErrorCode) + myChangeCustomerPin.getErrorCode(),
															DirectionType.NoChange);
												}
											}
										});
									}
								}
								else if (response.getStatus().equals("03")) // code
								// 03->invalid
								// service
								// platform
								{
									// Status "03" offers a retry that stays on the SMS platform.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											OpenAlert(Platform.SMS,
													getString(R.string.gprsServiceNotAccessible));
										}
									});
								}
								else if (response.getStatus().equals("01")) // code
								// 01-->invalid
								// client
								// version
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											Intent intent = new Intent(
													FirstLogin.this,
													DownloadNewVersion.class);
											startActivity(intent);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											FirstLogin.this.finish();
											FirstLogin.this.onStop();
										}
									});
								}
								else if (response.getStatus().equals("02"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											KeyManager
													.RemoveAllKeys(getApplicationContext());
											Intent intent = new Intent(
													FirstLogin.this,
													ChangeKey.class);
											startActivity(intent);
											overridePendingTransition(
													R.anim.rtl1, R.anim.rtl2);
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											FirstLogin.this.finish();
											FirstLogin.this.onStop();
										}
									});
								}
								else if (response.getStatus().equals("05"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.dbErr),
													DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("06")
										|| response.getStatus().equals("04"))
								// code 06->invalid parameters
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.InvalidParameter),
													DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("07")) // code
								// 07-->SMSApplicationError:sms
								// application
								// error
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.smsApplicationError),
													DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("08")) // code
								// 08-->ServiceStopTemporarily
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.serviceStopTemporarily),
													DirectionType.NoChange);
										}
									});
								}
								else if (response.getStatus().equals("11")) // code
								// 11->TimeOut
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.timeOutDesc),
													DirectionType.LogOut);
										}
									});
								}
								else if (response.getStatus().equals("09"))
								// code
								// 09-->Unknown
								// Error
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											if (customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											MakeDialog(
													getString(R.string.error),
													getString(R.string.unKnownError),
													DirectionType.NoChange);
										}
									});
								}
								else
								{
									throw new Exception(
											"Unexpected Response !!!");
								}
							}
							catch (Exception ex)
							{
								// Any failure while handling the reply (decryption, parsing or an
								// unrecognised status) ends here with the SMS retry alert. The
								// loop then stops because Inproc is already true.
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										if (customWaitingDialog.isShowing())
											customWaitingDialog.dismiss();
										OpenAlert(Platform.SMS,
												getApplicationContext().getString(R.string.SMSErrorLoadingWait));
									}
								});
							}

						}
						else if (smsTimeOut == 0)
						{
							// After about 600 ticks without a reply, the timeout dialog is shown
							// and the loop is left.
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									if (customWaitingDialog.isShowing())
										customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error),
											getString(R.string.TimeOutPass),
											DirectionType.LogOut);
								}
							});
							break;
						}
					}

					// Checked once the loop has ended: a counter at or below -200 shows the SMS
					// error alert with a retry option.
					if (smsTimeOut <= -200)

					{
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if (customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.SMS,
										getString(R.string.smsError));
							}
						});
					}

				}
				catch (Exception ex)
				{
					// Failures before or around sending, such as building the request, land here
					// with the SMS retry alert.
					runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.SMS,
									getApplicationContext().getString(R.string.SMSErrorLoadingWait));
						}
					});
				}
				finally
				{
					// As on the GPRS path, this unblocks the button, closes the waiting dialog and
					// releases the wake lock on every exit.
					isTouched = false;
					if (customWaitingDialog.isShowing())
						customWaitingDialog.dismiss();
					if (wl.isHeld())
						wl.release();
				}

			}
		}.start();
	}

	/**
	 * 
	 * @param title
	 *            : عنوانی که برای دیالوگز است و باید مشخص شود
	 * @param message
	 *            : پیغام که برای نمایش دالوگ باید مشخص شود
	 * @param directionType
	 *            : 1) LogOut 2) NoChange 3) SSLDirection
	 * 
	 * 
	 * 
	 *            این تابع برای نمایش دیالوگز با یک ورودی برای عنوان و یک ورودی
	 *            برای متن دیالوگز پیاده سازی شده است
	 */

	final void MakeDialog(String title, String message,
			final DirectionType directionType)
	{
		// Only one such dialog exists at a time: while customDialog is set, later calls show
		// nothing and their message is dropped. The listener keeps the directionType of the call
		// that created the dialog.
		if (customDialog == null)
		{
			customDialog = new CustomDialog(this);

			customDialog.getBtnDone().setOnClickListener(new OnClickListener()
			{
				/*
				 * When BtnDone clicked
				 */
				@Override
				public void onClick(View v)
				{
					customDialog.dismiss();
					// Clearing the field lets the next MakeDialog call build a new dialog.
					customDialog = null;
					// LogOut opens Login and closes this screen; SSLDirection opens the system
					// date settings and keeps this screen; NoChange only closes the dialog.
					if (directionType.equals(DirectionType.LogOut))
					{
						Intent intent = new Intent(getApplicationContext(), Login.class);
						startActivity(intent);
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2); // transition
						// effect
						FirstLogin.this.finish();
						FirstLogin.this.onStop();
					}
					else if (directionType.equals(DirectionType.SSLDirection))
					{
						// Opens the system date and time settings so the user can correct the
						// device clock.
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
						overridePendingTransition(R.anim.ltr1, R.anim.ltr2); // transition
						// effect
					}
				}

			});
			customDialog.getTitle().setText(title);
			customDialog.getMessage().setText(message);
			customDialog.show();
		}
	}

	/**
	 * * @param message : پیغامی که باید در تابع مشخص شود
	 * * @param platform : در این قسمت باید مشخص شود که تلاش
	 * مجدد از طریق کدام بستر انجام شود
	 * 
	 * 
	 * 
	 * این تابع برای نمایش خطا به کاربر با دو گزینه ی انصراف و تلاش مجدد مناسب
	 * می باشد
	 * 
	 * */
	final void OpenAlert(final Platform platform, String message)
	{
		// The same single-instance guard as MakeDialog. Any exception while building the alert is
		// swallowed, and no alert appears.
		if (customAlertDialog == null)
		{
			try
			{
				customAlertDialog = new CustomAlertDialog(this);

				customAlertDialog.getBtnOk().setText(getString(R.string.retry));
				customAlertDialog.getBtnOk().setOnClickListener(
						new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Retry reads the three fields again and restarts the process for
								// the platform passed in, not the stored one. It does not repeat
								// the change-pass button's format checks.
								TextView oldPass = (TextView) findViewById(R.id.txtOldPass);
								TextView newPass = (TextView) findViewById(R.id.txtNewPass);
								TextView ConfirmNewPass = (TextView) findViewById(R.id.txtConfirmNewPass);
								switch (platform)
								{
									case GPRS:
										if (oldPass.getText() != null && newPass.getText() != null && ConfirmNewPass.getText() != null)
											DoGPRSProcess(Login.getCustomer().getNickName(), oldPass.getText().toString(), newPass.getText().toString());
										break;
									case SMS:
										if (oldPass.getText() != null && newPass.getText() != null && ConfirmNewPass.getText() != null)
											DoSMSProcess(Login.getCustomer().getNickName(), oldPass.getText().toString(), newPass.getText().toString());
										break;
									default:
										break;

								}
								// The alert is closed and cleared after the new attempt has been
								// started, so later failures can open a fresh alert.
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}

						});
				customAlertDialog.getBtnNok().setOnClickListener(
						new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								customAlertDialog.dismiss();
								customAlertDialog = null;
							}
						});
				customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
				// The message is shown as the alert's title; there is no separate body text.
				customAlertDialog.getTitle().setText(message);
				customAlertDialog.show();
			}
			catch (Exception ex)
			{
			}
		}
	}

	/**
	 * * @param nickName : نام کاربری که باید مشخص شود
	 * * @param oldPass : رمز فعلی کاربر * @param newPass : رمز
	 * جدید کاربر * @return رشته ی جیسون درخواست که در حالت پیام کوتاه بدنه ی
	 * آن رمز شده است
	 * 
	 * */
	final String getJsonStr(String nickName, String oldPass, String newPass)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException
, JsonProcessingException {
		// Builds the PIN-change payload, serialises it, encrypts it when the stored platform is
		// SMS, wraps it in a Request envelope, keeps that envelope in myReq and returns the
		// envelope as JSON.
		ChangeCustomerPin param = new ChangeCustomerPin();
		ObjectMapper mapper = new ObjectMapper();

		param.setNickName(nickName);
		param.setOldPin(oldPass);
		param.setNewPin(newPass);
		param.setSessionID(Login.getCustomer().getSessionID());
		// The list of confirmation types holds a single entry, the static-PIN code.
		param.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(ConfirmType.STATIC_PIN.getCode()));
		param.setType(PinType.GatePin.getCode());
		String json = mapper.writeValueAsString(param);
		String reqParam;

		// encypt param with AES method where platform is SMS
		if (CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.SMS))
			reqParam = AESFunction.encBase64(json, KeyManager.getKey(getApplicationContext()));
		else
			reqParam = json;

		myReq = new Request();
		// Integer.valueOf("6") gives 6, the version number put in the envelope.
		myReq.setVersion(Integer.valueOf("6"));
		// The device id sent is the SIM's IMSI from SimManager.
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));
		myReq.setBody(reqParam);
		// The request id is the Persian-calendar time from Login.serverCalendar; the SMS path
		// passes this id to the sender.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		return mapper.writeValueAsString(myReq);
	}

	/**
	 * 
	 * @param savedInstanceState
	 *            : این قسمت برای تعویض رمز اولیه ی کاربر در اولین ورود به برنامه
	 *            ،پیاده سازی شده است
	 */

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Besides setting the layout and keeping the screen on, this creates the waiting dialog
		// that both request paths reuse.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstlogin);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Created once here; DoGPRSProcess and DoSMSProcess only retitle, show and dismiss it, so
		// it must exist before either one runs.
		customWaitingDialog = new CustomWaitingDialog2(this);

		// Top Header Text
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/font1.ttf");
		TextView labelTopHeader = (TextView) this.findViewById(R.id.lblTopHeader);
		labelTopHeader.setTextSize(25f);
		labelTopHeader.setTypeface(tf);

		// Page Head Text
		Intent intent = getIntent();
		tf = Typeface.createFromAsset(this.getAssets(), "fonts/font2.ttf");
		TextView labelHeader = (TextView) this.findViewById(R.id.lblHeader);
		labelHeader.setTextSize(15f);

		labelHeader.setTypeface(tf);

		TextView lblTopic = (TextView) this.findViewById(R.id.txtTopic);
		lblTopic.setTextSize(15f);
		lblTopic.setTypeface(tf);
		
		TextView lblOldPass = (TextView) this.findViewById(R.id.oldPass);
		lblOldPass.setTextSize(15f);
		lblOldPass.setTypeface(tf);

		TextView lblNewPass = (TextView) this.findViewById(R.id.newPass);
		lblNewPass.setTextSize(15f);
		lblNewPass.setTypeface(tf);

		TextView lblNewPass2 = (TextView) this.findViewById(R.id.newPass2);
		lblNewPass2.setTextSize(15f);
		lblNewPass2.setTypeface(tf);

		// Close button
		ImageButton btnClose = (ImageButton) this.findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CloseAlert();
			}
		});

		// Close Label
		TextView lblClose = (TextView) this.findViewById(R.id.lblClose);
		lblClose.setTextSize(15f);
		lblClose.setTypeface(tf);
		// The underline span covers the whole close text, from 0 to its length.
		SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.close));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		lblClose.setText(content);
		lblClose.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CloseAlert();
			}
		});

		// ChangePass Button
		Button btnChangePass = (Button) this.findViewById(R.id.btnChangePass);
		btnChangePass.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Ignores taps while a request is already running.
				if (isTouched)
					return;// anti touch
				TextView txtOldPass = (TextView) FirstLogin.this.findViewById(R.id.txtOldPass);
				TextView txtNewPass = (TextView) FirstLogin.this.findViewById(R.id.txtNewPass);
				TextView txtConfirmNewPass = (TextView) FirstLogin.this.findViewById(R.id.txtConfirmNewPass);

				// check for empty fields
				String oldPass = txtOldPass.getText().toString();
				String newPass = txtNewPass.getText().toString();
				String confirmNewPass = txtConfirmNewPass.getText().toString();
				if (oldPass.equals("") || newPass.equals("") || confirmNewPass.equals(""))
				{
					MakeDialog(getString(R.string.error), getString(R.string.emptyFieldsErr), DirectionType.NoChange);
					return;
				}

				// check for similarity of Pass and confirm pass
				if (!newPass.equals(confirmNewPass.toString()))
				{
					MakeDialog(getString(R.string.error), getString(R.string.passNotEqual), DirectionType.NoChange);
					return;
				}
				// new pass must differ from old pass
				if (newPass.equals(oldPass))
				{
					MakeDialog(getString(R.string.error), getString(R.string.passErrorEqual), DirectionType.NoChange);
					return;
				}

				// pass regex
				if (!ValidationManager.isValidEnglishFormat(newPass.toString()))
				{
					MakeDialog(getString(R.string.error), getString(R.string.engCharErrorPass), DirectionType.NoChange);
					return;
				}

				// Fewer than 8 characters is rejected; exactly 8 is accepted.
				if (newPass.toString().length() < 8)
				{
					MakeDialog(getString(R.string.error), getString(R.string.minPassErr), DirectionType.NoChange);
					return;
				}

				// Symbols counts characters that are not whitespace, digits, ASCII letters or one
				// of !@#$&. So "abc1234!" counts none, while "abcd1234%" counts one and is
				// rejected.
				int Symbols = 0;
				int counterAlpha = 0;
				int counterDigit = 0;
				int counterWhiteSpace = 0;
				for (int i = 0; i < newPass.length(); i++)
				{
					// Character.isDigit also accepts digits outside ASCII, so those count as
					// digits here.
					if (Character.isWhitespace(newPass.charAt(i)))
					{
						counterWhiteSpace++;
					}
					else if (Character.isDigit(newPass.charAt(i)))
					{
						counterDigit++;
					}
					else if (Pattern.compile("[A-Za-z]").matcher(newPass.substring(i, i + 1)).matches())
					{
						counterAlpha++;
					}
					else if (!"!@#$&".contains(newPass.substring(i, i + 1)))
					{
						Symbols++;
					}
				}
				// The checks report in this order: whitespace, then missing letter, then missing
				// digit, then disallowed symbol.
				if (counterWhiteSpace > 0)
				{
					MakeDialog(getString(R.string.error), getString(R.string.whiteSpaceErr), DirectionType.NoChange);
					return;
				}
				if (counterAlpha < 1)
				{
					MakeDialog(getString(R.string.error), getString(R.string.oneMinAlphaErr), DirectionType.NoChange);
					return;
				}
				if (counterDigit < 1)
				{
					MakeDialog(getString(R.string.error), getString(R.string.oneMindigitErr), DirectionType.NoChange);
					return;
				}
				if (Symbols != 0)
				{
					MakeDialog(getString(R.string.error), getString(R.string.symbolErr), DirectionType.NoChange);
					return;
				}
				else
				{
					// When no platform is stored yet, GPRS is saved as the platform and used.
					Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
					if (platform.equals(Platform.NULL))
					{
						CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
						platform = Platform.GPRS;
					}
					if (platform.equals(Platform.GPRS))
						DoGPRSProcess(Login.getCustomer().getNickName(), oldPass, newPass);
					else
						// SMS
						DoSMSProcess(Login.getCustomer().getNickName(), oldPass, newPass);
				}

			}

		});
		
		btnChangePass.setTextSize(15f);
		btnChangePass.setTypeface(tf);

		// Cancel Button
		Button btnCancel = (Button) this.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancel goes to MainMenuAct without changing the PIN.
				Intent intent = new Intent(FirstLogin.this, MainMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2); // transition
				FirstLogin.this.finish();
				FirstLogin.this.onStop();
			}

		});
		
		btnCancel.setTextSize(15f);
		btnCancel.setTypeface(tf);
		
		// ForcePassword set to "true" shows the first-login texts and hides Cancel. Any other
		// value shows the change-pass texts with Cancel visible.
		if (intent.getExtras() != null && intent.getStringExtra("ForcePassword") != null)
		{

			if (intent.getExtras() != null && intent.getStringExtra("ForcePassword").equals("true"))
			{
				labelHeader.setText(getString(R.string.first));
				lblTopic.setText(getString(R.string.firstloginDesc));
				lblOldPass.setText(getString(R.string.oldPass));
				btnCancel.setVisibility(Button.GONE);
			}
			else
			{
				labelHeader.setText(getString(R.string.lblChangePass));
				lblTopic.setText(getString(R.string.forceChangePass));
				lblOldPass.setText(getString(R.string.oldPass2));
				btnCancel.setVisibility(Button.VISIBLE);
			}

		}

		// This extra is checked after ForcePassword, so when both are present its texts and Cancel
		// visibility win. With neither extra present, the layout's own texts stay.
		if (intent.getExtras() != null && intent.getStringExtra("ComplexityForcePassword") != null)
		{

			if (intent.getExtras() != null && intent.getStringExtra("ComplexityForcePassword").equals("true"))
			{
				labelHeader.setText(getString(R.string.lblChangePass));
				lblTopic.setText(getString(R.string.forceChangePass));
				lblOldPass.setText(getString(R.string.oldPass2));
				btnCancel.setVisibility(Button.GONE);
			}
			else
			{
				labelHeader.setText(getString(R.string.lblChangePass));
				lblTopic.setText(getString(R.string.forceChangePass));
				lblOldPass.setText(getString(R.string.oldPass2));
				btnCancel.setVisibility(Button.VISIBLE);
			}

		}
	}

	/**
	 * Anytime UI is invisible this method runs
	 */
	@Override
	protected void onStop()
	{
		// Only delegates to the superclass; the direct onStop calls made after finish elsewhere in
		// this class run this same body.
		super.onStop();
	}
}
