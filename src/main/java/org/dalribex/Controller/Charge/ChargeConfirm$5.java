/*
 * Click handler that opens the card screen with the static ChargeConfirm.accCard value under the
 * "card" extra. It plays the ltr1/ltr2 slide, then finishes and stops the confirmation activity.
 */
package org.dalribex.Controller.Charge;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.R;

class ChargeConfirm$5
  implements View.OnClickListener
{
  final ChargeConfirm confirm;

  ChargeConfirm$5(ChargeConfirm confirm)
  {
    this.confirm = confirm;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.confirm.getApplicationContext(), CardAct.class);
    intent.putExtra("card", ChargeConfirm.accCard);
    this.confirm.startActivity(intent);
    this.confirm.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
    this.confirm.finish();
    this.confirm.onStop();
  }
}
