/*
 * Click handler that opens CardAct from bill confirmation, handing over the shared card value,
 * then plays the ltr1/ltr2 animation and finishes and stops the owning BillConfirm.
 */
package org.dalribex.Controller.Bill;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.R;

class BillConfirm$5 implements View.OnClickListener {
    final BillConfirm billConfirm;

    BillConfirm$5(BillConfirm billConfirm) {
        this.billConfirm = billConfirm;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.billConfirm.getApplicationContext(), CardAct.class);
        // The same static BillConfirm.accCard is sent here under the "card" key, so the value in
        // that field at click time is what CardAct receives.
        intent.putExtra("card", BillConfirm.accCard);
        this.billConfirm.startActivity(intent);
        this.billConfirm.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        this.billConfirm.finish();
        this.billConfirm.onStop();
    }
}
