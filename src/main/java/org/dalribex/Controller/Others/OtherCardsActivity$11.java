/*
 * Runs one card request off the UI thread. After CheckSimCard and the network check pass, it
 * resets the shared static response, Inproc and gprsTimeOut, and starts OtherCardsActivity$11$1 as
 * activity.gprsCall. It then wakes once a second to post a countdown runnable and look for a
 * reply. A reply's status string picks one UI runnable, and an unknown status or any exception
 * ends in OtherCardsActivity$11$16. On every path, including when CheckSimCard returns false, the
 * finally block clears isTouched, dismisses the waiting dialog and releases the wake lock.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Service.BLL.NetworkManager;

/**
 * Background worker for the delete request. It starts a second thread for the network call and polls
 * once a second for the reply, updating the countdown in the waiting dialog. It blocks in sleep,
 * so it must not run on the UI thread.
 */
class OtherCardsActivity$11 extends Thread
{
	final OtherCardsActivity activity;
	/**
	 * A partial wake lock keeps the CPU running while the loop sleeps; it is taken inside the loop
	 * and released in finally.
	 */
	PowerManager.WakeLock	wl;
	PowerManager			pm;
	/**
	 * Stored at construction; run() itself never reads it.
	 */
	final String txtCard;

	OtherCardsActivity$11(final OtherCardsActivity activity, final String pTxtCard)
	{
		this.activity = activity;
		txtCard = pTxtCard;
		this.pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
		this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}

	@Override
	public void run()
	{
		try
		{
            if (activity.CheckSimCard()) {
                if (NetworkManager.isNetworkAvailable(activity.getApplicationContext())) {
                    // The static response is shared between requests, so it is cleared first; a
                    // leftover reply would otherwise end the loop at once and be dispatched as
                    // this request's result.
                    OtherCardsActivity.response = null;
                    activity.Inproc = false;
                    // This is the starting count of the countdown. This loop never lowers it, so
                    // the timeout branch below runs only when another thread brings it to exactly
                    // zero.
                    activity.gprsTimeOut = 120;

                    (activity.gprsCall = new OtherCardsActivity$11$1(this)).start();

                    // The loop stops on a reply, when Inproc becomes true, or once gprsTimeOut
                    // goes below zero.
                    while (OtherCardsActivity.response == null && activity.gprsTimeOut >= 0 && !activity.Inproc) {
                        // Sleeping before the first check gives the network thread a second to
                        // answer, so each pass takes at least one second.
                        sleep(1000);
                        if (!this.wl.isHeld())
                            this.wl.acquire();

                        activity.runOnUiThread(new OtherCardsActivity$11$2(this));

                        if (OtherCardsActivity.response != null) {
                            // Setting Inproc as soon as a reply is seen makes the loop exit after
                            // this pass, whichever branch below runs.
                            activity.Inproc = true;
                            // Only status "00" has its body parsed; the OtherCard's own error code
                            // then chooses between OtherCardsActivity$11$3 and
                            // OtherCardsActivity$11$4.
                            if (OtherCardsActivity.response.getStatus().equals("00")) {
                                ObjectMapper mapper = new ObjectMapper();
                                // If the body fails to parse, the exception lands in the catch
                                // block, which reports it like any other failure.
                                activity.myOtherCard = mapper.readValue(OtherCardsActivity.response.getBody(), OtherCard.class);
                                if (activity.myOtherCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    activity.runOnUiThread(new OtherCardsActivity$11$3(this));
                                } else {
                                    activity.runOnUiThread(new OtherCardsActivity$11$4(this));
                                }
                            } else if (OtherCardsActivity.response.getStatus().equals("03")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$5(this));
                            } else if (OtherCardsActivity.response.getStatus().equals("01")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$6(this));
                            } else if (OtherCardsActivity.response.getStatus().equals("02")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$7(this));
                            } else if (OtherCardsActivity.response.getStatus().equals("05")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$8(this));
                            } else if (OtherCardsActivity.response.getStatus().equals("06") || OtherCardsActivity.response.getStatus().equals("04")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$9(this));
                            } else if (OtherCardsActivity.response.getStatus().equals("07")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$10(this));
                            } else if (OtherCardsActivity.response.getStatus().equals("08")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$11(this));
                            } else if (OtherCardsActivity.response.getStatus().equals("11")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$12(this));
                            } else if (OtherCardsActivity.response.getStatus().equals("09")) {
                                activity.runOnUiThread(new OtherCardsActivity$11$13(this));
                            } else
                                throw new Exception("Unexpected Response !!!");

                        } else if (activity.gprsTimeOut == 0) {
                            // No reply arrived and the countdown hit zero. The loop ends after
                            // this.
                            activity.runOnUiThread(new OtherCardsActivity$11$14(this));
                            break;
                        }
                    }
                } else {
                    activity.runOnUiThread(new OtherCardsActivity$11$15(this));
                }
            }
		}
		catch (Exception ex)
		{
			// Any exception lands here, including a failed parse, an unexpected status or an
			// interrupted sleep, and posts the same error runnable.
			activity.runOnUiThread(new OtherCardsActivity$11$16(this));
		}
		finally
		{
			activity.isTouched = false;
			activity.customWaitingDialog.dismiss();
			if(this.wl.isHeld())
				this.wl.release();
		}
	}
}
