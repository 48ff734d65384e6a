/*
 * Runs on the UI thread after a reply whose account list was parsed into myOtherAccounts. It
 * writes that list through AccountsDB, re-reads all stored accounts in orderBy order, redraws the
 * table and shows an info dialog. The dialog text depends on whether the list was empty.
 */
package org.dalribex.Controller.Others;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class OtherBankAccountsActivity$12$3 implements Runnable {
    final OtherBankAccountsActivity$12 worker;

    OtherBankAccountsActivity$12$3(OtherBankAccountsActivity$12 worker) {
        this.worker = worker;
    }

    public void run() {
        if (this.worker.activity.customWaitingDialog.isShowing()) {
            this.worker.activity.customWaitingDialog.dismiss();
        }
        // A non-empty list gets the logged-in customer's cid on each item before saving and
        // reports getAllotherAccount.
        if (this.worker.activity.myOtherAccounts.getOtherAccountList().size() > 0) {
            for (OtherAccount item : this.worker.activity.myOtherAccounts.getOtherAccountList()) {
                // The cid is set before UpdateOtherBankAccounts runs, so the saved rows carry the
                // current customer's id.
                item.setCid(Long.valueOf(Login.getCustomer().getCid()));
            }
            AccountsDB.UpdateOtherBankAccounts(this.worker.activity.getApplicationContext(), this.worker.activity.myOtherAccounts);
            // The table is drawn from the database read-back, not from myOtherAccounts, so the
            // orderBy sort applies to what is shown.
            OtherAccounts accounts = AccountsDB.GetAllOtherBanks(this.worker.activity.getApplicationContext(), this.worker.activity.orderBy);
            this.worker.activity.ShowTable(accounts);
            this.worker.activity.customWaitingDialog.dismiss();
            this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.gettingInfo), this.worker.activity.getString(R.string.getAllotherAccount), DirectionType.NoChange);
            return;
        }
        // Empty-list path: UpdateOtherBankAccounts still runs with the empty list before the table
        // is redrawn and NoRecordsFound is shown.
        AccountsDB.UpdateOtherBankAccounts(this.worker.activity.getApplicationContext(), this.worker.activity.myOtherAccounts);
        OtherAccounts accounts = AccountsDB.GetAllOtherBanks(this.worker.activity.getApplicationContext(), this.worker.activity.orderBy);
        this.worker.activity.ShowTable(accounts);
        this.worker.activity.customWaitingDialog.dismiss();
        this.worker.activity.MakeDialog(this.worker.activity.getString(R.string.gettingInfo), this.worker.activity.getString(R.string.NoRecordsFound), DirectionType.NoChange);
    }
}
