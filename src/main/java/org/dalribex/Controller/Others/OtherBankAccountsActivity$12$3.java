package org.dalribex.Controller.Others;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$3 implements Runnable {
    final OtherBankAccountsActivity$12 this$1;

    OtherBankAccountsActivity$12$3(OtherBankAccountsActivity$12 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        if (this.this$1.activity.customWaitingDialog.isShowing()) {
            this.this$1.activity.customWaitingDialog.dismiss();
        }
        // Each returned account is stamped with the logged-in customer's cid before saving. An
        // empty list skips stamping but is still passed to the update, and the reloaded table is
        // then shown with the no-records message.
        if (this.this$1.activity.myOtherAccounts.getOtherAccountList().size() > 0) {
            for (OtherAccount item : this.this$1.activity.myOtherAccounts.getOtherAccountList()) {
                item.setCid(Long.valueOf(Login.getCustomer().getCid()));
            }
            AccountsDB.UpdateOtherBankAccounts(this.this$1.activity.getApplicationContext(), this.this$1.activity.myOtherAccounts);
            OtherAccounts accounts = AccountsDB.GetAllOtherBanks(this.this$1.activity.getApplicationContext(), this.this$1.activity.orderBy);
            this.this$1.activity.ShowTable(accounts);
            this.this$1.activity.customWaitingDialog.dismiss();
            this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.gettingInfo), this.this$1.activity.getString(R.string.getAllotherAccount), DirectionType.NoChange);
            return;
        }
        AccountsDB.UpdateOtherBankAccounts(this.this$1.activity.getApplicationContext(), this.this$1.activity.myOtherAccounts);
        OtherAccounts accounts = AccountsDB.GetAllOtherBanks(this.this$1.activity.getApplicationContext(), this.this$1.activity.orderBy);
        this.this$1.activity.ShowTable(accounts);
        this.this$1.activity.customWaitingDialog.dismiss();
        this.this$1.activity.MakeDialog(this.this$1.activity.getString(R.string.gettingInfo), this.this$1.activity.getString(R.string.NoRecordsFound), DirectionType.NoChange);
    }
}
