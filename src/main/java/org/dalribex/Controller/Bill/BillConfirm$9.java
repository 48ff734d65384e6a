/*
 * Runs one bill payment request in the background and turns its reply into a screen update. It
 * checks the SIM card and the network, starts a separate request thread, then polls once a second
 * for the shared static BillConfirm.response while holding a partial wake lock. For status "00" it
 * parses the JSON body into a ShetabCardBillPayment when BillConfirm.ac is "nologin", or into a
 * BillPayment otherwise, and posts a success or failure handler to the UI thread; each other
 * listed status posts its own handler. The finally block clears isTouched, closes the waiting
 * dialog and releases the wake lock on every exit path.
 */
package org.dalribex.Controller.Bill;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.BillPayment;
import org.dalribex.Model.Entity.ShetabCardBillPayment;
import org.dalribex.Service.BLL.NetworkManager;

	  class BillConfirm$9 extends Thread {
		  
	  		/**
	  		 * The activity whose shared fields, SIM and network checks and UI thread this worker
	  		 * uses.
	  		 */
	  		final BillConfirm billConfirm;

		    PowerManager pm;
		    /**
		     * A partial wake lock keeps the CPU running while the thread polls, even if the screen
		     * turns off; it is created here but acquired only inside the polling loop.
		     */
		    PowerManager.WakeLock wl;

		    BillConfirm$9 (BillConfirm billConfirm) {
		    	super();
		        this.billConfirm = billConfirm;
		        pm = (PowerManager) billConfirm.getSystemService(Context.POWER_SERVICE);
		        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
		    }

		    @Override
		    public void run() {
		        
		        try {

		        	// If the SIM check fails, nothing is posted to the UI, but the finally block
		        	// still runs.
		        	if(billConfirm.CheckSimCard()) {
		        		
		        		if(NetworkManager.isNetworkAvailable(billConfirm.getApplicationContext())) {
		        			// clear the shared state before starting, so a response left over from
		        			// an earlier request cannot end the loop at once; the loop runs while
		        			// gprsTimeOut is not below 0
		        			BillConfirm.response = null;
	        		        billConfirm.Inproc = false;
	        		        billConfirm.gprsTimeOut = 120;
	        		        // the request itself is sent on its own thread
		        		    (billConfirm.gprsCall = new BillConfirm$9$1(this)).start();
		        		    // poll once a second until a response arrives, the timeout runs out or it was handled
	        		        while(BillConfirm.response == null && billConfirm.gprsTimeOut >= 0 && !billConfirm.Inproc) {
	        		        	
	        		        	// The thread sleeps before its first check, so the earliest moment
	        		        	// a response can be seen is one second after the request thread
	        		        	// starts.
	        		        	sleep(1000);
	        		        	
	        		        	// Wake locks are reference counted by default, so acquiring only
	        		        	// when not held means the single release in finally frees the
	        		        	// lock.
	        		        	if(!wl.isHeld())
	        		        		wl.acquire();
	        		        	// This handler is posted on every tick, before the response is
	        		        	// examined.
	        		        	billConfirm.runOnUiThread(new BillConfirm$9$2(this));
	        	                if(BillConfirm.response != null) {
	        	                	// Setting Inproc ends the loop after this pass, whatever the
	        	                	// outcome of the handling below.
	        	                	billConfirm.Inproc = true;
	        	                	try {
	                                    if(BillConfirm.response.getStatus().equals("00")) {
	                                        ObjectMapper mapper = new ObjectMapper();
	                                        // The static ac value chooses which entity class the
	                                        // body is parsed into, and so which field holds the
	                                        // result.
	                                        if(BillConfirm.ac.equals("nologin")) {
	                                            billConfirm.myShetabCardBillPayment = mapper.readValue(BillConfirm.response.getBody(), ShetabCardBillPayment.class);
	                                            // A parsed reply whose error code differs from
	                                            // SUCCESSFUL takes the failure handler, even though
	                                            // its transport status was "00".
	                                            if(billConfirm.myShetabCardBillPayment.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
	                                            	billConfirm.runOnUiThread(new BillConfirm$9$3(this));
	                                            else
	                                            	billConfirm.runOnUiThread(new BillConfirm$9$4(this));
	                                        }
	                                        else {
	                                            billConfirm.myBillPayment = mapper.readValue(BillConfirm.response.getBody(), BillPayment.class);
	                                            if(billConfirm.myBillPayment.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode()))
	                                            	billConfirm.runOnUiThread(new BillConfirm$9$5(this));
	                                            else
	                                            	billConfirm.runOnUiThread(new BillConfirm$9$6(this));
	                                        }
	                                    }
	                                    else if(BillConfirm.response.getStatus().equals("03"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$7(this));
	                                    else if(BillConfirm.response.getStatus().equals("01"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$8(this));
	                                    else if(BillConfirm.response.getStatus().equals("02"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$9(this));
	                                    else if(BillConfirm.response.getStatus().equals("05"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$10(this));
	                                    else if(BillConfirm.response.getStatus().equals("06") || BillConfirm.response.getStatus().equals("04"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$11(this));
	                                    else if(BillConfirm.response.getStatus().equals("07"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$12(this));
	                                    else if(BillConfirm.response.getStatus().equals("08"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$13(this));
	                                    else if(BillConfirm.response.getStatus().equals("11"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$14(this));
	                                    else if(BillConfirm.response.getStatus().equals("09"))
	                                    	billConfirm.runOnUiThread(new BillConfirm$9$15(this));
	                                    else
	                                    	throw new Exception("Unexpected Response !!!");
	                                }
	                                catch (Exception ex) {
	                                	// Reached by a JSON parse failure, a null status or error
	                                	// code, or a status not in the list above; Inproc is
	                                	// already true, so the loop still ends.
	                                	billConfirm.runOnUiThread(new BillConfirm$9$16(this));
				                    }
	        	                }
	        	                else if(billConfirm.gprsTimeOut == 0) {
	        	                	// The timeout branch fires only when gprsTimeOut is exactly 0
	        	                	// with no response; this thread itself only sets the value to
	        	                	// 120, so this exit depends on the value reaching 0 while the
	        	                	// loop runs.
	        	                	billConfirm.runOnUiThread(new BillConfirm$9$17(this));
	        	                	// Breaking here leaves the loop before the gprsTimeOut >= 0
	        	                	// condition would let it run one more pass.
	        	                	break;
	        	                }
	        		        }
		        		}
		        		else
		        			billConfirm.runOnUiThread(new BillConfirm$9$18(this));
		        	}
		        
		        } catch (Exception ex) {
		        	// Catches failures outside the response handling, such as an interrupted sleep
		        	// or an exception from the SIM or network check.
		        	billConfirm.runOnUiThread(new BillConfirm$9$19(this));
		        }
		        
		        finally {
		        	
		        	billConfirm.isTouched = false;
		        	
		        	if(billConfirm.customWaitingDialog.isShowing())
		        		billConfirm.customWaitingDialog.dismiss();
		        	
		        	// The lock may not be held here, because the paths without a SIM or network
		        	// never enter the loop that acquires it.
		        	if(wl.isHeld())
		        		wl.release();
		        }
		    }
		    
	  }
