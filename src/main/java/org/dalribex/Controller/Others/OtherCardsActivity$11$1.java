package org.dalribex.Controller.Others;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.dalribex.Model.Entity.Response;
import org.dalribex.Service.CallServer;

import unnamed.EncryptedConstants;

/**
 * Sends the delete request over the web service on its own thread and, while it is the current
 * call, stores the parsed reply in the shared static response. Any failure goes to the error
 * handler.
 */
class OtherCardsActivity$11$1 extends Thread {

   OtherCardsActivity$11$1( OtherCardsActivity$11 a ) {
      task = a;
   }

   public void run() {
      try {
         String MessageToSend = task.activity.getJsonStrDel( task.txtCard );
         // Unlike the SMS path, no "29" prefix is added; code29 selects the service instead.
         Response reply = (new ObjectMapper()).readValue( CallServer.callWebService( EncryptedConstants.code29, MessageToSend ), Response.class );
         if( task.activity.gprsCall == this )
            OtherCardsActivity.response = reply;
      } catch( Exception e ) {
         task.activity.runOnUiThread( new OtherCardsActivity$11$1$1( this, e ) );

      }
   }

   final OtherCardsActivity$11 task;
}
