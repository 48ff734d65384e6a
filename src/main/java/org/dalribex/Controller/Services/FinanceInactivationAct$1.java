package org.dalribex.Controller.Services;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

/**
 * Link to the main menu. This screen finishes, so back will not return to it.
 */
class FinanceInactivationAct$1 implements View.OnClickListener {
    final FinanceInactivationAct activity;

    FinanceInactivationAct$1(FinanceInactivationAct financeInactivationAct) {
        this.activity = financeInactivationAct;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), MainMenuAct.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        this.activity.finish();
        this.activity.onStop();
    }
}
