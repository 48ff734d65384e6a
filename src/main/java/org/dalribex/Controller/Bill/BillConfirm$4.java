/*
 * Click handler that leaves bill confirmation for CardMenuAct: it starts that activity, applies
 * the ltr1/ltr2 animation pair, then finishes and stops the owning BillConfirm.
 */
package org.dalribex.Controller.Bill;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.R;

class BillConfirm$4 implements View.OnClickListener {
    final BillConfirm billConfirm;

    BillConfirm$4(BillConfirm billConfirm) {
        this.billConfirm = billConfirm;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.billConfirm.getApplicationContext(), CardMenuAct.class);
        this.billConfirm.startActivity(intent);
        // The transition override comes right after startActivity so it applies to this switch
        // rather than to a later one.
        this.billConfirm.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        this.billConfirm.finish();
        this.billConfirm.onStop();
    }
}
