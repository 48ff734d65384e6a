/*
 * Runs the SMS path of an account delete on a background thread. It sends the request as an SMS,
 * then polls the activity's static response field once a second until a reply arrives, the
 * countdown stops the loop or Inproc is set. Each reply status or failure becomes one of the
 * numbered Runnables, posted with runOnUiThread to show the result. A partial wake lock is taken
 * inside the loop and released in finally, which also resets isTouched and the waiting dialog on
 * every path.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

class OtherAccountsActivity$10 extends Thread
{
  final OtherAccountsActivity activity;
  /**
   * The account number being deleted; the posted Runnables read it through parent.txtAccount.
   */
  final String txtAccount;
  PowerManager pm;
  PowerManager.WakeLock wl;
  
  OtherAccountsActivity$10(OtherAccountsActivity activity, String txtAccount)
  {
    this.activity = activity;
    this.txtAccount = txtAccount;
    pm = (PowerManager)activity.getSystemService(Context.POWER_SERVICE);
    // The lock is only created here; it is acquired inside the polling loop and released in
    // finally.
    wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
  }
  
  @Override
  public void run()
  {
    try
    {
      // When CheckSimCard returns false nothing is sent and only the finally cleanup runs.
      if (activity.CheckSimCard())
      {
        String smsText = "25" + activity.getJsonStrDel(txtAccount);
        
        SmsSender.sendTextSMS(activity.myReq.getRequestId(), smsText, 
          activity.getApplicationContext(), OtherAccountsActivity.class);
        // wait once a second for the SMS reply until it arrives or the countdown ends
        while ((OtherAccountsActivity.response == null) && (activity.smsTimeOut >= 0) && (!activity.Inproc))
        {
          sleep(1000L);
          // Acquired after the first one-second sleep and re-acquired if found released; with no
          // timeout it stays held until the finally release.
          if (!wl.isHeld()) {
            wl.acquire();
          }
          // $10$1 is posted on every tick, whether or not a reply has arrived.
          activity.runOnUiThread(new OtherAccountsActivity$10$1(this));
          if (OtherAccountsActivity.response != null)
          {
            // Setting Inproc ends the loop at the next condition check, so a reply is dispatched
            // only once.
            activity.Inproc = true;
            if (OtherAccountsActivity.response.getStatus().equals("00"))
            {
              // For status "00" the body is decrypted with the stored key's bytes and mapped by
              // Jackson into myOtherAccount, which $10$2 and $10$3 then read.
              String dResponse = AESFunction.decrypt(OtherAccountsActivity.response
                .getBody(), KeyManager.getKey(activity
                .getApplicationContext()).getBytes());
              
              ObjectMapper mapper = new ObjectMapper();
              activity.myOtherAccount = mapper.readValue(dResponse, 
                OtherAccount.class);
              if (activity.myOtherAccount.getErrorCode().equals(
                ErrorCode.SUCCESSFUL.getCode())) {
                activity.runOnUiThread(new OtherAccountsActivity$10$2(this));
              } else {
                activity.runOnUiThread(new OtherAccountsActivity$10$3(this));
              }
            }
            else if (OtherAccountsActivity.response.getStatus().equals("03"))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$4(this));
            }
            else if (OtherAccountsActivity.response.getStatus().equals("01"))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$5(this));
            }
            else if (OtherAccountsActivity.response.getStatus().equals("02"))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$6(this));
            }
            else if (OtherAccountsActivity.response.getStatus().equals("05"))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$7(this));
            }
            else if ((OtherAccountsActivity.response.getStatus().equals("06")) || 
              (OtherAccountsActivity.response.getStatus().equals("04")))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$8(this));
            }
            else if (OtherAccountsActivity.response.getStatus().equals("07"))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$9(this));
            }
            else if (OtherAccountsActivity.response.getStatus().equals("08"))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$10(this));
            }
            else if (OtherAccountsActivity.response.getStatus().equals("11"))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$11(this));
            }
            else if (OtherAccountsActivity.response.getStatus().equals("09"))
            {
              activity.runOnUiThread(new OtherAccountsActivity$10$12(this));
            }
            else
            {
              // Any other status is thrown, so the catch posts $10$15, the same path as a decrypt
              // or parse failure.
              throw new Exception("Unexpected Response !!!");
            }
          }
          else if (activity.smsTimeOut == 0)
          {
            activity.runOnUiThread(new OtherAccountsActivity$10$13(this));
            break;
          }
        }
        // This class never writes smsTimeOut; a value of -200 or lower, set elsewhere, fails the
        // >= 0 loop test and posts $10$14 here.
        if (activity.smsTimeOut <= -200) {
          activity.runOnUiThread(new OtherAccountsActivity$10$14(this));
        }
      }
    }
    catch (Exception ex)
    {
      // Covers the SMS send, an interrupted sleep, decryption, JSON parsing and the
      // unexpected-status throw alike.
      activity.runOnUiThread(new OtherAccountsActivity$10$15(this));
    }
    finally
    {
      // Runs after every outcome, including a failed SIM check, so isTouched is reset and the wake
      // lock is not left held.
      activity.isTouched = false;
      if (activity.customWaitingDialog.isShowing()) {
        activity.customWaitingDialog.dismiss();
      }
      if (wl.isHeld()) {
        wl.release();
      }
    }
  }
}
