/*
 * Handles a successful card lookup for CardAct$9. After closing the waiting dialog, it rejects a
 * change-default-account request whose card has fewer than two accounts. Otherwise it passes the
 * card number and myCard to the next screen and closes this activity with a right-to-left
 * transition.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class CardAct$9$2 implements Runnable {
    final CardAct$9 task;

    CardAct$9$2(CardAct$9 task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.customWaitingDialog.isShowing()) {
            task.activity.customWaitingDialog.dismiss();
        }
        // The null test comes first, so size() is never reached on a missing list. For example,
        // pageType "CardChangeAccDefault" with one account gives 1 < 2 and shows
        // changeDefaultAccErr; any other pageType always proceeds.
        if (((task.activity.pageType
                .equals("CardChangeAccDefault") &&
                task.activity.myCard
                        .getAccountList() == null) || (task.activity.pageType
                .equals("CardChangeAccDefault") &&
                task.activity.myCard
                        .getAccountList().size() < 2))) {
            task.activity.MakeDialog(
                    task.activity
                            .getString(R.string.error),
                    task.activity
                            .getString(R.string.changeDefaultAccErr),
                    DirectionType.NoChange);
        } else {

            Intent intent;
            if (task.activity.pageType
                    .equals("CardChangeAccDefault")) {
                intent = new Intent(task.activity, CardChangeAccDefault.class);
            } else {
                intent = new Intent(task.activity, CardAccAttachViewAct.class);
            }
            intent.putExtra("card", CardAct.card);
            // The card number is written onto myCard before it is put as an extra, so the next
            // screen receives both together.
            task.activity.myCard.setCardNumber(CardAct.card);
            intent.putExtra("myCard", task.activity.myCard);

            task.activity.startActivity(intent);
            task.activity.finish();
            task.activity.onStop();

            task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        }
    }
}
