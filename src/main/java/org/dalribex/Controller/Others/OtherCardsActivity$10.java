/*
 * Worker thread that sends a card-delete request by SMS, then polls once a second for the reply
 * stored in the static OtherCardsActivity.response. It holds a partial wake lock while it waits.
 * On each pass it posts OtherCardsActivity$10$1 to the UI thread. Once a reply arrives, it sets
 * Inproc and posts one handler runnable chosen by the reply status. The handlers read shared
 * activity state: response, smsTimeOut, Inproc, myOtherCard and the waiting dialog. Whatever the
 * outcome, the finally block clears isTouched, dismisses the dialog and releases the wake lock.
 */
package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

class OtherCardsActivity$10 extends Thread {
	  
	   OtherCardsActivity$10( OtherCardsActivity a, String s ) {
	      super();
	      this.activity = a;
	      this.txtCard = s;
	      pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
	      // The wake lock is only created here. It is acquired inside the polling loop and
	      // released in finally.
	      wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	   }

	   public void run() {
	      try { 
	         // When CheckSimCard returns false, nothing is sent and only the finally cleanup runs.
	         if( activity.CheckSimCard() ) {
	            // The message is the "29" prefix followed by getJsonStrDel's output for the card.
	            // It is sent under myReq's request id.
	            String MessageToSend = "29" + activity.getJsonStrDel( txtCard );
	            SmsSender.sendTextSMS( activity.myReq.getRequestId(), MessageToSend, activity.getApplicationContext(), OtherCardsActivity.class );
	            // The loop runs while there is no reply, smsTimeOut is at least zero and Inproc is
	            // unset. The condition is tested before each one-second sleep.
	            while( OtherCardsActivity.response == null && activity.smsTimeOut >= 0 && !activity.Inproc ) {
	               sleep( 1000 );
	               // The isHeld check stops repeated acquisitions on later passes, so the single
	               // release in finally is enough.
	               if( !wl.isHeld() ) {
	                  wl.acquire();
	               }

	               activity.runOnUiThread( new OtherCardsActivity$10$1( this ) );
	               if( OtherCardsActivity.response != null ) {
	                  // After this pass, response is non-null and Inproc is true, so the loop ends
	                  // and only one status handler is posted per reply.
	                  activity.Inproc = true;
	                  if( OtherCardsActivity.response.getStatus().equals( "00" ) ) {
	                     // For status "00", the body is AES-decrypted with the stored key's bytes
	                     // and read by Jackson into an OtherCard. That object is kept on the
	                     // activity for the posted handler to read.
	                     String decriptBody = AESFunction.decrypt( OtherCardsActivity.response.getBody(), KeyManager.getKey( activity.getApplicationContext() ).getBytes() );
	                     ObjectMapper mapper = new ObjectMapper();
	                     activity.myOtherCard = mapper.readValue( decriptBody, OtherCard.class );
	                     // The success code posts $10$2. Any other code posts $10$3, which maps it
	                     // to a message or a local delete.
	                     if( activity.myOtherCard.getErrorCode().equals( ErrorCode.SUCCESSFUL.getCode() ) ) {
	                        activity.runOnUiThread( new OtherCardsActivity$10$2( this ) );
	                     } else {
	                        activity.runOnUiThread( new OtherCardsActivity$10$3( this ) );
	                     }
	                  } else if( OtherCardsActivity.response.getStatus().equals( "03" ) ) {
	                     activity.runOnUiThread( new OtherCardsActivity$10$4( this ) );
	                  } else if( OtherCardsActivity.response.getStatus().equals( "01" ) ) {
	                     activity.runOnUiThread( new OtherCardsActivity$10$5( this ) );
	                  } else if( OtherCardsActivity.response.getStatus().equals( "02" ) ) {
	                     activity.runOnUiThread( new OtherCardsActivity$10$6( this ) );
	                  } else if( OtherCardsActivity.response.getStatus().equals( "05" ) ) {
	                     activity.runOnUiThread( new OtherCardsActivity$10$7( this ) );
	                  } else if( !OtherCardsActivity.response.getStatus().equals( "06" ) && !OtherCardsActivity.response.getStatus().equals( "04" ) ) {
	                     if( OtherCardsActivity.response.getStatus().equals( "07" ) ) {
	                        activity.runOnUiThread( new OtherCardsActivity$10$9( this ) );
	                     } else if( OtherCardsActivity.response.getStatus().equals( "08" ) ) {
	                        activity.runOnUiThread( new OtherCardsActivity$10$10( this ) );
	                     } else if( OtherCardsActivity.response.getStatus().equals( "11" ) ) {
	                        activity.runOnUiThread( new OtherCardsActivity$10$11( this ) );
	                     } else {
	                        // A status that matched none of the earlier checks and is not "09"
	                        // throws. The catch below then posts $10$15.
	                        if( !OtherCardsActivity.response.getStatus().equals( "09" ) ) {
	                           throw new Exception( "Unexpected Response !!!" );
	                        }

	                        activity.runOnUiThread( new OtherCardsActivity$10$12( this ) );
	                     }
	                  } else {
	                     activity.runOnUiThread( new OtherCardsActivity$10$8( this ) );
	                  }
	               } else if( activity.smsTimeOut == 0 ) {
	                  activity.runOnUiThread( new OtherCardsActivity$10$13( this ) );
	                  break;
	               }
	            }

	            // This check runs after the loop, however it ended. This thread never changes
	            // smsTimeOut itself.
	            if( activity.smsTimeOut <= -200 ) {
	               activity.runOnUiThread( new OtherCardsActivity$10$14( this ) );
	            }
	         }
	      } catch( Exception e ) {
	         // Any failure posts $10$15 to the UI thread. This includes decrypting, parsing, the
	         // unexpected-status exception or an interrupted sleep.
	         activity.runOnUiThread( new OtherCardsActivity$10$15( this ) );

	      } finally {
	         // This cleanup can run before the posted handlers do, which is why those handlers
	         // check isShowing before they dismiss the dialog.
	         activity.isTouched = false;
	         if( activity.customWaitingDialog.isShowing() ) {
	            activity.customWaitingDialog.dismiss();
	         }

	         if( wl.isHeld() ) {
	            wl.release();
	         }

	      }

	   }

	   final OtherCardsActivity activity;
	   final String txtCard;
	   /**
	    * pm and wl are set once in the constructor, and wl is used only by this thread.
	    */
	   PowerManager pm;
	   PowerManager.WakeLock wl;
	}
