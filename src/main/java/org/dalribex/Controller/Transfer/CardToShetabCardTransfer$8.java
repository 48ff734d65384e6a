/*
 * Background worker that sends the transfer request by SMS, waits for the reply and turns its
 * status into UI actions on the owning activity. run() checks the SIM, sends the activity's JSON
 * string, then loops once a second, reading the static CardToShetabCardTransfer.response and the
 * owner's smsTimeOut and Inproc fields. Each UI change is posted through runOnUiThread as one of
 * the numbered Runnables, which reach the activity through this thread's owner field. Whatever the
 * outcome, the finally block clears isTouched, closes the waiting dialog and releases the wake
 * lock if it is held.
 */
package org.dalribex.Controller.Transfer;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

class CardToShetabCardTransfer$8 extends Thread {
   /**
    * Activity whose state this thread reads and writes; the posted Runnables use it for dialogs,
    * screen changes and strings.
    */
   final CardToShetabCardTransfer owner;
   PowerManager pm;
   PowerManager.WakeLock wl;

   CardToShetabCardTransfer$8(CardToShetabCardTransfer transfer) {
      this.owner = transfer;
      this.pm = (PowerManager)transfer.getSystemService(Context.POWER_SERVICE);
      // A partial wake lock keeps the CPU running while the screen
      // may be off. The lock is only created here and is acquired once polling starts.
      this.wl = this.pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
   }

   /**
    * The wake lock is released in the finally block, so every exit path, including exceptions,
    * lets the CPU sleep again.
    */
   public void run() {
      try {
         // When CheckSimCard returns false nothing is sent, no polling happens and control goes
         // straight to the finally block.
         if(this.owner.CheckSimCard()) {
            // The request text is the activity's JSON string with the fixed two-character prefix
            // "52" in front.
            String message = "52" + this.owner.getJsonStr();
            // The request id from myReq travels with the text, along with this activity class, to
            // SmsSender.
            SmsSender.sendTextSMS(this.owner.myReq.getRequestId(), message, this.owner.getApplicationContext(), CardToShetabCardTransfer.class);

            // Poll once a second for the SMS reply until it arrives or the countdown runs out.
            while(true) {
               // Polling stops once a reply has been handled (Inproc true), once the countdown is
               // below zero or its timeout alert is posted, or if a reply is already present when
               // the thread starts.
               if(CardToShetabCardTransfer.response == null && this.owner.smsTimeOut >= 0 && !this.owner.Inproc) {
                  // The sleep runs before any check, so the first response check happens one
                  // second after sending.
                  sleep(1000L);
                  // Acquired on the first pass; later passes find it held and skip the call.
                  if(!this.wl.isHeld()) {
                     this.wl.acquire();
                  }

                  this.owner.runOnUiThread(new CardToShetabCardTransfer$8$1(this));
                  if(CardToShetabCardTransfer.response != null) {
                     // Inproc is set before dispatch so the loop condition fails on the next pass
                     // and no second handler is posted for the same reply.
                     this.owner.Inproc = true;
                     // Only status "00" carries a body to decode; every other status maps to a
                     // fixed Runnable.
                     if(CardToShetabCardTransfer.response.getStatus().equals("00")) {
                        // The body is decrypted with the stored key's bytes; any exception here or
                        // in parsing lands in the catch block, which posts $8$15.
                        String body = AESFunction.decrypt(CardToShetabCardTransfer.response.getBody(), KeyManager.getKey(this.owner.getApplicationContext()).getBytes());
                        OtherCard card = (new ObjectMapper()).readValue(body, OtherCard.class);
                        // A card whose error code equals ErrorCode.SUCCESSFUL's code posts $8$2
                        // with the card; any other code posts $8$3 with the same card.
                        if(card.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                           this.owner.runOnUiThread(new CardToShetabCardTransfer$8$2(this, card));
                        } else {
                           this.owner.runOnUiThread(new CardToShetabCardTransfer$8$3(this, card));
                        }
                     } else if(CardToShetabCardTransfer.response.getStatus().equals("03")) {
                        this.owner.runOnUiThread(new CardToShetabCardTransfer$8$4(this));
                     } else if(CardToShetabCardTransfer.response.getStatus().equals("01")) {
                        this.owner.runOnUiThread(new CardToShetabCardTransfer$8$5(this));
                     } else if(CardToShetabCardTransfer.response.getStatus().equals("02")) {
                        this.owner.runOnUiThread(new CardToShetabCardTransfer$8$6(this));
                     } else if(CardToShetabCardTransfer.response.getStatus().equals("05")) {
                        this.owner.runOnUiThread(new CardToShetabCardTransfer$8$7(this));
                     } else if(!CardToShetabCardTransfer.response.getStatus().equals("06") && !CardToShetabCardTransfer.response.getStatus().equals("04")) {
                        if(CardToShetabCardTransfer.response.getStatus().equals("07")) {
                           this.owner.runOnUiThread(new CardToShetabCardTransfer$8$9(this));
                        } else if(CardToShetabCardTransfer.response.getStatus().equals("08")) {
                           this.owner.runOnUiThread(new CardToShetabCardTransfer$8$10(this));
                        } else if(CardToShetabCardTransfer.response.getStatus().equals("11")) {
                           this.owner.runOnUiThread(new CardToShetabCardTransfer$8$11(this));
                        } else {
                           // A status outside the handled set throws, so for example a reply with
                           // status "10" ends in the catch and posts $8$15.
                           if(!CardToShetabCardTransfer.response.getStatus().equals("09")) {
                              throw new Exception("Unexpected Response !!!");
                           }

                           this.owner.runOnUiThread(new CardToShetabCardTransfer$8$12(this));
                        }
                     } else {
                        this.owner.runOnUiThread(new CardToShetabCardTransfer$8$8(this));
                     }
                  } else if(this.owner.smsTimeOut == 0) {
                     this.owner.runOnUiThread(new CardToShetabCardTransfer$8$13(this));
                     break;
                  }
                  continue;
               }

               // Reached once the loop condition fails, after a handled reply or a countdown below
               // zero; only a countdown of -200 or lower posts $8$14 before leaving.
               if(this.owner.smsTimeOut <= -200) {
                  this.owner.runOnUiThread(new CardToShetabCardTransfer$8$14(this));
               }
               break;
            }
         }
      } catch (Exception e) {
         // Catches failures from sending, sleeping, decrypting, parsing or an unexpected status,
         // and reports them all through the same $8$15 step.
         this.owner.runOnUiThread(new CardToShetabCardTransfer$8$15(this));
      } finally {
         // isTouched is cleared on every exit path, whether a reply was handled, the countdown ran
         // out or an exception occurred.
         this.owner.isTouched = false;
         if(this.owner.customWaitingDialog.isShowing()) {
            this.owner.customWaitingDialog.dismiss();
         }

         if(this.wl.isHeld()) {
            this.wl.release();
         }

      }

   }
}
