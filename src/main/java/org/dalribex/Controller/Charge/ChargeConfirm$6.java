/*
 * Click handler for the confirm button: it checks the user's entries and, when they pass, starts
 * the charge over the stored communication platform. The password must be non-empty and numeric in
 * every mode. CVV2, expiry month and expiry year are also required and numeric only when
 * ChargeConfirm.ac is "nologin". Each failed check shows one error dialog with
 * DirectionType.NoChange and stops there, so only the first failure is reported.
 */
package org.dalribex.Controller.Charge;

import android.view.View;
import android.widget.EditText;

import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.ValidationManager;

class ChargeConfirm$6
  implements View.OnClickListener
{
  final ChargeConfirm confirm;

  ChargeConfirm$6(ChargeConfirm confirm)
  {
    this.confirm = confirm;
  }

  @Override
  public void onClick(View view)
  {
    // While isTouched is true the click is ignored completely, with no dialog.
    if (!this.confirm.isTouched)
    {
      // The views are looked up again on every click and written into static fields of
      // ChargeConfirm, where other code reading those fields sees them.
      ChargeConfirm.txtPass = (EditText)this.confirm.findViewById(R.id.txtPass);
      ChargeConfirm.txtCVV2 = (EditText)this.confirm.findViewById(R.id.txtCVV2);
      ChargeConfirm.txtMM = (EditText)this.confirm.findViewById(R.id.txtMM);
      ChargeConfirm.txtYY = (EditText)this.confirm.findViewById(R.id.txtYY);
      // An empty password skips every other check and leads to the confirmPassErr dialog at the
      // end.
      if (!ChargeConfirm.txtPass.getText().toString().equals(""))
      {
        if (ValidationManager.isNumeric(ChargeConfirm.txtPass.getText().toString()))
        {
          // CVV2 and expiry date are checked only in the "nologin" mode
          if ((ChargeConfirm.ac.equals("nologin")) && (ChargeConfirm.txtCVV2.getText().toString().equals("")))
            this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.Cvv2EmptyErr), DirectionType.NoChange);
          else if ((ChargeConfirm.ac.equals("nologin")) && (!ValidationManager.isNumeric(ChargeConfirm.txtCVV2.getText().toString())))
            this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.Cvv2Err), DirectionType.NoChange);
          else if ((ChargeConfirm.ac.equals("nologin")) && (ChargeConfirm.txtMM.getText().toString().equals("")))
            this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.ExpMonthEmptyErr), DirectionType.NoChange);
          else if ((ChargeConfirm.ac.equals("nologin")) && (!ValidationManager.isNumeric(ChargeConfirm.txtMM.getText().toString())))
            this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.ExpMonthErr), DirectionType.NoChange);
          else if ((ChargeConfirm.ac.equals("nologin")) && (ChargeConfirm.txtYY.getText().toString().equals("")))
            this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.ExpYearEmptyErr), DirectionType.NoChange);
          else if ((ChargeConfirm.ac.equals("nologin")) && (!ValidationManager.isNumeric(ChargeConfirm.txtYY.getText().toString())))
            this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.ExpYearErr), DirectionType.NoChange);
          else if ((ChargeConfirm.ac.equals("nologin")) && ((Integer.valueOf(ChargeConfirm.txtMM.getText().toString()).intValue() > 12) || (Integer.valueOf(ChargeConfirm.txtMM.getText().toString()).intValue() < 1)))
            this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.ExpMonthValueErr), DirectionType.NoChange);
          else
          {
            // Reaching this point means every required check passed. For example, a month of "13"
            // parses to 13 and was rejected above, "00" gives 0 and was rejected, and "07" gives 7
            // and passes. The year is only checked for being present and numeric, with no range.
            Platform platform = CommunicationPlatform.getPlatform(this.confirm.getApplicationContext());
            // An unset platform (Platform.NULL) is saved as GPRS before use, so GPRS becomes the
            // stored choice for later calls too.
            if (platform.equals(Platform.NULL))
            {
              CommunicationPlatform.setPlatform(this.confirm.getApplicationContext(), Platform.GPRS);
              platform = Platform.GPRS;
            }
            // Any stored platform other than GPRS, SMS included, goes through DoSMSProcess.
            if (platform.equals(Platform.GPRS))
              this.confirm.DoGPRSProcess();
            else
              this.confirm.DoSMSProcess();
          }
        }
        else
        {
          // A non-empty but non-numeric password gives this dialog, and the CVV2 and expiry fields
          // are not looked at.
          this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.confirmValidationErr), DirectionType.NoChange);
        }
      }
      else
      {
        this.confirm.MakeDialog(this.confirm.getString(R.string.error), this.confirm.getString(R.string.confirmPassErr), DirectionType.NoChange);
      }
    }
  }
}
