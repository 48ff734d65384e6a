/*
 * Click handler that leaves the charge confirmation screen for the account screen. It passes the
 * static ChargeConfirm.accCard value under the "account" extra, plays the ltr1/ltr2 slide, and
 * then finishes and stops the confirmation activity.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.R;

class ChargeConfirm$3
  implements View.OnClickListener
{
  final ChargeConfirm confirm;

  ChargeConfirm$3(ChargeConfirm confirm)
  {
    this.confirm = confirm;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.confirm.getApplicationContext(),AccAct.class);
    intent.putExtra("account", ChargeConfirm.accCard);
    this.confirm.startActivity(intent);
    this.confirm.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
    this.confirm.finish();
    this.confirm.onStop();
  }
}
