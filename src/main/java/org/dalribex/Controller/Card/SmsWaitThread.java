/*
 * Sends the card account-list request by SMS, then polls once per second on this background thread
 * for a reply, which arrives in the static CardAct.response. It shares several fields with
 * CardAct: the smsTimeOut countdown, which is decremented on the UI thread, the Inproc flag, set
 * once a reply is taken, myCard, filled from the decrypted JSON, and isTouched and
 * customWaitingDialog, which are reset at the end. Status "00" with a successful error code opens
 * CardBalAct; every other outcome shows an alert through showBPMS. A partial wake lock is held
 * while waiting and released in finally.
 */
package org.dalribex.Controller.Card;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.AlertBox;
import general.enums.AlertType;
import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Entity.Card;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.SmsSender;

/** Wait for card sms account list response. */
class SmsWaitThread extends Thread {

	/** Owning card activity. */
	final CardAct cardAct;

	/** Power Manager */
	PowerManager pm;
	
	/** WakeLock */
	PowerManager.WakeLock wl;
	
	/**
	 * Constructor.
	 */
	SmsWaitThread(CardAct ca) {
		cardAct = ca;
		// The activity must be set before the wake lock can be created
		pm = ((PowerManager) cardAct.getSystemService(Context.POWER_SERVICE));
		// A partial wake lock keeps the CPU running while the screen may turn off, so the
		// countdown keeps going. It is created here but acquired only inside the loop.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}
	
	@Override
    public void run() {

		try {
			
			// If the SIM check fails, nothing is sent; the return still passes through finally,
			// which clears isTouched, dismisses the dialog and releases the wake lock.
			if (!cardAct.CheckSimCard())
				return;
			
			// The SMS text is a fixed "33" prefix followed by the account-view JSON from CardAct,
			// sent under the request id of cardAct.myReq.
			String textMessage = "33" + cardAct.getCardAccountsViewJsonStr();
			SmsSender.sendTextSMS(cardAct.myReq.getRequestId(), textMessage, cardAct.getApplicationContext(), CardAct.class);
			
			// The loop runs until a response arrives, the countdown reaches zero and its alert is
			// posted, or a response is already being handled (Inproc). Each pass sleeps one second,
			// so smsTimeOut counts roughly in seconds.
			while (CardAct.response == null && cardAct.smsTimeOut >= 0 && !cardAct.Inproc) {
				// The sleep comes first, so after sending, each later check of the response waits
				// about one second.
				sleep(1000);
				// The isHeld check means the lock is acquired only once, on the first pass; wake
				// locks count references by default, so repeated acquires would each need their
				// own release.
				if (!wl.isHeld())
					wl.acquire();
				// The decrement is posted to the UI thread and stops at zero, so the loop never
				// drives smsTimeOut negative. This thread may still read the value from before
				// this pass's decrement; starting from 3, the zero check fires after about three
				// or four passes.
				cardAct.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (cardAct.smsTimeOut > 0)
							cardAct.smsTimeOut--;
					}
				});
				// Setting Inproc makes the while test fail at the continue below, so each reply is
				// handled at most once by this loop.
				if (CardAct.response != null) {
			        cardAct.Inproc = true;
			        try {
				        // Status "00" means the body is decrypted with the key from KeyManager and
				        // parsed into a Card with Jackson. Statuses "01", "02" and "03" show the
				        // TimeOut alert; "04" and "06" share the expiry alert; "05", "07", "08",
				        // "09" and "11" each get their own alert.
				        if (CardAct.response.getStatus().equals("00")) {
				        	// getBytes uses the platform default charset to turn the key string
				        	// into the AES key bytes.
				        	String accListStr = AESFunction.decrypt(CardAct.response.getBody(), KeyManager.getKey(cardAct.getApplicationContext()).getBytes());
				    		ObjectMapper mapper = new ObjectMapper();  
							cardAct.myCard = mapper.readValue(accListStr, Card.class);
				        	// Even after a successful decrypt, the Card's own error code must
				        	// equal the SUCCESSFUL code; any other code shows a generic error
				        	// alert under the card-manager title.
				        	if (cardAct.myCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
						    	cardAct.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Go to next activity
										Intent intent = new Intent(cardAct.getApplicationContext(), CardBalAct.class);
							        	intent.putExtra("card", cardAct.card);
							        	// The Card goes in as a serializable extra, which is how
							        	// CardBalAct reads it back with getSerializableExtra.
							        	intent.putExtra("myCard" ,cardAct.myCard);
										cardAct.startActivity(intent);
										cardAct.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
										// This finishes CardAct so the back stack holds only the
										// balance screen, the same finish-then-onStop sequence
										// that CardBalAct uses.
										cardAct.finish();
										cardAct.onStop();										
									}
							    });
				        	else
			    		    	cardAct.runOnUiThread(new Runnable() {
									@Override
									public void run() {
			                            cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.CardManagerTitle, 3000);
									}
			                    });
			            }else if (CardAct.response.getStatus().equals("03")){
			    		    	cardAct.runOnUiThread(new Runnable() {
			                        @Override
									public void run() {
			                            // "Timeout in namad !!!!"
			                            cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.TimeOut, 4000);
			                        }
			                    });
			            }else if (CardAct.response.getStatus().equals("01")){
			    		    	cardAct.runOnUiThread(new Runnable() {
			                        @Override
									public void run() {
			                            // "Timeout In GW !!!!"
			                            cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.TimeOut, 4000);
			                        }
			                    });
			            }else if (CardAct.response.getStatus().equals("02")){
			    		    	cardAct.runOnUiThread(new Runnable() {
			                        @Override
									public void run() {
			                            // "Timeout in namad !!!!"
			                            cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.TimeOut, 4000);
			                        }
			                    });
			            }else if (CardAct.response.getStatus().equals("05")){
			    		    	cardAct.runOnUiThread(new Runnable() {
			                        @Override
									public void run() {
			                            //  Response message is not compatible !
			                            cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.RESPCOMPATI, 2000);
			                        }
			                    });
			            }else if (CardAct.response.getStatus().equals("06") || CardAct.response.getStatus().equals("04")){
			    		    	cardAct.runOnUiThread(new Runnable() {
			                        @Override
									public void run() {
			                            // Response message is expired !
			                        	cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.RESPOEXPIR, 2000);
			                        }
			                    });
			            }else if (CardAct.response.getStatus().equals("07")){
			    		    	cardAct.runOnUiThread(new Runnable() {
			                        @Override
									public void run() {
			                        	cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.RESPNMACHT, 2000);
			                        }
			                    });
			            } else if (CardAct.response.getStatus().equals("08")) {
			    		    cardAct.runOnUiThread(new Runnable() {
			                    @Override
								public void run() {
			                    	cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.RESPDENC, 2000);
			                    }
			                });
			            } else if (CardAct.response.getStatus().equals("11")) {
			    		    cardAct.runOnUiThread(new Runnable() {
			                    @Override
								public void run() {
			                    	cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.RESPLIMIT, 2000);
			                    }
			                });
			            } else if (CardAct.response.getStatus().equals("09")){
			    		    cardAct.runOnUiThread(new Runnable() {
			                    @Override
								public void run() {
									// System is busy now !!!!
			                    	cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.SYSBUSY, 2000);
			                    }
			                });
			            } else
			                throw new Exception("Unexpected Response !!!");
			        } catch (Exception e) {
			            // An unknown status throws straight into this catch, as do decryption and
			            // JSON parsing failures; all of them show the SMSFailed alert.
			            cardAct.runOnUiThread(new Runnable() {
			                @Override
							public void run() {
			                	cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.SMSFailed, 2000);
			                }
			            });
			        }
			        // The continue goes back to the while test, which now stops the loop because
			        // Inproc is true.
			        continue;
				}
				// When the countdown reaches zero without a response, the timeout alert is shown,
				// and the loop ends there.
				if (cardAct.smsTimeOut == 0) {
					cardAct.runOnUiThread(new Runnable() {
                        @Override
						public void run() {
                        	cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.TimeOut, 3000);
                        }
                    });
					// After this break, smsTimeOut is zero rather than -200 or below, so the
					// branch after the loop does not show a second alert.
					break;
				}
			}
			// The loop only runs while smsTimeOut is not negative, so this value is set outside it. A
			// value at or below -200 shows the timeout alert once and is replaced by -1.
			if (cardAct.smsTimeOut <= -200) {
				// Setting the value to -1 on the UI thread, together with the alert, leaves both
				// the while test and this test false, so this alert appears only once.
				cardAct.runOnUiThread(new Runnable() {
                    @Override
					public void run() {
                    	cardAct.smsTimeOut = -1;
                        // "SMS timeout !!!"
                        cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.TimeOut, 3000);
                    }
                });
			}
		}
		catch (Exception e) {
			// This catch covers failures outside the reply handling, such as the SIM check, the
			// send, an interrupted sleep or the wake lock, and shows the SMSFailed alert.
			cardAct.runOnUiThread(new Runnable() {
                @Override
				public void run() {
                	cardAct.showBPMS(cardAct.getApplicationContext(), "", true, "", AlertType.ERROR, AlertBox.SMSManagerTitle, AlertBox.SMSFailed, 1800);
                }
            });
		}
		finally {
			// finally runs on every exit, including the early return after the SIM check, so the
			// touch flag and the waiting dialog are always reset.
			cardAct.isTouched = false;
			if (cardAct.customWaitingDialog.isShowing())
				cardAct.customWaitingDialog.dismiss();
			// Releasing a wake lock that is not held throws, and the lock may never have been
			// acquired if the loop did not run, so release is guarded by isHeld.
			if (wl.isHeld())
				wl.release();
		}
	}
}
