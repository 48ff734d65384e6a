/*
 * Shows the error dialog posted by BalanceRequestThread when a "00" reply carries a card whose
 * error code is not the success code; the dialog keeps the current screen (NoChange).
 */
package org.dalribex.Controller.Card;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardErrorRunnable implements Runnable {

    final BalanceRequestThread requestThread;

    CardErrorRunnable(BalanceRequestThread requestThread) {
        this.requestThread = requestThread;
    }

    @Override
    public void run() {
        if (requestThread.activity.customWaitingDialog.isShowing())
            requestThread.activity.customWaitingDialog.dismiss();
        // getErrorCode maps the raw code to a known ErrorCode; when it yields null the generic
        // unknown-error text is used instead, and both messages end with a new line, the ErrorCode
        // label and the raw code.
        ErrorCode errorCode = ErrorCode.getErrorCode(requestThread.activity.myCard.getErrorCode());
        if (errorCode != null)

            requestThread.activity.MakeDialog(requestThread.activity.getString(R.string.error),
                    errorCode.getDesc()+System.getProperty("line.separator")+
                            requestThread.activity.getString(R.string.ErrorCode) +
                            requestThread.activity.myCard.getErrorCode(), DirectionType.NoChange);
        else
            requestThread.activity.MakeDialog(requestThread.activity.getString(R.string.error),
                    requestThread.activity.getString(R.string.UnKnownErr)+System.getProperty("line.separator")+
                            requestThread.activity.getString(R.string.ErrorCode) + requestThread.activity.myCard
                            .getErrorCode(), DirectionType.NoChange);
    }
}
