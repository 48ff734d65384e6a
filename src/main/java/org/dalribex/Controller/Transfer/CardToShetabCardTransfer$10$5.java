package org.dalribex.Controller.Transfer;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;

class CardToShetabCardTransfer$10$5 implements Runnable {
    final CardToShetabCardTransfer$10 this$1;

    CardToShetabCardTransfer$10$5(CardToShetabCardTransfer$10 outer) {
        this$1 = outer;
    }

    @Override
    public void run() {
        // Status "03" reply. The waiting dialog is closed later by the polling thread's finally
        // block.
        this$1.owner.OpenAlert(Platform.GPRS, this$1.owner.getString(R.string.gprsServiceNotAccessible));
    }
}
