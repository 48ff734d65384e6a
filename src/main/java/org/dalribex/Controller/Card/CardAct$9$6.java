/*
 * Built with a CardAct$9. It removes all stored keys through KeyManager before starting the
 * ChangeKey screen, so that screen starts with no keys kept. It then closes the waiting dialog if
 * showing and finishes this activity.
 */
package org.dalribex.Controller.Card;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class CardAct$9$6 implements Runnable {

    final CardAct$9 task;

    CardAct$9$6(CardAct$9 task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        KeyManager.RemoveAllKeys(task.activity.getApplicationContext());
        Intent intent = new Intent(task.activity, ChangeKey.class);
        task.activity.startActivity(intent);
        task.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
        if (task.activity.customWaitingDialog
                .isShowing()) {
            task.activity.customWaitingDialog
                    .dismiss();
        }
        task.activity.finish();
        task.activity.onStop();
    }
}
