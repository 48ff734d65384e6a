/*
 * Click handler that only hands the click to the activity's returnTo method.
 */
package org.dalribex.Controller.Charge;

import android.view.View;

class ChargeConfirm$7
  implements View.OnClickListener
{
  final ChargeConfirm confirm;

  ChargeConfirm$7(ChargeConfirm confirm)
  {
    this.confirm = confirm;
  }

  @Override
  public void onClick(View view)
  {
    this.confirm.returnTo();
  }
}
