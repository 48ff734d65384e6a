/*
 * Click handler that sends the user from the charge confirmation screen to the card menu with no
 * extras. It plays the ltr1/ltr2 slide, then finishes and stops the confirmation activity.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.R;

class ChargeConfirm$4
  implements View.OnClickListener
{
  final ChargeConfirm confirm;

  ChargeConfirm$4(ChargeConfirm confirm)
  {
    this.confirm = confirm;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.confirm.getApplicationContext(),CardMenuAct.class);
    this.confirm.startActivity(intent);
    this.confirm.overridePendingTransition(R.anim.ltr1,R.anim.ltr2);
    this.confirm.finish();
    this.confirm.onStop();
  }
}
