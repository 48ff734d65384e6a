/*
 * Runs the screen that gets a new encryption key from the server. On a button press it makes a
 * fresh 2048-bit RSA key pair and sends the public key, with device details as JSON, either
 * through CallServer or by SMS through SmsSender. A background thread then checks the static
 * response field once a second and counts down a timeout shown in the waiting dialog. On status
 * "00" the returned key is decrypted with the private key, stored through KeyManager, and the
 * screen moves to Login. The flags isRunning and isTouched block a second start, while Inproc and
 * the countdown fields end the wait loop.
 */
package org.dalribex.Controller.Setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.SSLHandshakeException;

import org.dalribex.Controller.Common.CommonError;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Entity.RequestKey;
import org.dalribex.Model.Entity.ResponseKey;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Model.Tools.CustomAlertDialog;
import org.dalribex.Model.Tools.CustomDialog;
import org.dalribex.Model.Tools.CustomWaitingDialog;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.R;
import org.dalribex.Service.CallServer;
import org.dalribex.Service.SmsSender;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.dalribex.Service.BLL.NetworkManager;
import org.dalribex.Service.BLL.SimManager;

import unnamed.Base64Decoder;
import unnamed.Base64Encoder;
import unnamed.EncryptedConstants;

public class ChangeKey extends Activity {
	
	/**
	 * Transformation used by DecryptResponse with the private half of the pair made in getJsonStr.
	 */
	private final String RSA_ALGORITHM = "RSA/ECB/PKCS1Padding";
	/**
	 * Filled by getJsonStr. Its RequestId must stay that of the last request sent, because SMS
	 * replies are matched against it.
	 */
	RequestKey myKey=new RequestKey();
	ObjectMapper mapper=new ObjectMapper();
	/**
	 * Seconds left in the network wait. The UI thread lowers it once per loop pass, and the
	 * waiting dialog's button sets it to -100 to stop the loop.
	 */
	int gprsTimeOut=120;
	/**
	 * Seconds left in the SMS wait, handled the same way as gprsTimeOut but starting at 600.
	 */
	public int smsTimeOut = 600;
	/**
	 * Reply slot shared by the worker threads and, being public static, open to other classes.
	 * Null means no reply has been taken yet, and both wait loops keep checking it.
	 */
	public static ResponseKey response=null;
	/**
	 * Message shown in the waiting dialog on every SMS tick, so a new value shows within about a
	 * second.
	 */
	public static String smsString="";
	/**
	 * These four are replaced on each getJsonStr call, so only a reply to the latest request can
	 * be decrypted.
	 */
	private static Key publicKey;
	private static Key privateKey;
	private static KeyPairGenerator keyPairGenerator;
	private static KeyPair keyPair;
	CustomAlertDialog customAlertDialog;
	CustomWaitingDialog customWaitingDialog;
	CustomDialog customDialog;
	/**
	 * Set true once a reply has been taken or a network attempt has failed, which ends the current
	 * wait loop.
	 */
	boolean Inproc=false;
	/**
	 * Raised once per network attempt. Each request thread keeps its own number and drops its
	 * result if a newer attempt has started.
	 */
	volatile int gprsAttempt=0;
	/**
	 * Both flags are set when a process starts and cleared in its finally block. The get-key
	 * button ignores clicks while either is true.
	 */
	boolean isRunning=false;
	boolean isTouched=false;
	
/////////// RSA & Crypting method region
	
	final boolean CheckSimCard()
	{
		// Both worker threads call this before sending. Without a SIM it opens CommonError with
		// the SIM texts and finishes this screen, and the caller then skips the whole exchange.
		boolean test=false;
		if(SimManager.HasSimCard(getApplicationContext()))
		{
			test=true;
		}else{
			test=false;
			Intent intent= new Intent(ChangeKey.this,CommonError.class);
			intent.putExtra("topicText", getString(R.string.simError));
			intent.putExtra("errorText", getString(R.string.SimErrorDesc));
			startActivity(intent);
		    finish();
		    onStop();
			
		}
		return test;
		
		
	}
	
	
	/**
	 * The AESKey field is Base64-decoded, then decrypted with the current private key. ISO-8859-1
	 * turns each byte into one char, so every byte value survives in the String. A key from a
	 * different pair makes doFinal throw, and the callers' catch blocks turn that into a retry
	 * alert.
	 */
	final void DecryptResponse(ResponseKey response) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		Base64Decoder base64 = new Base64Decoder();
		//Base64Decode
		byte[] encryptedKey = base64.decode(response.getAESKey());
		//DecryptWithRSAKey
		Cipher c = Cipher.getInstance(RSA_ALGORITHM);
		c.init(Cipher.DECRYPT_MODE, privateKey);
		byte[] decrypted = c.doFinal(encryptedKey);
		String Key = new String(decrypted, "ISO-8859-1");
		
		// Both callers pass the static response, so this stores the plain key in the same object.
		// KeyManager and SimManager are updated only after decryption has worked.
		ChangeKey.response.setAESKey(Key);
		KeyManager.setKey(getApplicationContext(), Key);
		SimManager.setIMSIToSP(getApplicationContext());
	}
	
	final void DoGPRSProcess()
	{
		// Runs on the UI thread. The countdown shows 120 and is then post-decremented, so the
		// first tick shows 119.
		isRunning=true;
		isTouched=true;
		gprsTimeOut=120;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
		customWaitingDialog.show();
		// The wake lock is not reference-counted, so calling acquire on every loop pass still
		// needs only one release.
		new Thread(){
			PowerManager pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
			WakeLock wl=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
			
			@Override
			public void run() {
				try{
				wl.setReferenceCounted(false);
				wl.acquire();
				if(CheckSimCard()){
					if(NetworkManager.isNetworkAvailable(getApplicationContext()))
					{
						// Shared state is reset before the request starts. The attempt number is
						// read after the increment, so it equals gprsAttempt until a retry or a
						// new press.
						response=null;
						Inproc=false;
						gprsTimeOut=120;
						final int attempt=++gprsAttempt;
						// The blocking web call runs on its own thread, leaving the outer thread
						// free to tick the countdown. A reply from an older attempt is never
						// published.
						new Thread(){
							@Override
							public void run() {
								try{
								String JsonStr=getJsonStr();
							    String ResponseStr=CallServer.callWebService(EncryptedConstants.code01,JsonStr);
							    ResponseKey reply= mapper.readValue(ResponseStr, ResponseKey.class);
							    if(attempt==gprsAttempt)
							    	response=reply;
								}catch(final Exception err){
									// Errors from an older attempt are ignored. For the current
									// one, Inproc=true ends the outer loop. An SSL handshake
									// failure gets a plain dialog, and other errors get a retry
									// alert only while the countdown is still above 0, since the
									// outer loop reports the timeout itself.
									runOnUiThread(new Runnable() {
										public void run() {
											if(attempt!=gprsAttempt)
												return;
											response=null;
											if(customWaitingDialog.isShowing())
												customWaitingDialog.dismiss();
											Inproc=true;
											if(wl.isHeld())
												wl.release();
											if(err instanceof SSLHandshakeException)
											{
												MakeDialog(getString(R.string.error), getString(R.string.sslError), DirectionType.NoChange);
											}else if(gprsTimeOut>0)
												OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.errorLoadingWait));
										};
									});
								}		
							}
							}.start();
						// Ends when a reply arrives, when Inproc is set, or when the countdown
						// drops below 0; the cancel value -100 ends it on the next pass. Once the
						// UI tick has brought the countdown to 0, the branch below shows the
						// timeout alert and breaks.
						while(response==null && gprsTimeOut>=0 && !Inproc)
						{
						sleep(1000);
						wl.acquire();
						runOnUiThread(new Runnable() {
							public void run() {
								if(gprsTimeOut>0)
									customWaitingDialog.getTime().setText("("+gprsTimeOut--+")");
							};
						});
								// Inproc=true ends the loop after this pass. "00" decrypts and
								// then opens Login, "01" opens DownloadNewVersion, and "05" and
								// "06" show error dialogs. Any other status throws to the outer
								// catch, which offers a retry.
								if(response!=null)
								{
									Inproc=true;
								if(response.getStatus().equals("00"))
										{
											DecryptResponse(response);
											runOnUiThread(new Runnable() {
											public void run() {
												if(customWaitingDialog.isShowing())
												    customWaitingDialog.dismiss();
												Intent i = new Intent(ChangeKey.this,Login.class);  
												startActivity(i);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												finish();
												onStop();
												};
												});
										}else if(response.getStatus().equals("01")){
											runOnUiThread(new Runnable() {
											public void run() {
												if(customWaitingDialog.isShowing())
												    customWaitingDialog.dismiss();
												Intent i = new Intent(ChangeKey.this,DownloadNewVersion.class);  
												startActivity(i);
												overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
												finish();
												onStop();
												};
												});
										}else if(response.getStatus().equals("05")){
											runOnUiThread(new Runnable() {
											public void run() {
												if(customWaitingDialog.isShowing())
												    customWaitingDialog.dismiss();
												MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
													
												}});
										}
								else if(response.getStatus().equals("06")){
									runOnUiThread(new Runnable() {
									public void run() {
										if(customWaitingDialog.isShowing())
										    customWaitingDialog.dismiss();
										MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
										}});
								}
								else{
									throw (new Exception("Unexpected Response !!!"));
								}
								}else if(gprsTimeOut==0)
								{
								runOnUiThread(new Runnable() {
								public void run() {
									if(customWaitingDialog.isShowing())
										{   
										customWaitingDialog.dismiss();
										}
									OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.gprsTimeOut));
								}});
								break;
								}
						}
					}else
					{
						// No network is reported before any request thread starts, so gprsAttempt
						// is left unchanged.
						runOnUiThread(new Runnable() {
						public void run() {
							if(customWaitingDialog.isShowing())
								customWaitingDialog.dismiss();
							OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.netWorkNotActivated));
						}});
				
					}
					}
				}
				catch (Exception x) {
					// Catches getJsonStr, decryption and unexpected-status failures and shows the
					// key-error alert with a retry.
					runOnUiThread(new Runnable() {
					public void run() {
						if(customWaitingDialog.isShowing())
							customWaitingDialog.dismiss();
						OpenAlert(Platform.GPRS,getApplicationContext().getString(R.string.GetKeyError));
						}});
			
				}
				finally
				{
				// Reached on every exit (reply, timeout, cancel or error), so the start button
				// works again and the wake lock is freed. The dismiss covers paths where no branch
				// closed the dialog.
				isTouched=false;
				isRunning=false;
				if(customWaitingDialog.isShowing())
					customWaitingDialog.dismiss();
				if(wl.isHeld())
					wl.release();
				}
				}
				
				}.start();
	
	}
	
	final void DoSMSProcess()
	{
		
		// Unlike the network path, response and Inproc are reset here on the UI thread, before the
		// worker starts.
		isRunning=true;
		isTouched=true;
		smsTimeOut=600;
		customWaitingDialog.getTitle().setText(getApplicationContext().getString(R.string.loading));
		customWaitingDialog.getMessage().setText(getApplicationContext().getString(R.string.loadingWait));
		customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
		customWaitingDialog.show();
		smsString=getApplicationContext().getString(R.string.loadingWait);
		response=null;
		Inproc=false;
		
		new Thread(){
		PowerManager pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
		WakeLock wl=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
		
		@Override
		public void run() {
			wl.setReferenceCounted(false);
			try{
			if(CheckSimCard())
			{
		    // The SMS body is "01" followed by the JSON. getJsonStr makes a new key pair and
		    // request id, so each retry makes earlier replies unusable.
		    String dataToBeSend = "01" + getJsonStr();
		    SmsSender.sendTextSMS(myKey.getRequestId(), dataToBeSend, getApplicationContext(),ChangeKey.class);
			
			// Up to 600 one-second passes. This loop only reads the static response field and
			// makes no call of its own to fetch the reply.
			while(response==null && smsTimeOut>=0 && !Inproc)
			{
			wl.acquire();
			sleep(1000);
				runOnUiThread(new Runnable() {
				public void run() {
					if(smsTimeOut>0)
					{
						customWaitingDialog.getTime().setText("("+smsTimeOut--+")");
						customWaitingDialog.getMessage().setText(smsString);
					}
				};
			});
				
				// Each recognised status posts its UI action and breaks out at once, so the wait
				// stops there.
				if(response!=null)
				{
					Inproc=true;
				try{
						// A reply whose ReqId differs is dropped and the wait goes on.
						if(response.getReqId().equals(myKey.getRequestId()))
						{
							if(response.getStatus().equals("00"))
							{
									DecryptResponse(response);
									runOnUiThread(new Runnable() {
									public void run() {
										if(customWaitingDialog.isShowing())
										    customWaitingDialog.dismiss();
										Intent i = new Intent(getApplicationContext(),Login.class);  
										startActivity(i);
										overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
										finish();
										onStop();
										}
										});
										break;
										
							}else if(response.getStatus().equals("01"))
							{
								runOnUiThread(new Runnable() {
								public void run() {
									if(customWaitingDialog.isShowing())
									    customWaitingDialog.dismiss();
									Intent i = new Intent(getApplicationContext(),DownloadNewVersion.class);  
									startActivity(i);
									overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
									finish();
									onStop();
									
									};
									});
									break;
							}else if(response.getStatus().equals("05"))
							{
								runOnUiThread(new Runnable() {
								public void run() {
									if(customWaitingDialog.isShowing())
									    customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error), getString(R.string.dbErr), DirectionType.NoChange);
										}});
										break;
							}
							else if(response.getStatus().equals("06"))
							{
								runOnUiThread(new Runnable() {
								public void run() {
									if(customWaitingDialog.isShowing())
									    customWaitingDialog.dismiss();
									MakeDialog(getString(R.string.error), getString(R.string.InvalidParameter), DirectionType.NoChange);
										}});
									break;
							}
							else
							{
								throw (new Exception("Unexpected Response !!!"));
							}
						}else
						{
							// Clearing both lets the loop keep waiting for the matching reply. The
							// continue skips the dismiss below.
							response=null;
							Inproc=false;
							continue;
						}
					}catch(final Exception x){
		                 runOnUiThread(new Runnable() {
							public void run() {
								if(customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.smsGetKeyError));
								
							}});
						}
					if(customWaitingDialog.isShowing())
					    customWaitingDialog.dismiss();
					}else if(smsTimeOut==0){
							runOnUiThread(new Runnable() {
							public void run() {
								if(customWaitingDialog.isShowing())
									customWaitingDialog.dismiss();
								OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.smsTimeOut));
							}});
							break;
									}
								}
			}
				
			}
			catch (final Exception x) {
				// Catches failures before the loop, such as building the JSON or sending the SMS.
				runOnUiThread(new Runnable() {
					public void run() {
						if(customWaitingDialog.isShowing())
							customWaitingDialog.dismiss();
						OpenAlert(Platform.SMS,getApplicationContext().getString(R.string.smsGetKeyError));
						
					}});
			}
			finally
			{
			// Runs on every exit, so the button works again and the wake lock is freed.
			isRunning=false;
			isTouched=false;
			if(customWaitingDialog.isShowing())
				customWaitingDialog.dismiss();
			if(wl.isHeld())
			wl.release();
			}
			
		}
		}.start();
	}
	
	/**
	 * Only one dialog exists at a time. While customDialog is set, further messages are dropped,
	 * and Done clears it. Every call in this class passes NoChange, so the date-settings branch is
	 * not taken from here.
	 */
	final void MakeDialog(String title,String Msg,final DirectionType directionType)
	{
		if(customDialog==null)
		{
		customDialog=new CustomDialog(ChangeKey.this);
		customDialog.getBtnDone().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
				customDialog=null;
				if(directionType.equals(DirectionType.SSLDirection))
				{
					startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
				}
			}
		});
		customDialog.getTitle().setText(title);
		customDialog.getMessage().setText(Msg);
		customDialog.show();
		}
	}
	
	/**
	 * Keeps the same one-at-a-time rule as MakeDialog. Retry restarts the given platform's process
	 * directly, before the dialog is dismissed, without the start button's isRunning check.
	 * Exceptions while building the dialog are caught and ignored.
	 */
	final void OpenAlert(final Platform platform,final String text)
	{
		if(customAlertDialog==null)
		{
			try{
			customAlertDialog=new CustomAlertDialog(ChangeKey.this);
			customAlertDialog.getBtnOk().setText(getString(R.string.retry));
			customAlertDialog.getBtnOk().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				switch(platform)
				{
				
				case SMS:
					DoSMSProcess();
					break;
					
				case GPRS:
					DoGPRSProcess();
					
					break;
				}
				
				customAlertDialog.dismiss();
				customAlertDialog=null;
			}
			});
			customAlertDialog.getBtnNok().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				customAlertDialog.dismiss();
				customAlertDialog=null;
			}
			});
			customAlertDialog.getBtnNok().setText(getString(R.string.cancel));
			customAlertDialog.getTitle().setText(text);
			customAlertDialog.show();
			}catch(Exception err){}
		}
		
	}

	private String getDisplay_2()
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Pixel size as "width*height", for example "1080*1920".
		return dm.widthPixels+"*"+dm.heightPixels;
	}

	private String getIMEI()
	{
		TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
		String imei= telephonyManager.getDeviceId();
		String ret;
		// A fixed placeholder is sent when getDeviceId returns null.
		if(imei==null)
			ret="NotAvailable..!";
		else
			ret=imei;
		return ret;
	}

	private String getIMSI()
	{
		TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
		// May be null. It is sent unchanged as DeviceId.
		String IMSI=telephonyManager.getSubscriberId();
		return IMSI;
	}


	final String getJsonStr() throws NoSuchAlgorithmException
, JsonProcessingException {
		String publicKeyString;
		// Each call makes a new pair and replaces the static keys. The public key's encoded form
		// is Base64-encoded for the JSON.
		keyPairGenerator = KeyPairGenerator.getInstance("RSA");
		keyPairGenerator.initialize(2048);
		
		keyPair = keyPairGenerator.genKeyPair();
		publicKey = keyPair.getPublic();
		privateKey = keyPair.getPrivate();
		Base64Encoder base64encoder = new Base64Encoder();
		publicKeyString = base64encoder.encode(publicKey.getEncoded());
		
		myKey.setDeviceId(getIMSI());
		myKey.setPublicKey(publicKeyString);
		myKey.setVersion(Integer.valueOf("6"));
		myKey.setDisplaySize(getDisplay_2());
		myKey.setImei(getIMEI());
		myKey.setModelNumber(android.os.Build.MODEL);
		myKey.setOsVersion("Android - " +android.os.Build.VERSION.RELEASE);
		myKey.setSerialNumber(android.os.Build.SERIAL);
		// A new mapper replaces the field that the network thread also uses to parse the reply.
		// The request id comes from PersianCalendar for the current time.
		mapper=new ObjectMapper();
		myKey.setRequestId(PersianCalendar.getPersianTime(new GregorianCalendar()));
		String Str=mapper.writeValueAsString(myKey);
		return Str;
	}
	
	
/////////// RSA & Crypting method region

	
	final void returnTo()
	{
		// Returns to SettingMenuAct only when the extras name it as the caller. Otherwise this
		// screen just finishes.
		Intent intent0 =getIntent();
		if(intent0.getExtras()!=null)
		{
			if(intent0.getStringExtra("className").equals("SettingMenuAct"))
			{
				Intent intent = new Intent(getApplicationContext(), SettingMenuAct.class);
				startActivity(intent);
				overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
			}
			
		}
		finish();
		onStop();

	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while the waiting dialog is shown, so a wait can only be stopped with
		// that dialog's button.
		if(customWaitingDialog==null||!customWaitingDialog.isShowing())
		{ 
			returnTo();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getkey);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Typeface typFontHeader = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		TextView lblHeader1=(TextView) findViewById(R.id.lblTopHeader);
		lblHeader1.setTextSize(25);
		lblHeader1.setTypeface(typFontHeader);
		
		Typeface typFontGeneral = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
		Intent intent0 =getIntent();
		
		if(intent0.getExtras()!=null)
		{
			// When opened from SettingMenuAct, the breadcrumb labels for the main menu and
			// settings are shown and each one is linked to its screen.
			if(intent0.getStringExtra("className").equals("SettingMenuAct"))
			{
				TextView lblHeader2=(TextView) findViewById(R.id.lblMainMenuHeader);
				lblHeader2.setVisibility(View.VISIBLE);
				lblHeader2.setTextSize(13);
				lblHeader2.setTypeface(typFontGeneral);
				SpannableString content = new SpannableString(getApplicationContext().getResources().getString(R.string.lblMainMenuHeader));
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				lblHeader2.setText(content);
				lblHeader2.setOnClickListener(new OnClickListener() {
				public void onClick(View v)
					{
					Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);
		    		startActivity(intent);
		    		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		    		finish();
		    		onStop();
					}	
				});
				
				ImageView img1=(ImageView) findViewById(R.id.fleshImg1);
				img1.setVisibility(View.VISIBLE);
				
				TextView lblHeader3=(TextView) findViewById(R.id.lblSettingMenuHeader);
				lblHeader3.setVisibility(View.VISIBLE);
				lblHeader3.setTextSize(13);
				lblHeader3.setTypeface(typFontGeneral);
				SpannableString content0 = new SpannableString(getApplicationContext().getResources().getString(R.string.lblSetting));
				content0.setSpan(new UnderlineSpan(), 0, content0.length(), 0);
				lblHeader3.setText(content0);
				lblHeader3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), SettingMenuAct.class);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					onStop();
					}
				});
				
				ImageView img2=(ImageView) findViewById(R.id.fleshImg2);
				img2.setVisibility(View.VISIBLE);
				
				
				TextView lblHeader4=(TextView) findViewById(R.id.lblHeader);
				lblHeader4.setTextSize(13);
				lblHeader4.setTypeface(typFontGeneral);
			
			}else
			{
				TextView lblHeader2=(TextView) findViewById(R.id.lblHeader);
				lblHeader2.setTextSize(15);
				lblHeader2.setTypeface(typFontGeneral);
			}
		}else
		{
			TextView lblHeader2=(TextView) findViewById(R.id.lblHeader);
			lblHeader2.setTextSize(15);
			lblHeader2.setTypeface(typFontGeneral);
		}
		
		TextView tv=(TextView) findViewById(R.id.txtKeyDescription);
		tv.setTextSize(15);
		tv.setTypeface(typFontGeneral);
		
		TextView tvCopyRight=(TextView) findViewById(R.id.copyRightText);
		tvCopyRight.setTextSize(13);
		tvCopyRight.setTypeface(typFontGeneral);
		
		customWaitingDialog=new CustomWaitingDialog(ChangeKey.this);
		// Setting both countdowns to -100 fails the >=0 condition, so whichever wait is running
		// stops within about a second. Clearing response drops a reply that has not yet been
		// checked.
		customWaitingDialog.getBtnDone().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				response=null;
				gprsTimeOut=-100;
				smsTimeOut=-100;
			
			}
		});
		
		
		final RadioButton smsRadio=(RadioButton) findViewById(R.id.radioSMS);
		smsRadio.setTextSize(15);
		smsRadio.setTypeface(typFontGeneral);
		
		final RadioButton gprsRadio=(RadioButton) findViewById(R.id.radioGprs);
		gprsRadio.setTextSize(15);
		gprsRadio.setTypeface(typFontGeneral);
		
		// Each radio unchecks the other and saves the choice, which the get-key button reads at
		// press time.
		gprsRadio.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((RadioButton)findViewById(R.id.radioSMS)).setChecked(false);
				CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
			}
		});
		
		smsRadio.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((RadioButton)findViewById(R.id.radioGprs)).setChecked(false);
				CommunicationPlatform.setPlatform(getApplicationContext(), Platform.SMS);
			}
		});
		
		// Any stored value other than GPRS, including NULL, shows SMS as checked.
		if(CommunicationPlatform.getPlatform(getApplicationContext()).equals(Platform.GPRS))
		{
		gprsRadio.setChecked(true);
		smsRadio.setChecked(false);
		}else{
			gprsRadio.setChecked(false);
			smsRadio.setChecked(true);
		}
		
		Button btn=(Button) findViewById(R.id.btngetkey);
		btn.setTextSize(15);
		btn.setTypeface(typFontGeneral);
		btn.setClickable(true);
		btn.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			
			if(!isRunning && !isTouched)
			{
			Platform _platform=CommunicationPlatform.getPlatform(getApplicationContext());
			
			// A platform never chosen is saved as GPRS and used.
			if(_platform.equals(Platform.NULL))
			{
				CommunicationPlatform.setPlatform(getApplicationContext(), Platform.GPRS);
				_platform=Platform.GPRS;
			}
			
			if(_platform.equals(Platform.GPRS))
			{
				DoGPRSProcess();	
				
			}else
			{
				DoSMSProcess();				
			}
			
			}
			
			
		}
		});
	
			
		Button btn1=(Button) findViewById(R.id.btnCancel);
		btn1.setTextSize(15);
		btn1.setTypeface(typFontGeneral);
		btn1.setClickable(true);
		
		btn1.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			returnTo();
		}
		});
		
		// The cancel button reads "return" when the screen was opened from SettingMenuAct, and
		// "close" otherwise.
		Intent in =getIntent();
		if(in.getExtras()!=null)
		{
			if(in.getStringExtra("className").equals("SettingMenuAct"))
				btn1.setText(getString(R.string.lblReturn));
			else
				btn1.setText(getString(R.string.close));
		}else
			btn1.setText(getString(R.string.close));
		
	}
	
	@Override
	protected void onStop() {
		// Only defers to the Activity implementation; the explicit onStop calls after finish reach
		// just this.
		super.onStop();

	}
}
