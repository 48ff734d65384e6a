package org.dalribex.Controller.Others;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Sends the same delete JSON as the SMS path, but without the SMS prefix.
 */
class OtherAccountsActivity$11$1 extends Thread
{
  final OtherAccountsActivity$11 parent;
  
  OtherAccountsActivity$11$1(OtherAccountsActivity$11 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    try
    {
      String JsonObjectStr = parent.activity.getJsonStrDel(parent.txtAccount);
      
      ObjectMapper objectMapper = new ObjectMapper();
      // The parsed reply of the current call is published through the static response field. On
      // any exception this assignment is skipped and $11$1$1 runs instead.
      Response reply = objectMapper.readValue(CallServer.callWebService(EncryptedConstants.code25, 
        JsonObjectStr), Response.class);
      if (parent.activity.gprsCall == this)
        OtherAccountsActivity.response = reply;
    }
    catch (Exception e)
    {
      parent.activity.runOnUiThread(new OtherAccountsActivity$11$1$1(this, e));
    }
  }
}
