/*
 * Click handler that starts the transfer over the platform it was built with: SMS calls
 * DoSMSProcess and GPRS calls DoGPRSProcess. Each receives the destination account text and the
 * special number text read from the layout. The alert is then dismissed and its field set to null.
 */
package org.dalribex.Controller.Transfer;

import android.view.View;
import android.widget.EditText;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class SatnaTransfer$13 implements View.OnClickListener {

    final SatnaTransfer transfer;
    final Platform platform;

    SatnaTransfer$13(SatnaTransfer satnaTransfer, Platform platform) {
        transfer = satnaTransfer;
        this.platform = platform;
    }

    @Override
    public void onClick(View v) {
        EditText toAccNum = (EditText) transfer.findViewById(R.id.toAccNum);
        EditText txtSpecialNumber = (EditText) transfer.findViewById(R.id.txtSpecialNumber);
        // Any other Platform value skips both calls, but the alert is still closed below.
        switch (platform) {
            case SMS:
                if (toAccNum.getText() != null)
                    transfer.DoSMSProcess(toAccNum.getText().toString(), txtSpecialNumber.getText().toString());
                break;
            case GPRS:
                if (toAccNum.getText() != null)
                    transfer.DoGPRSProcess(toAccNum.getText().toString(), txtSpecialNumber.getText().toString());
                break;
        }
        // After this the field is null, so later code must build a new alert before using it.
        transfer.customAlertDialog.dismiss();
        transfer.customAlertDialog = null;
    }

}
