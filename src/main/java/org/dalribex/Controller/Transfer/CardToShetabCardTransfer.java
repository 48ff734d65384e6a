/*
 * Activity for moving money from the current card (crd, from the "card" extra) to a destination
 * card typed into txtToCardNum. onCreate styles the screen and wires the listener classes for
 * navigation, next, cancel and card picking. Each Do*Process method resets its countdown, shows
 * the wait dialog and only then starts a worker thread. The GPRS worker shown builds its payload
 * with getJsonStr and reports back through the static response, gprsCall and Inproc, and through
 * MakeDialog or OpenAlert. Each of those two dialogs is built at most once per activity.
 */
package org.dalribex.Controller.Transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.BankID;
import general.enums.ConfirmType;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Dao.AESFunction;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.Request;
import org.dalribex.Model.Entity.Response;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.SimManager;

public class CardToShetabCardTransfer extends Activity {
	
	 
	/**
	 * Static, so it holds the field of the most recently created activity. Background threads read
	 * it through getJsonStr.
	 */
	public static EditText txtToCardNum;
	private EditText txtFromCardNum;
	CustomWaitingDialog customWaitingDialog;
	/**
	 * Shared with the worker threads. Null means no reply yet, or the call was cancelled or
	 * failed.
	 */
	public static Response response;
	/**
	 * Identifies the current network thread. Workers compare it with themselves to drop stale
	 * results. The volatile modifier makes a change from another thread visible to them.
	 */
	volatile Thread gprsCall;
    /**
     * Static. It is overwritten from the intent on each onCreate and used as the source card and
     * the "card" extra.
     */
    public static String crd = "";
	/**
	 * Countdown shown in the wait dialog. It is reset to 120 by each GPRS start and set to -100 by
	 * the Done button.
	 */
	int gprsTimeOut=120;
	/**
	 * SMS countdown: it is reset to 600 by each SMS start and set to -100 by the Done button.
	 */
	int smsTimeOut=600;
	/**
	 * Set true by the GPRS failure handler and false by each SMS start.
	 */
	boolean Inproc=false;
	/**
	 * Reused for every request. Each getJsonStr call overwrites its version, device id, body and
	 * request id.
	 */
	Request myReq = new Request();
	Card myCard;
	CustomDialog customDialog;
	CustomAlertDialog customAlertDialog;
	private List<OtherCard> otherCardList;
	OtherCard myOtherCard;
	OtherCard sendedOtherCard;
	BankID bankID ;
	/**
	 * Reset to the loading-wait text on each SMS start.
	 */
	public static String smsString="";
	boolean isTouched=false;
	
	/**
	 * Returns true when SimManager reports a SIM. Otherwise it opens CommonError with the SIM
	 * error texts, finishes this activity and returns false, so the caller can stop.
	 */
	final boolean CheckSimCard(){
		boolean flag=true;
		if(!SimManager.HasSimCard(getApplicationContext())){
			flag=false;
			Intent intent = new Intent(CardToShetabCardTransfer.this,CommonError.class);
			intent.putExtra("topicText",getString(R.string.simError));
			intent.putExtra("errorText",getString(R.string.SimErrorDesc));		
			startActivity(intent);
			finish();
			onStop();
		}
		return flag;
	}
	
	/**
	 * The dialog first shows "(120)", and the post-decrement leaves 119 for the next tick. The
	 * dialog is shown before the thread starts, so the thread's UI steps find it showing.
	 */
	final void DoGPRSProcess(){
		this.isTouched=true;
		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		new CardToShetabCardTransfer$10(this).start();
		
	}
	
	/**
	 * Same as DoGPRSProcess but starts the other GPRS worker. Neither GPRS variant clears response
	 * or Inproc here.
	 */
	final void DoGPRSProcess2(){
		this.isTouched=true;
		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		new CardToShetabCardTransfer$11(this).start();
		
	}

	/**
	 * The dialog first shows "(600)". Clearing response and Inproc before the worker starts keeps
	 * a reply from an earlier call from being read.
	 */
	final void DoSMSProcess(){
		this.isTouched=true;
		smsTimeOut=600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
		customWaitingDialog.show();
		smsString=getApplicationContext().getString(R.string.loadingWait);
		response=null;
		Inproc=false;
		new CardToShetabCardTransfer$8(this).start();
			
	}
	
	/**
	 * Same setup as DoSMSProcess, but it starts the second SMS worker.
	 */
	final void DoSMSProcess2(){
		this.isTouched=true;
		smsTimeOut=600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
		customWaitingDialog.show();
		smsString=getApplicationContext().getString(R.string.loadingWait);
		response=null;
		Inproc=false;
		new CardToShetabCardTransfer$9(this).start();
			
	}
	
	/**
	 * Only the first call creates and shows the dialog. Later calls are ignored while customDialog
	 * is non-null. directionType goes to the Done listener, which acts on it.
	 */
	final void MakeDialog(String title,String message,final DirectionType directionType){					
		if(customDialog==null){
		customDialog = new CustomDialog(this);										
		customDialog.getBtnDone().setOnClickListener(new CardToShetabCardTransfer$14(this, directionType));
		customDialog.getTitle().setText(title);		
		customDialog.getMessage().setText(message);
		customDialog.show();
		}
	}
	
		
	/**
	 * Built once, like MakeDialog. The OK button becomes Retry, and its listener gets the platform
	 * to retry on. The other button cancels.
	 */
	final void OpenAlert(final Platform platform,String title){		
		if(customAlertDialog==null){
		customAlertDialog = new CustomAlertDialog(this);		
		customAlertDialog.getBtnOk().setText(getString(R.string.retry));	
		customAlertDialog.getBtnOk().setOnClickListener(new CardToShetabCardTransfer$12(this, platform));		
		customAlertDialog.getBtnNok().setOnClickListener(new CardToShetabCardTransfer$13(this));
		customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
		customAlertDialog.getTitle().setText(title);		
		customAlertDialog.show();
		}
	}
	

	 @Override
	protected void onStop() {		
		 
		super.onStop();	
	     
	 }
		
		
	@Override
	public void onBackPressed() {
		
		returnTo();
		
	}
			
	/**
	 * Returns to the card transfer menu with the current card, using a left-to-right transition.
	 * The back button also comes here.
	 */
	final void returnTo(){
					
		Intent intent = new Intent(CardToShetabCardTransfer.this,CardTransferMenu.class);
		intent.putExtra("card", crd);
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		onStop();
		
	}

	/**
	 * Builds an OtherCard from the logged-in customer, the source card crd, the typed destination,
	 * the server-calendar date and time and STATIC_PIN as the only confirm type. It serializes
	 * this to JSON and AES-encrypts it only on the SMS platform, then wraps it in myReq and
	 * serializes that.
	 */
	final String getJsonStr( ) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException{
		
																																		
		myOtherCard = new OtherCard();
	    myOtherCard.setNickName(Login.getCustomer().getNickName());
		myOtherCard.setCardNumber(crd);
		myOtherCard.setDestinationCardNumber(txtToCardNum.getText().toString()); //destination card number
		// Integer.valueOf throws an unchecked NumberFormatException if the formatted text is not
		// all digits. In the GPRS worker, its catch-all handler receives it.
		myOtherCard.setTransactionDate(Integer.valueOf(PersianCalendar.getPersianDate(Login.serverCalendar)));
		myOtherCard.setTransactionTime(Integer.valueOf(PersianCalendar.getPersianTimeShort(Login.serverCalendar)));
		myOtherCard.setSessionID(Login.getCustomer().getSessionID());
		myOtherCard.confirmTypeCode = new ArrayList<Integer>(Arrays.asList(ConfirmType.STATIC_PIN.getCode()));

		// This is the same instance and not a copy, so later changes to myOtherCard show through
		// sendedOtherCard.
		sendedOtherCard=myOtherCard;
		
		ObjectMapper mapper = new ObjectMapper();
		String jsonStr = mapper.writeValueAsString(myOtherCard);
		String body="";
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		if(platform.equals(Platform.SMS)){
			// The key comes from KeyManager for this context. GPRS sends the JSON as plain text.
			body = AESFunction.encBase64(jsonStr, KeyManager.getKey(getApplicationContext()));
		}else{
			body=jsonStr;
		}
				
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));  //IMSI
		myReq.setBody(body);
		// The request id is the server-calendar time, so two requests built within one time unit
		// share an id.
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		mapper = new ObjectMapper();
		jsonStr = mapper.writeValueAsString(myReq);
		return jsonStr;
	}
			
	/**
	 * Same envelope as getJsonStr, but around a Card holding only the nickname, session ID and the
	 * typed card number.
	 */
	final String getJsonStr2( ) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JsonProcessingException{
		
		myCard = new Card();
	    myCard.setNickName(Login.getCustomer().getNickName());
		// The typed destination text is used here, not crd.
		myCard.setCardNumber(txtToCardNum.getText().toString()); //card number
		myCard.setSessionID(Login.getCustomer().getSessionID());
		
		ObjectMapper mapper = new ObjectMapper();
		String jsonStr = mapper.writeValueAsString(myCard);
		String body="";
		Platform platform = CommunicationPlatform.getPlatform(getApplicationContext());
		if(platform.equals(Platform.SMS)){
			body = AESFunction.encBase64(jsonStr, KeyManager.getKey(getApplicationContext()));
		}else{
			body=jsonStr;
		}
				
		myReq.setVersion(Integer.valueOf("6"));
		myReq.setDeviceId(SimManager.getIMSI(getApplicationContext()));  //IMSI
		myReq.setBody(body);
		myReq.setRequestId(PersianCalendar.getPersianTime(Login.serverCalendar));
		mapper = new ObjectMapper();
		jsonStr = mapper.writeValueAsString(myReq);
		return jsonStr;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.shetabcardtransfer);
		// Saved cards of other banks, loaded in descending order.
		otherCardList=CardsDB.GetAllOtherBanks(getApplicationContext(),OrderType.DESC).getOtherCardList();
		
		customWaitingDialog = new CustomWaitingDialog(CardToShetabCardTransfer.this);
		
		customWaitingDialog.getBtnDone().setOnClickListener( new View.OnClickListener() {				
		@Override
		  public void onClick(View v) {	
					// Cancelling clears response and drives both counters to -100. That stops the
					// countdown ticks, which require a value above zero, and suppresses the GPRS
					// retry alert.
					response=null;
					gprsTimeOut=-100;
					smsTimeOut=-100;
				}
			});	
		         
		    TextView lblTopHeader=(TextView)findViewById(R.id.lblTopHeader);		
	        // createFromAsset throws if the font asset is absent.
	        Typeface typface = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
	        lblTopHeader.setTextSize(25);
	        lblTopHeader.setTypeface(typface);
	        
	        Typeface typface2 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
	        
		    TextView lblMainMenuHeader=(TextView)findViewById(R.id.lblMainMenuHeader);		        
	        lblMainMenuHeader.setTextSize(11);
	        lblMainMenuHeader.setTypeface(typface2);
	        SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
	        // The underline covers the whole text, from 0 to its length: a 12-character label gets
	        // one span over 0–12.
	        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	        lblMainMenuHeader.setText(content);
	        		        
	        lblMainMenuHeader.setOnClickListener(new CardToShetabCardTransfer$2(this));
	        
	        TextView lblCardMenuHeader=(TextView)findViewById(R.id.lblCardMenuHeader);        
	        lblCardMenuHeader.setTextSize(11);
	        lblCardMenuHeader.setTypeface(typface2);
	        SpannableString content2 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblCardMenuHeader));
	        content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0);
	        lblCardMenuHeader.setText(content2);
	        lblCardMenuHeader.setOnClickListener(new CardToShetabCardTransfer$3(this));
	                
                              
                TextView lblCardHeader=(TextView)findViewById(R.id.lblCardHeader);		
		        
                // Replaces the static crd each time the screen is created.
                crd = getIntent().getStringExtra("card");
                
		        lblCardHeader.setText(crd);
		        lblCardHeader.setTextSize(11);
		        lblCardHeader.setTypeface(typface2);
		        SpannableString content3 = new SpannableString(crd);
		        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
		        lblCardHeader.setText(content3);
		        
		        
		        lblCardHeader.setOnClickListener(new CardToShetabCardTransfer$4(this));
		        
		        TextView lblTransHeader=(TextView)findViewById(R.id.lblTransHeader);		
		        
		        lblTransHeader.setTextSize(11);
		        lblTransHeader.setTypeface(typface2);
		        
	 
		        TextView lblFromCardNum=(TextView)findViewById(R.id.lblFromCardNum);		
		        
				lblFromCardNum.setTextSize(15);
				lblFromCardNum.setTypeface(typface2);

			    txtFromCardNum = (EditText) findViewById(R.id.txtFromCardNum);
			    // The source field is prefilled with the current card.
			    txtFromCardNum.setText(crd);
			    txtFromCardNum.setTextSize(15);
			    txtFromCardNum.setTypeface(typface2);
		        
				
				TextView lblToCardNum=(TextView)findViewById(R.id.lblToCardNum);		
		
				lblToCardNum.setTextSize(15);
				lblToCardNum.setTypeface(typface2);
				
				// Assigned into the static field that getJsonStr and getJsonStr2 read.
				txtToCardNum = (EditText) findViewById(R.id.toCardNum);
				txtToCardNum.setTextSize(15);
				txtToCardNum.setTypeface(typface2);
				
				
				Button btnCardNextLevel=(Button)findViewById(R.id.btnCardNextLevel);				 
				btnCardNextLevel.setTextSize(15);
		        btnCardNextLevel.setTypeface(typface2);
		        btnCardNextLevel.setOnClickListener(new CardToShetabCardTransfer$5(this));
		        
		        TextView copyRightText = (TextView) findViewById(R.id.copyRightText);		
				copyRightText.setTextSize(13);
				copyRightText.setTypeface(typface2);
				
				
				Button btnCancel=(Button)findViewById(R.id.btnCancel);				 
				btnCancel.setTextSize(15);
				btnCancel.setTypeface(typface2);
				
				btnCancel.setOnClickListener(new CardToShetabCardTransfer$6(this));
				
				ImageView imgOtherCard =(ImageView)findViewById(R.id.imgOtherCard);
				// Tapping the image opens the saved-card picker handled by that listener.
				imgOtherCard.setOnClickListener(new CardToShetabCardTransfer$7(this));
	}	

	
}
