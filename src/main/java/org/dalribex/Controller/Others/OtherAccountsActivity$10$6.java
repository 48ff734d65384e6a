/*
 * Runs on the UI thread for SMS reply status "02": it deletes every stored key, opens ChangeKey
 * with the rtl1/rtl2 transition, closes the waiting dialog and finishes this activity.
 */
package org.dalribex.Controller.Others;

import android.content.Intent;

import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;

class OtherAccountsActivity$10$6 implements Runnable
{
  final OtherAccountsActivity$10 parent;
  
  OtherAccountsActivity$10$6(OtherAccountsActivity$10 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    // Keys are cleared before ChangeKey starts, so that screen opens with none stored.
    KeyManager.RemoveAllKeys(parent.activity.getApplicationContext());
    Intent nIntent = new Intent(parent.activity, ChangeKey.class);
    parent.activity.startActivity(nIntent);
    parent.activity.overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
    if (parent.activity.customWaitingDialog.isShowing()) {
      parent.activity.customWaitingDialog.dismiss();
    }
    parent.activity.finish();
    parent.activity.onStop();
  }
}
