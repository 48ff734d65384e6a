/*
 * Click handler for confirming the deletion of selectedAccount. It closes the alert first, then
 * reads the stored communication platform and starts the GPRS or SMS delete process for that
 * account.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Service.BLL.CommunicationPlatform;

class OtherBankAccountsActivity$18 implements OnClickListener
{

    final OtherBankAccountsActivity activity;
    final String selectedAccount;

    OtherBankAccountsActivity$18(OtherBankAccountsActivity act, String paramSelectedAccount)
    {
        activity = act;
        selectedAccount = paramSelectedAccount;
    }

    public void onClick(View v)
    {

        activity.customAlertDialog.dismiss();
        activity.customAlertDialog = null;

        Platform paltfromGet = CommunicationPlatform.getPlatform(activity.getApplicationContext());

        // A platform never chosen (Platform.NULL) is saved as GPRS before use, so later lookups
        // return GPRS. Any value other than GPRS takes the SMS path.
        if (paltfromGet.equals(Platform.NULL))
        {
            CommunicationPlatform.setPlatform(activity.getApplicationContext(), Platform.GPRS);
            paltfromGet = Platform.GPRS;
        }

        if (paltfromGet.equals(Platform.GPRS))
        {
            activity.DoGPRSProcessDel(selectedAccount);

        }
        else
            activity.DoSMSProcessDel(selectedAccount);
    }

}
