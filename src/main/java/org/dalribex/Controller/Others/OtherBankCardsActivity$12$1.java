package org.dalribex.Controller.Others;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Fetches all other-bank cards. On success it only publishes the parsed Response through the
 * shared static field, if this is still the current call, leaving handling to the polling thread.
 */
class OtherBankCardsActivity$12$1 extends Thread
{
  final OtherBankCardsActivity$12 outer;

  OtherBankCardsActivity$12$1(OtherBankCardsActivity$12 parent)
  {
    super();
    outer = parent;
  }

  public void run()
  {
    String jsonStr = null;
    Response response = null;
    try
    {
      jsonStr = outer.activity.getJsonStrGetAll();
      String webService = EncryptedConstants.code26;
      jsonStr = CallServer.callWebService(webService, jsonStr);
      ObjectMapper mapper = new ObjectMapper();
      response = mapper.readValue(jsonStr, Response.class);
      if (outer.activity.gprsCall == this)
        OtherBankCardsActivity.response = response;
    }
    catch (Exception e)
    {
      // Network and parse failures alike leave the shared response unset and are reported on the
      // UI thread.
      outer.activity.runOnUiThread(new OtherBankCardsActivity$12$1$1(this, e));
    }
  }
}
