/*
 * Runs on the UI thread when ResponseFetchThread fails; it ends the current wait in
 * BalanceRequestThread and reports the error, unless the failed fetch is no longer the current
 * one.
 */
package org.dalribex.Controller.Card;

import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class ResponseErrorRunnable implements Runnable {

    final ResponseFetchThread fetchThread;
    final Exception exception;

    ResponseErrorRunnable(ResponseFetchThread fetchThread, Exception exception) {
        this.fetchThread = fetchThread;
        this.exception = exception;
    }

    @Override
    public void run() {
        // A fetch that is no longer gprsCall belongs to an earlier request, so its failure must
        // not end or report the current one.
        if (fetchThread.requestThread.activity.gprsCall != fetchThread)
            return;
        CardAct.response = null;
        if (fetchThread.requestThread.activity.customWaitingDialog.isShowing())
            fetchThread.requestThread.activity.customWaitingDialog.dismiss();
        // Inproc makes BalanceRequestThread's poll loop exit on its next check; the wake lock is
        // released here as well instead of waiting for that thread's finally block.
        fetchThread.requestThread.activity.Inproc = true;
        if (fetchThread.requestThread.wl.isHeld())
            fetchThread.requestThread.wl.release();
        // An SSL handshake failure always gets its own dialog; other errors show the loading-error
        // alert only while the countdown is above 0, so at 0 this Runnable shows nothing.
        if (exception instanceof SSLHandshakeException) {
            fetchThread.requestThread.activity.MakeDialog(fetchThread.requestThread.activity.getString(R.string.error),
                    fetchThread.requestThread.activity.getString(R.string.sslError), DirectionType.NoChange);
        } else if (fetchThread.requestThread.activity.gprsTimeOut > 0
            )
            fetchThread.requestThread.activity.OpenAlertBalance(
                    Platform.GPRS, fetchThread.requestThread.activity
                            .getApplicationContext()
                            .getString(R.string.errorLoadingWait));
    }
}
