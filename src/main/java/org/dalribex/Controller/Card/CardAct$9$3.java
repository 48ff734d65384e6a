/*
 * Shows the failure dialog for CardAct$9 when the card carries an error code. The waiting dialog
 * is dismissed first, then the code is looked up in ErrorCode to pick the message.
 */
package org.dalribex.Controller.Card;

import general.enums.ErrorCode;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$9$3 implements Runnable {
    final CardAct$9 task;

    CardAct$9$3(CardAct$9 task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.customWaitingDialog
                .isShowing()) {
            task.activity.customWaitingDialog
                    .dismiss();
        }
        ErrorCode error = ErrorCode
                .getErrorCode(task.activity.myCard
                        .getErrorCode());
        // A code ErrorCode recognizes shows its description; one it doesn't, where getErrorCode
        // returns null, falls to UnKnownErr. Either way the raw code follows on a new line after
        // the ErrorCode label.
        if (error != null) {
            task.activity
                    .MakeDialog(task.activity
                                    .getString(R.string.error),
                            error.getDesc()
                                    + System.getProperty("line.separator")
                                    + task.activity
                                    .getString(R.string.ErrorCode)
                                    + task.activity.myCard
                                    .getErrorCode(),
                            DirectionType.NoChange);
        } else {
            task.activity
                    .MakeDialog(task.activity
                                    .getString(R.string.error),
                            task.activity
                                    .getString(R.string.UnKnownErr)
                                    + System.getProperty("line.separator")
                                    + task.activity
                                    .getString(R.string.ErrorCode)
                                    + task.activity.myCard
                                    .getErrorCode(),
                            DirectionType.NoChange);
        }
    }
}
