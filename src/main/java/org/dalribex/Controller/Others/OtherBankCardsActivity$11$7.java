/*
 * On the UI thread, removes stored keys through KeyManager, opens the ChangeKey screen and closes
 * this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherBankCardsActivity$11$7 implements Runnable
{
  final OtherBankCardsActivity$11 outer;

  OtherBankCardsActivity$11$7(OtherBankCardsActivity$11 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {

    // Keys are removed before ChangeKey is started, so that screen opens after the removal has
    // happened.
    KeyManager.RemoveAllKeys(outer.activity.getApplicationContext());
    Intent toAnotherActivity = new Intent(outer.activity, ChangeKey.class);
    outer.activity.startActivity(toAnotherActivity);
    outer.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    // The waiting dialog is dismissed only if showing, before finish and the direct onStop call.
    if (outer.activity.customWaitingDialog.isShowing()) {outer. activity.customWaitingDialog.dismiss();}

    outer.activity.finish();
    outer.activity.onStop();
  }
}
