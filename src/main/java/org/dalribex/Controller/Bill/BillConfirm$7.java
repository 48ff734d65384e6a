/*
 * Click handler that delegates to BillConfirm.returnTo, keeping the back-navigation logic in the
 * owning activity.
 */
package org.dalribex.Controller.Bill;

import android.view.View;

class BillConfirm$7 implements View.OnClickListener {
    final BillConfirm billConfirm;

    BillConfirm$7(BillConfirm billConfirm) {
        this.billConfirm = billConfirm;
    }

    @Override
    public void onClick(View v) {
        this.billConfirm.returnTo();
    }
}
