/*
 * Click handler that starts the delete process for one account string on the platform given at
 * construction. SMS calls DoSMSProcessDel and GPRS calls DoGPRSProcessDel. Any other Platform
 * value matches no case and starts nothing, and the alert is closed and cleared in every case.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

import org.dalribex.Model.Enumes.Platform;

class OtherBankAccountsActivity$15 implements OnClickListener
{
    final OtherBankAccountsActivity activity;
    final Platform platform;
    final String account;

    OtherBankAccountsActivity$15(OtherBankAccountsActivity act, Platform paramPlatform, String paramAccount)
    {
        activity = act;
        platform = paramPlatform;
        account = paramAccount;
    }

    @Override
    public void onClick(View v)
    {
        switch (platform)
        {
            case SMS:
                activity.DoSMSProcessDel(account);
                break;
            case GPRS:
                activity.DoGPRSProcessDel(account);
                break;
        }

        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;
    }

}
