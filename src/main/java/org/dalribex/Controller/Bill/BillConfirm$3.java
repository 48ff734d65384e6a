/*
 * Click handler that opens AccAct from bill confirmation, handing over the shared account value,
 * then plays the ltr1/ltr2 animation and finishes and stops the owning BillConfirm.
 */
package org.dalribex.Controller.Bill;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.R;

class BillConfirm$3 implements View.OnClickListener {
    final BillConfirm billConfirm;

    BillConfirm$3(BillConfirm billConfirm) {
        this.billConfirm = billConfirm;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.billConfirm.getApplicationContext(), AccAct.class);
        // The static BillConfirm.accCard travels under the "account" key, so whatever value that
        // field holds at click time is what AccAct receives.
        intent.putExtra("account", BillConfirm.accCard);
        this.billConfirm.startActivity(intent);
        this.billConfirm.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        this.billConfirm.finish();
        this.billConfirm.onStop();
    }
}
