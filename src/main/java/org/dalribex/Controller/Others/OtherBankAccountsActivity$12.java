/*
 * Background worker that requests the other-bank account data and turns the outcome into UI
 * actions. It resets shared fields on the activity (response, Inproc, gprsTimeOut) and starts the
 * request on a second thread, $12$1. It then polls those fields once a second and posts at most
 * one result Runnable to the UI thread: success, a status-specific error, timeout, no network or
 * exception. All UI work goes through runOnUiThread because this code runs off the main thread.
 * The finally block resets isTouched, dismisses the waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Service.BLL.NetworkManager;

class OtherBankAccountsActivity$12 extends Thread
{
    /**
     * Activity whose fields are the shared state between this thread, the request thread and the
     * posted Runnables.
     */
    final OtherBankAccountsActivity activity;
    PowerManager pm;
    PowerManager.WakeLock wl;

    OtherBankAccountsActivity$12(OtherBankAccountsActivity act)
    {
        super();
        activity = act;
        pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running while the screen may be off. It is created
        // here but acquired only inside the polling loop, and the finally block releases it if it
        // is held.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
    }

    @Override
    public void run()
    {
        try
        {
            // If CheckSimCard returns false, nothing is posted and only the finally block runs.
            if (activity.CheckSimCard())
            {
                if (NetworkManager.isNetworkAvailable(activity.getApplicationContext()))
                {
                    // A leftover response would end the loop at once, so it is cleared first.
                    // Inproc false keeps the loop open, and 120 is the budget that the gprsTimeOut
                    // >= 0 check runs against.
                    activity.response = null;
                    activity.Inproc = false;
                    activity.gprsTimeOut = 120;
                    (activity.gprsCall = new OtherBankAccountsActivity$12$1(this)).start();

                    // Poll once a second until a response arrives, the timeout runs out or the request is cancelled
                    while (activity.response == null && activity.gprsTimeOut >= 0 && activity.Inproc == false)
                    {
                        // Sleeping before the first check gives the request thread a second before
                        // any response is examined.
                        sleep(1000);
                        if (!wl.isHeld())
                        {
                            wl.acquire();
                        }
                        // $12$2 is posted on every tick, whether or not a response has arrived.
                        activity.runOnUiThread(new OtherBankAccountsActivity$12$2(this));
                        if (activity.response != null)
                        {
                            // The loop ends after this pass because response is no longer null;
                            // Inproc true keeps the condition false as well.
                            activity.Inproc = true;
                            // Only status "00" leads to parsing the body. If Jackson's readValue
                            // fails on the body, the exception goes to the catch block and $12$16
                            // is posted.
                            if (activity.response.getStatus().equals("00"))
                            {
                                final ObjectMapper mapper = new ObjectMapper();
                                activity.myOtherAccounts = mapper.readValue(activity.response.getBody(), OtherAccounts.class);

                                // Even with status "00", the parsed error code must equal
                                // ErrorCode.SUCCESSFUL to reach $12$3; any other code posts $12$4.
                                if (activity.myOtherAccounts.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                                {
                                    activity.runOnUiThread(new OtherBankAccountsActivity$12$3(this));
                                }
                                else
                                {
                                    activity.runOnUiThread(new OtherBankAccountsActivity$12$4(this));
                                }
                            }
                            else if (activity.response.getStatus().equals("03"))
                            {
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$5(this));
                            }
                            else if (activity.response.getStatus().equals("01"))
                            {
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$6(this));
                            }
                            else if (activity.response.getStatus().equals("02"))
                            {
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$7(this));
                            }
                            else if (activity.response.getStatus().equals("05"))
                            {
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$8(this));
                            }
                            else if (activity.response.getStatus().equals("06") || activity.response.getStatus().equals("04"))
                            {
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$9(this));
                            }
                            else if (activity.response.getStatus().equals("07"))
                            {
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$10(this));
                            }
                            else if (activity.response.getStatus().equals("08"))
                            {
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$11(this));
                            }
                            else if (activity.response.getStatus().equals("11"))
                            {
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$12(this));
                            }
                            else if (activity.response.getStatus().equals("09"))
                            {
                                // A status that matches none of the checks reaches the throw
                                // below, which the catch block turns into the $12$16 Runnable.
                                activity.runOnUiThread(new OtherBankAccountsActivity$12$13(this));
                            }
                            else
                                throw new Exception("Unexpected Response !!!");

                        }
                        else if (activity.gprsTimeOut == 0)
                        {
                            // This branch is reached only while no response exists and gprsTimeOut
                            // is exactly 0. A cancel that sets gprsTimeOut to -100 ($3) skips it,
                            // because the loop condition fails first and no timeout message is
                            // posted.
                            activity.runOnUiThread(new OtherBankAccountsActivity$12$14(this));
                            break;
                        }
                    }
                }
                else
                {
                    // No network: $12$15 is posted and no request thread is started.
                    activity.runOnUiThread(new OtherBankAccountsActivity$12$15(this));
                }
            }
        }
        catch (Exception e)
        {
            activity.runOnUiThread(new OtherBankAccountsActivity$12$16(this));
        }
        finally
        {
            // Runs on every exit path, including cancel, an exception and the CheckSimCard false
            // case. This lets $5 start a new fetch and keeps the wake lock from staying held.
            activity.isTouched = false;
            activity.customWaitingDialog.dismiss();
            if (wl.isHeld())
            {
                wl.release();
            }
        }
    }
}
