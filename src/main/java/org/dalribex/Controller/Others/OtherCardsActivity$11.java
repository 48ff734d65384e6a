package org.dalribex.Controller.Others;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import javax.net.ssl.SSLHandshakeException;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Background worker for the add request. It starts a second thread for the network call and polls
 * once a second for the reply, updating the countdown in the waiting dialog. It blocks in sleep,
 * so it must not run on the UI thread.
 */
class OtherCardsActivity$11 extends Thread
{
	private final OtherCardsActivity this$0;
	private PowerManager.WakeLock	wakeLock;
	private PowerManager			powerManager;
	private final String txtCard;

	OtherCardsActivity$11(final OtherCardsActivity activity, final String pTxtCard)
	{
		this$0 = activity;
		txtCard = pTxtCard;
		this.powerManager = (PowerManager) this$0.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen may be off, so polling and
		// the call go on. It is acquired only inside the poll loop.
		this.wakeLock = this.powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}

	@Override
	public void run()
	{
		try
		{
            // When CheckSimCard returns false, nothing is shown here, but the finally block still
            // clears isTouched and dismisses the dialog.
            if (this$0.CheckSimCard()) {
                if (NetworkManager.isNetworkAvailable(this$0.getApplicationContext())) {
                    // Reset the shared static reply and the flags before the request starts. A
                    // reply left from an earlier call would end the loop at once. With gprsTimeOut
                    // set to 120, the countdown runs for roughly two minutes.
                    OtherCardsActivity.response = null;
                    this$0.Inproc = false;
                    this$0.gprsTimeOut = 120;

                    // The call runs on its own thread so this one can keep ticking. The only
                    // result it hands back is the static response field.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                String jsonString = this$0.getJsonAdd();
                                String encData = CallServer.callWebService(EncryptedConstants.code22, jsonString);
                                OtherCardsActivity.response = new ObjectMapper().readValue(encData, Response.class);
                            } catch (final Exception e) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        OtherCardsActivity.response = null;
                                        if (this$0.customWaitingDialog.isShowing())
                                            this$0.customWaitingDialog.dismiss();
                                        this$0.Inproc = true;
                                        // Both this path and the finally block may release the
                                        // lock, so isHeld guards against a second release.
                                        if (wakeLock.isHeld()) {
                                            wakeLock.release();
                                        }
                                        if (e instanceof SSLHandshakeException) {
                                            this$0.MakeDialog(this$0.getString(R.string.error), this$0.getString(R.string.sslError), DirectionType.NoChange);
                                        } else {
                                            // The timeout alert is skipped once the countdown has
                                            // reached zero, because the loop then shows it itself.
                                            if (this$0.gprsTimeOut > 0)
                                                this$0.OpenAlertAdd(this$0.getApplicationContext().getString(R.string.gprsTimeOut));
                                        }
                                    }
                                });
                            }
                        }
                    }.start();

                    // The loop ends when a reply is stored, the countdown reaches 0, or Inproc is
                    // set by the failure path or by the handling below. If it ends on timeout, the
                    // call thread may still store a reply later. Nothing reads that reply until
                    // the next run resets it.
                    while (OtherCardsActivity.response == null && this$0.gprsTimeOut > 0 && !this$0.Inproc) {
                        sleep(1000);
                        // The isHeld check avoids stacking acquires on a reference-counted lock,
                        // which would need one release for each acquire.
                        if (!this.wakeLock.isHeld())
                            this.wakeLock.acquire();

                        this$0.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The decrement runs on the UI thread, so the loop condition may
                                // see a value one tick old. Starting at 120, the dialog shows
                                // (120), then (119), and so on.
                                if (this$0.gprsTimeOut > 0) {
                                    this$0.customWaitingDialog.getTime().setText("(" + (this$0.gprsTimeOut--) + ")");
                                }
                            }
                        });

                        // The status is compared as a two-character string. A status not listed
                        // below throws, and the outer catch shows errorLoadingWait.
                        if (OtherCardsActivity.response != null) {
                            this$0.Inproc = true;
                            // "00" only means the envelope is fine. The body is a second JSON
                            // document, and the error code inside it decides success.
                            if (OtherCardsActivity.response.getStatus().equals("00")) {
                                ObjectMapper mapper = new ObjectMapper();
                                // The card is kept on the activity so the posted runnables can
                                // still read it after this thread moves on.
                                this$0.myOtherCard = mapper.readValue(OtherCardsActivity.response.getBody(), OtherCard.class);
                                if (this$0.myOtherCard.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {
                                    this$0.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (this$0.customWaitingDialog.isShowing())
                                                this$0.customWaitingDialog.dismiss();
                                            Intent intent = new Intent(this$0, DetailOtherCards.class);
                                            intent = (Intent) intent.putExtra("myOtherCard", this$0.myOtherCard);
                                            this$0.startActivity(intent);
                                            this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                        }
                                    });
                                } else {
                                    this$0.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (this$0.customWaitingDialog.isShowing())
                                                this$0.customWaitingDialog.dismiss();
                                            // When getErrorCode returns null, the generic text is
                                            // shown, still followed by the raw code.
                                            ErrorCode errorCode = ErrorCode.getErrorCode(this$0.myOtherCard.getErrorCode());
                                            if (errorCode != null) {
                                                this$0.MakeDialog(this$0.getString(R.string.error), errorCode.getDesc() + System.getProperty("line.separator") + this$0.getString(R.string.ErrorCode) + this$0.myOtherCard.getErrorCode(), DirectionType.NoChange);
                                            } else {
                                                this$0.MakeDialog(this$0.getString(R.string.error), this$0.getString(R.string.UnKnownErr) + System.getProperty("line.separator") + this$0.getString(R.string.ErrorCode) + this$0.myOtherCard.getErrorCode(), DirectionType.NoChange);
                                            }
                                        }
                                    });
                                }
                            } else if (OtherCardsActivity.response.getStatus().equals("03")) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        this$0.OpenAlertAdd(this$0.getString(R.string.gprsServiceNotAccessible));
                                    }
                                });
                            } else if (OtherCardsActivity.response.getStatus().equals("01")) {

                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // "01" opens DownloadNewVersion and finishes this screen.
                                        Intent intent = new Intent(this$0, DownloadNewVersion.class);
                                        this$0.startActivity(intent);
                                        this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                        if (this$0.customWaitingDialog.isShowing())
                                            this$0.customWaitingDialog.dismiss();
                                        this$0.finish();
                                        this$0.onStop();
                                    }
                                });
                            } else if (OtherCardsActivity.response.getStatus().equals("02")) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // "02" removes all stored keys before ChangeKey opens, and
                                        // this screen finishes.
                                        KeyManager.RemoveAllKeys(this$0.getApplicationContext());
                                        Intent intent = new Intent(this$0, ChangeKey.class);
                                        this$0.startActivity(intent);
                                        this$0.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
                                        if (this$0.customWaitingDialog.isShowing())
                                            this$0.customWaitingDialog.dismiss();
                                        this$0.finish();
                                        this$0.onStop();
                                    }
                                });
                            } else if (OtherCardsActivity.response.getStatus().equals("05")) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (this$0.customWaitingDialog.isShowing())
                                            this$0.customWaitingDialog.dismiss();
                                        this$0.MakeDialog(this$0.getString(R.string.error), this$0.getString(R.string.dbErr), DirectionType.NoChange);
                                    }
                                });
                            } else if (OtherCardsActivity.response.getStatus().equals("06") || OtherCardsActivity.response.getStatus().equals("04")) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (this$0.customWaitingDialog.isShowing())
                                            this$0.customWaitingDialog.dismiss();
                                        this$0.MakeDialog(this$0.getString(R.string.error), this$0.getString(R.string.InvalidParameter), DirectionType.NoChange);
                                    }
                                });
                            } else if (OtherCardsActivity.response.getStatus().equals("07")) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        this$0.OpenAlertAdd(this$0.getString(R.string.CancelGPRSMessage));
                                    }
                                });
                            } else if (OtherCardsActivity.response.getStatus().equals("08")) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (this$0.customWaitingDialog.isShowing())
                                            this$0.customWaitingDialog.dismiss();
                                        this$0.MakeDialog(this$0.getString(R.string.error), this$0.getString(R.string.Error08), DirectionType.NoChange);
                                    }
                                });
                            } else if (OtherCardsActivity.response.getStatus().equals("11")) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (this$0.customWaitingDialog.isShowing())
                                            this$0.customWaitingDialog.dismiss();
                                        this$0.MakeDialog(this$0.getString(R.string.error), this$0.getString(R.string.Error11), DirectionType.NoChange);
                                    }
                                });
                            } else if (OtherCardsActivity.response.getStatus().equals("09")) {
                                this$0.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (this$0.customWaitingDialog.isShowing())
                                            this$0.customWaitingDialog.dismiss();
                                        this$0.MakeDialog(this$0.getString(R.string.error), this$0.getString(R.string.dbDeleteErr), DirectionType.NoChange);
                                    }
                                });
                            } else
                                throw new Exception("Unexpected Response !!!");

                        } else if (this$0.gprsTimeOut == 0) {
                            // No reply arrived and the countdown hit zero. The loop exits on its
                            // own condition after this.
                            this$0.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    this$0.OpenAlertAdd(this$0.getApplicationContext().getString(R.string.gprsTimeOut));
                                }
                            });
                        }
                    }
                } else {
                    // No network was reported, so no request is sent.
                    this$0.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            this$0.OpenAlertAdd(this$0.getApplicationContext().getString(R.string.netWorkNotActivated));
                        }
                    });
                }
            }
		}
		catch (Exception ex)
		{
			// Failures from parsing the body, an unexpected status, or an interrupted sleep all
			// end here.
			this$0.runOnUiThread(new Runnable()
			{	
				@Override
				public void run() 
				{	
					this$0.OpenAlertAdd(this$0.getApplicationContext().getString(R.string.errorLoadingWait));		
				}
			});
		}
		finally
		{
			// This runs on every exit path, including the no-SIM case, so isTouched is always
			// cleared and the lock always released.
			this$0.isTouched = false;
			this$0.customWaitingDialog.dismiss();
			if(this.wakeLock.isHeld())
				this.wakeLock.release();
		}
	}
}
