package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.R;
import org.dalribex.Service.BLL.GPRSNetworkConnection;
import org.dalribex.Service.BLL.NetworkManager;

    /**
     * Background worker that fetches all cards over GPRS. It polls once a second until a response
     * arrives, the timeout counter stops being positive, or a response has been handled. All
     * screen updates are posted to the UI thread.
     */
    class OtherCardsActivity$12 extends Thread {
        final OtherCardsActivity activity;
        PowerManager pm;
        PowerManager.WakeLock wl;

        OtherCardsActivity$12(OtherCardsActivity activity) {
            this.activity = activity;
            // The wake lock needs the activity, so it is created once the activity is set
            pm = (PowerManager) activity
                    .getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may be off. It is taken
            // inside the poll loop and released in finally.
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "DalribexMBAwake");
        }

        @Override
        public void run() {
            try {
                // If the SIM check fails, no request is made and no message is shown. The finally
                // block still runs.
                if (activity.CheckSimCard()) {
                    if (NetworkManager.isNetworkAvailable(activity
                            .getApplicationContext())) {

                        // Cleared before the request thread starts, so the loop waits for this
                        // call's result and not a leftover one.
                        OtherCardsActivity.response = null;
                        // The loop runs only while this is false. It becomes true once a response
                        // is being handled, which ends the loop after that pass.
                        activity.Inproc = false;

                        // GPRS response timeout counter
                        activity.gprsTimeOut = 120;

                        // The call runs on its own thread so this one can keep polling and
                        // refreshing the countdown. Its result appears in the shared static
                        // response field.
                        new Thread() {

                            public void run() {
                                OtherCardsActivity.response = new GPRSNetworkConnection()
                                        .CallGPRS("GetAll",
                                                activity.getApplicationContext());
                            }
                        }.start();

                        // The loop also stops when gprsTimeOut is not positive. The cancel button
                        // sets it to -100.
                        while ((OtherCardsActivity.response == null)
                                && (activity.gprsTimeOut > 0)
                                && (activity.Inproc == false)) {

                            // Waits one second between checks, so an arrived response is noticed
                            // at most about a second late.
                            sleep(1000);

                            // Wake locks are reference counted by default, so the isHeld check
                            // keeps the lock from being acquired again on every pass.
                            if (wl.isHeld() == false)
                                wl.acquire();

                            activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // The countdown text is refreshed only while no response
                                    // exists, so it never overwrites the dialog after a result.
                                    if (OtherCardsActivity.response == null) {

                                        // Prepare TextView for Message
                                        TextView txtGPRSTimeOut = (TextView) activity.customWaitingDialog
                                                .findViewById(R.id.lblMsg);
                                        String Msg = activity.getApplicationContext()
                                                .getResources()
                                                .getString(R.string.lblTimeOut)
                                                + ":  "
                                                + String.valueOf(activity.gprsTimeOut);
                                        txtGPRSTimeOut.setText(Msg);
                                    }
                                }
                            });

                            if (OtherCardsActivity.response != null) {

                                // Set before parsing, so the loop ends after this pass whatever
                                // the status turns out to be.
                                activity.Inproc = true;
                                // Only status "00" carries a body that is parsed. Every other
                                // known status maps to a fixed message.
                                if (OtherCardsActivity.response.getStatus().equals("00")) {

                                    ObjectMapper mapper = new ObjectMapper();
                                    // Kept on the activity because the UI-thread runnables below
                                    // read it later. A parse failure throws and ends in the
                                    // generic communication error.
                                    activity.myOtherCards = mapper.readValue(
                                            OtherCardsActivity.response.getBody(),
                                            OtherCards.class);

                                    // The error code inside the body is checked separately from
                                    // the transport status.
                                    if (activity.myOtherCards.getErrorCode().equals(ErrorCode.SUCCESSFUL.getCode())) {

                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                activity.ShowTable(
                                                        activity.myOtherCards);

                                                // Close Waiting Message
                                                // Box
                                                if (activity.customWaitingDialog != null) {
                                                    activity.customWaitingDialog
                                                            .dismiss();
                                                    activity.customWaitingDialog = null;
                                                }
                                            }
                                        });
                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {

                                                ErrorCode scc = ErrorCode
                                                        .getEnum(activity.myOtherCards
                                                                .getErrorCode());
                                                activity.MessageAlert(
                                                        activity.getApplicationContext()
                                                                .getResources()
                                                                .getString(scc.getTitle()),
                                                        scc.getIcon());
                                            }
                                        });
                                    }

                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("03")) {

                                    // Status "03" shows a warning tagged with the operation name
                                    // "GetAll".
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBody03);
                                            activity.ShowWarningMessage(ResponseBody, "GetAll");
                                        }
                                    });

                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("01")) {

                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBody01);
                                            activity.MessageAlert(ResponseBody, R.drawable.inactive);
                                        }
                                    });

                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("02")) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBody02);
                                            activity.MessageAlert(ResponseBody, R.drawable.inactive);
                                        }
                                    });

                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("05")) {

                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBody05);
                                            activity.MessageAlert(ResponseBody, R.drawable.inactive);
                                        }
                                    });

                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("06")
                                        || OtherCardsActivity.response.getStatus()
                                        .equals("04")) {

                                    // Statuses "04" and "06" share one message.
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBody06);
                                            activity.MessageAlert(ResponseBody, R.drawable.inactive);
                                        }
                                    });
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("07")) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBody07);
                                            activity.MessageAlert(ResponseBody, R.drawable.inactive);
                                        }
                                    });
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("08")) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBodyTranslate08);
                                            activity.MessageAlert(ResponseBody, R.drawable.inactive);
                                        }
                                    });
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("11")) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBody11);
                                            activity.MessageAlert(ResponseBody, R.drawable.inactive);
                                        }
                                    });
                                } else if (OtherCardsActivity.response.getStatus()
                                        .equals("09")) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            String ResponseBody = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseBody09);
                                            activity.MessageAlert(ResponseBody, R.drawable.inactive);
                                        }
                                    });
                                } else {
                                    // Any unlisted status is thrown, so the catch below shows the
                                    // generic communication error.
                                    throw new Exception("Unexpected Response !!!");
                                }
                            } else {
                                // The timeout message appears only when the counter is exactly 0.
                                // A cancelled request sits at -100 and ends without it.
                                if (activity.gprsTimeOut == 0) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {

                                            String ResponseTimeOut = activity.getApplicationContext()
                                                    .getResources()
                                                    .getString(R.string.lblResponseTimeOut);
                                            activity.MessageAlert(ResponseTimeOut, R.drawable.inactive);
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // When no network is available, nothing is sent and only this message is
                        // shown.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                String networkAvailabilityError = activity.getApplicationContext()
                                        .getResources()
                                        .getString(R.string.lblNetworkAvailabilityError);
                                activity.MessageAlert(networkAvailabilityError, R.drawable.inactive);
                            }
                        });
                    }
                }

            } catch (Exception e) {

                // Every exception ends in one generic message, including parse errors and unknown
                // statuses.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        String errorInComm = activity.getApplicationContext()
                                .getResources()
                                .getString(R.string.lblErrorInCommunication);
                        activity.MessageAlert(errorInComm, R.drawable.inactive);
                    }
                });
            } finally {
                // Runs on every path, including the early SIM-check exit. It re-enables the
                // get-all button, which checks isTouched.
                activity.isTouched = false;
                activity.customWaitingDialog.dismiss();
                // The lock is taken lazily inside the loop, so it may never have been acquired.
                // Releasing an unheld counted lock throws.
                if (wl.isHeld())
                    wl.release();
            }
        }
    }
