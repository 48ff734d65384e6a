/*
 * Click handler for the activity's custom dialog that acts on the DirectionType it was given.
 * LogOut opens Login and finishes the transfer activity, SSLDirection opens the system date
 * settings, and any other value only closes the dialog.
 */
package org.dalribex.Controller.Transfer;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.R;

class SatnaTransfer$17 implements View.OnClickListener {

    final SatnaTransfer transfer;
    final DirectionType directionType;

    SatnaTransfer$17(SatnaTransfer satnaTransfer, DirectionType directionType) {
        transfer = satnaTransfer;
        this.directionType = directionType;
    }

    @Override
    public void onClick(View v) {
        transfer.customDialog.dismiss();
        transfer.customDialog = null;
        if (directionType.equals(DirectionType.LogOut)) {
            Intent login = new Intent(transfer.getApplicationContext(), Login.class);
            transfer.startActivity(login);
            transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
            transfer.finish();
            transfer.onStop();
        } else if (directionType.equals(DirectionType.SSLDirection)) {
            // The transfer activity is not finished here, so it is still present when the user
            // returns from the date settings.
            transfer.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            transfer.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        }
    }
}
