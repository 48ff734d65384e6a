package org.dalribex.Controller.Transfer;

import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.Card;
import org.dalribex.Service.BLL.NetworkManager;

/**
 * Worker thread for the GPRS path. It starts the request thread, polls once a second for the
 * shared response, and reports the result on the UI thread.
 */
class CardToShetabCardTransfer$11
  extends Thread
{
  final CardToShetabCardTransfer this$0;
  PowerManager pm;
  PowerManager.WakeLock wl;
  
  CardToShetabCardTransfer$11(CardToShetabCardTransfer paramCardToShetabCardTransfer)
  {
    this$0 = paramCardToShetabCardTransfer;
    // Keeps the CPU awake while waiting for the server response
    pm = (PowerManager)this$0.getSystemService("power");
    // Flag 1 is PowerManager.PARTIAL_WAKE_LOCK. Only the CPU is kept on, not the screen.
    wl = pm.newWakeLock(1, "DalribexMBAwake");
  }
  
  public void run()
  {
    try
    {
      // If the SIM check fails, nothing is sent, but the finally block still resets isTouched.
      if (this$0.CheckSimCard()) {
        if (NetworkManager.isNetworkAvailable(this$0.getApplicationContext()))
        {
          // The response is cleared before the request thread starts, so a reply left over from an
          // earlier run cannot end this wait.
          CardToShetabCardTransfer.response = null;
          this$0.Inproc = false;
          // Starting countdown. The loop stops when its timeout alert is posted at zero, when a
          // response arrives, or when Inproc becomes true.
          this$0.gprsTimeOut = 120;
          (this$0.gprsCall = new CardToShetabCardTransfer$11$1(this)).start();
          while ((CardToShetabCardTransfer.response == null) && (this$0.gprsTimeOut >= 0) && (!this$0.Inproc))
          {
            sleep(1000L);
            // The lock is taken only inside the loop and only once, since isHeld stops a second
            // acquire. The finally block releases it.
            if (!wl.isHeld()) {
              wl.acquire();
            }
            this$0.runOnUiThread(new CardToShetabCardTransfer$11$2(this));
            if (CardToShetabCardTransfer.response != null)
            {
              // Setting Inproc ends the loop after this pass whatever the status, so each
              // "continue" below only re-tests the loop condition and exits.
              this$0.Inproc = true;
              if (CardToShetabCardTransfer.response.getStatus().equals("00"))
              {
                ObjectMapper mapper = new ObjectMapper();
                this$0.myCard = mapper.readValue(CardToShetabCardTransfer.response.getBody(), Card.class);
                // The parsed card's number is replaced with the entered destination number.
                this$0.myCard.setCardNumber(CardToShetabCardTransfer.txtToCardNum.getText().toString());
                if (this$0.myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
                {
                  this$0.runOnUiThread(new CardToShetabCardTransfer$11$3(this));
                }
                else
                {
                  this$0.runOnUiThread(new CardToShetabCardTransfer$11$4(this));
                }
              }
              else
              {
                if (CardToShetabCardTransfer.response.getStatus().equals("03"))
                {
                  this$0.runOnUiThread(new CardToShetabCardTransfer$11$5(this));
                  continue;
                }
                if (CardToShetabCardTransfer.response.getStatus().equals("01"))
                {
                  this$0.runOnUiThread(new CardToShetabCardTransfer$11$6(this));
                  continue;
                }
                if (CardToShetabCardTransfer.response.getStatus().equals("02"))
                {
                  this$0.runOnUiThread(new CardToShetabCardTransfer$11$7(this));
                  continue;
                }
                if (CardToShetabCardTransfer.response.getStatus().equals("05"))
                {
                  this$0.runOnUiThread(new CardToShetabCardTransfer$11$8(this));
                  continue;
                }
                if ((CardToShetabCardTransfer.response.getStatus().equals("06")) || (CardToShetabCardTransfer.response.getStatus().equals("04")))
                {
                  this$0.runOnUiThread(new CardToShetabCardTransfer$11$9(this));
                }
                else
                {
                  if (CardToShetabCardTransfer.response.getStatus().equals("07"))
                  {
                    this$0.runOnUiThread(new CardToShetabCardTransfer$11$10(this));
                    continue;
                  }
                  if (CardToShetabCardTransfer.response.getStatus().equals("08"))
                  {
                    this$0.runOnUiThread(new CardToShetabCardTransfer$11$11(this));
                    continue;
                  }
                  if (CardToShetabCardTransfer.response.getStatus().equals("11"))
                  {
                    this$0.runOnUiThread(new CardToShetabCardTransfer$11$12(this));
                    continue;
                  }
                  if (!CardToShetabCardTransfer.response.getStatus().equals("09")) {
                    // Any status not handled above is thrown here. The catch shows the generic
                    // error runnable.
                    throw new Exception("Unexpected Response !!!");
                  }
                  this$0.runOnUiThread(new CardToShetabCardTransfer$11$13(this));
                }
              }
            }
            else if (this$0.gprsTimeOut == 0) {
              this$0.runOnUiThread(new CardToShetabCardTransfer$11$14(this));
              break;
            }
          }
        }
        else
        {
          this$0.runOnUiThread(new CardToShetabCardTransfer$11$15(this));
        }
      }
    }
    catch (Exception localException)
    {
      this$0.runOnUiThread(new CardToShetabCardTransfer$11$16(this));
      return;
    }
    finally
    {
      // Runs on every exit, including the return in the catch. It unblocks the send button, closes
      // the waiting dialog and frees the wake lock.
      this$0.isTouched = false;
      if (this$0.customWaitingDialog.isShowing()) {
        this$0.customWaitingDialog.dismiss();
      }
      if (wl.isHeld()) {
        wl.release();
      }
    }
  }
}
