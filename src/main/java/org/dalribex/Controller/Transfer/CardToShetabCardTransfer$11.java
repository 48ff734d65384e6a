/*
 * Background thread that runs one GPRS transfer request for the card-to-card screen and turns the
 * reply into UI actions. Once the SIM and network checks pass, it clears the shared static
 * response and starts the request thread $11$1. It then polls once a second until a response
 * appears, gprsTimeOut reaches zero or Inproc is set. Each UI change is posted through
 * runOnUiThread as one of the numbered Runnables, chosen by the response status string. A partial
 * wake lock is held while polling, and the finally block clears isTouched, closes the waiting
 * dialog and releases the lock on every path out of run.
 */
package org.dalribex.Controller.Transfer;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.Card;
import org.dalribex.Service.BLL.NetworkManager;

class CardToShetabCardTransfer$11
  extends Thread
{
  /**
   * The activity whose fields this thread and its Runnables share; each Runnable reaches it
   * through task.owner.
   */
  final CardToShetabCardTransfer owner;
  PowerManager pm;
  PowerManager.WakeLock wl;
  
  CardToShetabCardTransfer$11(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    owner = paramCardToShetabCardTransfer;
    // Keeps the CPU awake while waiting for the server response
    pm = (PowerManager)owner.getSystemService(Context.POWER_SERVICE);
    wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
  }
  
  public void run()
  {
    try
    {
      // When CheckSimCard returns false, nothing is posted and only the finally cleanup runs.
      if (owner.CheckSimCard()) {
        if (NetworkManager.isNetworkAvailable(owner.getApplicationContext()))
        {
          // Clearing the static response before the request starts makes the loop wait for this
          // call's reply instead of ending on an earlier one.
          CardToShetabCardTransfer.response = null;
          owner.Inproc = false;
          // Starting countdown. The loop stops when its timeout alert is posted at zero, when a
          // response arrives, or when Inproc becomes true.
          owner.gprsTimeOut = 120;
          (owner.gprsCall = new CardToShetabCardTransfer$11$1(this)).start();
          while ((CardToShetabCardTransfer.response == null) && (owner.gprsTimeOut >= 0) && (!owner.Inproc))
          {
            sleep(1000L);
            // The lock is first taken after the first one-second sleep and is taken again only if
            // it is not already held.
            if (!wl.isHeld()) {
              wl.acquire();
            }
            owner.runOnUiThread(new CardToShetabCardTransfer$11$2(this));
            if (CardToShetabCardTransfer.response != null)
            {
              // Setting Inproc makes the while condition fail, so each status branch, including
              // those ending in continue, runs once and the loop then ends.
              owner.Inproc = true;
              if (CardToShetabCardTransfer.response.getStatus().equals("00"))
              {
                ObjectMapper mapper = new ObjectMapper();
                // Only status "00" has its body parsed as JSON into a Card; a parse failure throws
                // and ends in the catch block.
                owner.myCard = mapper.readValue(CardToShetabCardTransfer.response.getBody(), Card.class);
                // The typed destination number replaces the parsed card number before either
                // result Runnable reads myCard.
                owner.myCard.setCardNumber(CardToShetabCardTransfer.txtToCardNum.getText().toString());
                if (owner.myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                {
                  owner.runOnUiThread(new CardToShetabCardTransfer$11$3(this));
                }
                else
                {
                  owner.runOnUiThread(new CardToShetabCardTransfer$11$4(this));
                }
              }
              else
              {
                if (CardToShetabCardTransfer.response.getStatus().equals("03"))
                {
                  owner.runOnUiThread(new CardToShetabCardTransfer$11$5(this));
                  continue;
                }
                if (CardToShetabCardTransfer.response.getStatus().equals("01"))
                {
                  owner.runOnUiThread(new CardToShetabCardTransfer$11$6(this));
                  continue;
                }
                if (CardToShetabCardTransfer.response.getStatus().equals("02"))
                {
                  owner.runOnUiThread(new CardToShetabCardTransfer$11$7(this));
                  continue;
                }
                if (CardToShetabCardTransfer.response.getStatus().equals("05"))
                {
                  owner.runOnUiThread(new CardToShetabCardTransfer$11$8(this));
                  continue;
                }
                if ((CardToShetabCardTransfer.response.getStatus().equals("06")) || (CardToShetabCardTransfer.response.getStatus().equals("04")))
                {
                  owner.runOnUiThread(new CardToShetabCardTransfer$11$9(this));
                }
                else
                {
                  if (CardToShetabCardTransfer.response.getStatus().equals("07"))
                  {
                    owner.runOnUiThread(new CardToShetabCardTransfer$11$10(this));
                    continue;
                  }
                  if (CardToShetabCardTransfer.response.getStatus().equals("08"))
                  {
                    owner.runOnUiThread(new CardToShetabCardTransfer$11$11(this));
                    continue;
                  }
                  if (CardToShetabCardTransfer.response.getStatus().equals("11"))
                  {
                    owner.runOnUiThread(new CardToShetabCardTransfer$11$12(this));
                    continue;
                  }
                  // A status that no branch matches throws here, so the catch block posts $11$16
                  // instead of a status handler.
                  if (!CardToShetabCardTransfer.response.getStatus().equals("09")) {
                    throw new Exception("Unexpected Response !!!");
                  }
                  owner.runOnUiThread(new CardToShetabCardTransfer$11$13(this));
                }
              }
            }
            else if (owner.gprsTimeOut == 0) {
              // Reached only while no response has arrived; at zero the timeout Runnable is posted
              // and the loop is left at once.
              owner.runOnUiThread(new CardToShetabCardTransfer$11$14(this));
              break;
            }
          }
        }
        else
        {
          // No network available: $11$15 is posted and no request is started.
          owner.runOnUiThread(new CardToShetabCardTransfer$11$15(this));
        }
      }
    }
    catch (Exception localException)
    {
      // The return still runs the finally block below.
      owner.runOnUiThread(new CardToShetabCardTransfer$11$16(this));
      return;
    }
    finally
    {
      // Clearing isTouched lets the transfer button handler in $5 accept clicks again, because it
      // ignores clicks while the flag is true.
      owner.isTouched = false;
      if (owner.customWaitingDialog.isShowing()) {
        owner.customWaitingDialog.dismiss();
      }
      if (wl.isHeld()) {
        wl.release();
      }
    }
  }
}
