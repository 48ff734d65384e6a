/*
 * Click handler that loads the account list over GPRS. While isTouched is true the click does
 * nothing; $12 sets it back to false in its finally block.
 */
package org.dalribex.Controller.Others;

import android.view.View;
import android.view.View.OnClickListener;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Service.BLL.CommunicationPlatform;

class OtherBankAccountsActivity$5 implements OnClickListener
{
    final OtherBankAccountsActivity activity;

    OtherBankAccountsActivity$5(OtherBankAccountsActivity act)
    {
        activity = act;
    }

    public void onClick(View v)
    {

        if (!activity.isTouched)
        {
            Platform paltfromGet = CommunicationPlatform.getPlatform(activity.getApplicationContext());

            // An unset platform defaults to GPRS and is saved. When SMS is stored, this handler
            // starts nothing.
            if (paltfromGet.equals(Platform.NULL))
            {
                CommunicationPlatform.setPlatform(activity.getApplicationContext(), Platform.GPRS);
                paltfromGet = Platform.GPRS;
            }

            if (paltfromGet.equals(Platform.GPRS))
            {
                activity.DoGPRSProcessGetAll();
            }

        }

    }

}
