/*
 * Background thread that runs the bill-charge request for AccRepMenuAct and turns the server reply
 * into UI feedback. After the SIM and network checks pass, it resets shared state on the activity
 * and starts an AccRepMenuAct$7$1 worker recorded as gprsCall. It then polls the static
 * AccRepMenuAct.response once a second. Each reply status, a timeout, a missing network or any
 * exception is handed to its own runnable through runOnUiThread, and the finally block then cleans
 * up.
 */
package org.dalribex.Controller.Account;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.BillChargeTransaction;
import org.dalribex.Service.BLL.NetworkManager;

class AccRepMenuAct$7 extends Thread
{
	final AccRepMenuAct activity;
	PowerManager          pm;
	WakeLock              wl;
	final BillChargeTransaction billChargeTransaction;

	AccRepMenuAct$7(final AccRepMenuAct act, final BillChargeTransaction billChargeTransaction)
	{
		this.activity = act;
		this.billChargeTransaction = billChargeTransaction;
		// The partial wake lock is only created here and acquired later inside the polling loop,
		// so the CPU is kept awake only while a reply is awaited.
		pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}

	@Override
	public void run()
	{
		try
		{
			// If the SIM check fails, this method shows nothing itself; only the finally cleanup
			// runs.
			if (activity.CheckSimCard())
			{
				if (NetworkManager.isNetworkAvailable(activity.getApplicationContext()))
				{
					// These resets must come before the worker starts: a leftover response or a
					// true Inproc would end the loop at once, and 120 is the starting value of the
					// countdown the loop tests.
					AccRepMenuAct.response = null;
					activity.Inproc = false;
					activity.gprsTimeOut = 120;

					AccRepMenuAct$7$1 t = new AccRepMenuAct$7$1(this);
					activity.gprsCall = t;
					t.start();
					while (AccRepMenuAct.response == null && activity.gprsTimeOut >= 0 && !activity.Inproc)
					{
						Thread.sleep(1000);
						// Acquired after the first one-second sleep; the isHeld check avoids
						// stacking acquisitions, since the finally block releases only once.
						if (!wl.isHeld())
						{
							wl.acquire();
						}

						activity.runOnUiThread(new AccRepMenuAct$7$2(this));
						if (AccRepMenuAct.response != null)
						{
							// Setting Inproc makes the loop condition fail on the next check, so
							// each reply is dispatched only once.
							activity.Inproc = true;
							if (AccRepMenuAct.response.getStatus().equals("00"))
							{
								// On status "00" the body is parsed into myBillChargeTransaction,
								// and its own errorCode then picks the success or the error
								// runnable.
								ObjectMapper mapper = new ObjectMapper();
                                activity.myBillChargeTransaction = mapper.readValue(AccRepMenuAct.response
										.getBody(), BillChargeTransaction.class);
								if (activity.myBillChargeTransaction.getErrorCode().equals(
										ErrorCode.SUCCESSFUL.getCode()))
								{
									activity.runOnUiThread(new AccRepMenuAct$7$3(this));
								}
								else
								{
									activity.runOnUiThread(new AccRepMenuAct$7$4(this));
								}
							}
							else if (AccRepMenuAct.response.getStatus().equals("03"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$5(this));
							}
							else if (AccRepMenuAct.response.getStatus().equals("01"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$6(this));
							}
							else if (AccRepMenuAct.response.getStatus().equals("02"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$7(this));
							}
							else if (AccRepMenuAct.response.getStatus().equals("05"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$8(this));
							}
							else if (AccRepMenuAct.response.getStatus().equals("06")
									|| AccRepMenuAct.response.getStatus().equals("04"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$9(this));
							}
							else if (AccRepMenuAct.response.getStatus().equals("07"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$10(this));
							}
							else if (AccRepMenuAct.response.getStatus().equals("08"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$11(this));
							}
							else if (AccRepMenuAct.response.getStatus().equals("11"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$12(this));
							}
							else if (AccRepMenuAct.response.getStatus().equals("09"))
							{
								activity.runOnUiThread(new AccRepMenuAct$7$13(this));
							}
							else
							{
								// Any status not listed is turned into an exception, so the catch
								// block reports it like a parsing or network failure.
								throw new Exception("Unexpected Response !!!");
							}
						}
						else if (activity.gprsTimeOut == 0)
						{
							// Reached only when no reply has arrived and the counter is exactly 0;
							// the break ends the wait. A counter already below 0 ends the loop
							// through its condition without this alert.
							activity.runOnUiThread(new AccRepMenuAct$7$14(this));
							break;
						}
					}
				}
				else
				{
					activity.runOnUiThread(new AccRepMenuAct$7$15(this));
				}
			}
		}
		catch (final Exception e)
		{
			// Covers failures from parsing, the interrupted sleep and the unexpected-status
			// exception alike.
			activity.runOnUiThread(new AccRepMenuAct$7$16(this));
		}
		finally
		{
			// Cleanup runs on this background thread right after the UI runnables were queued, so
			// they may find the waiting dialog already closed; those shown here check isShowing
			// first.
			activity.isTouched = false;
			if (activity.customWaitingDialog.isShowing())
			{
				activity.customWaitingDialog.dismiss();
			}
			// Held only if the loop ran at least once; the early exits never acquired it.
			if (wl.isHeld())
			{
				wl.release();
			}
		}
	}
}
