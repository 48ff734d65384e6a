/*
 * Lets the user pick a mobile operator for a charge purchase and forwards the choice to
 * ChargeAmount. onCreate reads the Operators entity and the mode extra "x" ("account", "card" or
 * "nologin") and builds the navigation header for that mode. It then turns the distinct operator
 * codes into radio buttons whose view ids are the codes themselves. The mode and the account or
 * card number live in static fields, which returnTo and the Next handler both read to rebuild the
 * extras for the next screen. Back and Cancel both go through returnTo.
 */
package org.dalribex.Controller.Charge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.NoLogin.NoLoginBillCard;
import org.dalribex.Model.Entity.Charge;
import org.dalribex.Model.Entity.Operators;
import org.dalribex.R;

import unnamed.MobileOperator;

public class ChargeType extends Activity {

	/**
	 * Entity received from the caller and passed on unchanged to ChargeAmount; its operator list
	 * supplies the radio buttons.
	 */
	Operators operators;
	/**
	 * Static, so shared across instances. accCard first holds the mode from extra "x" and is then
	 * overwritten with the account or card number, while ac keeps the mode.
	 */
	public static String accCard = "", ac;
	/**
	 * Defaults to "buycharge" and is replaced only in nologin mode, where it is read from the
	 * "button" extra and handed back to NoLoginBillCard.
	 */
	static String button = "buycharge";

	@Override
	public void onBackPressed() {
		returnTo();
	}

	/**
	 * Sends the user back to the screen the mode came from and rebuilds the extras that screen
	 * expects. "account" or "card" carries the number, and nologin also carries button. This
	 * activity is finished so it does not stay on the back stack.
	 */
	final void returnTo() {
		Intent intent = null;
		if (ac.equals("account")) {
			intent = new Intent(getApplicationContext(), AccAct.class);
			intent.putExtra("account", accCard);
			intent.putExtra("x", ac);
		} else if (ac.equals("card")) {
			intent = new Intent(getApplicationContext(), CardAct.class);
			intent.putExtra("card", accCard);
			intent.putExtra("x", ac);
		} else if (ac.equals("nologin")) {
			intent = new Intent(getApplicationContext(), NoLoginBillCard.class);
			intent.putExtra("card", accCard);
			intent.putExtra("x", ac);
			intent.putExtra("button", button);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
		finish();
		this.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chargetype);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		final Intent intent = getIntent();
		operators = (Operators) intent.getSerializableExtra("operators");
		// Order matters here: ac must copy the mode before the branches below replace accCard with
		// the number.
		accCard = intent.getStringExtra("x");
		ac = accCard;

		Typeface tf = Typeface.createFromAsset(ChargeType.this.getAssets(),
				"fonts/font1.ttf");
		final TextView topHeaderLabel = (TextView) findViewById(R.id.lblTopHeader);
		topHeaderLabel.setTextSize(25);
		topHeaderLabel.setTypeface(tf);

		tf = Typeface.createFromAsset(ChargeType.this.getAssets(),
				"fonts/font2.ttf");
		TextView mainMenuHeader = (TextView) findViewById(R.id.lblMainMenuHeader);
		mainMenuHeader.setTextSize(11);
		mainMenuHeader.setTypeface(tf);

		// In nologin mode the header shows the card-service text with no underline or click
		// handler. Other modes get an underlined link to MainMenuAct.
		if (ac.equals("nologin")) {
			mainMenuHeader.setText(getString(R.string.lblCardService));
		} else {
			SpannableString mainMenuText = new SpannableString(
					getApplicationContext().getResources().getString(
							R.string.lblMainMenuHeader));
			mainMenuText.setSpan(new UnderlineSpan(), 0,
					mainMenuText.length(), 0);
			mainMenuHeader.setText(mainMenuText);
			mainMenuHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							MainMenuAct.class);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					ChargeType.this.onStop();
				}
			});
		}
		// The account and card branches differ only in the extra read, the header text and the
		// target screens. The nologin branch hides the menu link and arrow image and leaves the
		// number unclickable.
		if (accCard.equals("account")) {
			accCard = intent.getStringExtra("account");

			TextView lblAccCard = (TextView) findViewById(R.id.lblMyAccCard);
			lblAccCard.setTextSize(11);
			lblAccCard.setTypeface(tf);
			SpannableString myAccCradMsg = new SpannableString(
					getApplicationContext().getResources().getString(
							R.string.lblAccountMenuHeader));
			myAccCradMsg.setSpan(new UnderlineSpan(), 0,
					myAccCradMsg.length(), 0);
			lblAccCard.setText(myAccCradMsg);
			lblAccCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							AccMenuAct.class);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					ChargeType.this.onStop();
				}
			});

			final TextView lblAccCardNumText = (TextView) findViewById(R.id.lblAccCardNum);
			lblAccCardNumText.setText(accCard);
			lblAccCardNumText.setTextSize(11);
			lblAccCardNumText.setTypeface(tf);
			SpannableString content = new SpannableString(accCard);
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			lblAccCardNumText.setText(content);
			lblAccCardNumText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							AccAct.class);
					intent.putExtra("account", accCard);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					ChargeType.this.onStop();
				}
			});
		} else if (accCard.equals("card")) {
			accCard = intent.getStringExtra("card");

			TextView lblAccCard = (TextView) findViewById(R.id.lblMyAccCard);
			lblAccCard.setTextSize(11);
			lblAccCard.setTypeface(tf);
			SpannableString myAccCradMsg = new SpannableString(
					getApplicationContext().getResources().getString(
							R.string.lblCardMenuHeader));
			myAccCradMsg.setSpan(new UnderlineSpan(), 0,
					myAccCradMsg.length(), 0);
			lblAccCard.setText(myAccCradMsg);
			lblAccCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							CardMenuAct.class);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					ChargeType.this.onStop();
				}
			});

			final TextView lblAccCardNumText = (TextView) findViewById(R.id.lblAccCardNum);
			lblAccCardNumText.setText(accCard);
			lblAccCardNumText.setTextSize(10);
			lblAccCardNumText.setTypeface(tf);
			SpannableString content = new SpannableString(accCard);
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			lblAccCardNumText.setText(content);
			lblAccCardNumText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							CardAct.class);
					intent.putExtra("card", accCard);
					startActivity(intent);
					overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
					finish();
					ChargeType.this.onStop();
				}
			});
		} else if (accCard.equals("nologin")) {
			accCard = intent.getStringExtra("card");

			// The "button" extra overwrites the static default. If the caller omits it, button
			// becomes null and that null is forwarded.
			button = intent.getStringExtra("button");

			TextView lblAccCard = (TextView) findViewById(R.id.lblMyAccCard);
			lblAccCard.setVisibility(View.GONE);
			ImageView fleshImg2 = (ImageView) findViewById(R.id.fleshImg2);
			fleshImg2.setVisibility(View.GONE);

			final TextView lblAccCardNumText = (TextView) findViewById(R.id.lblAccCardNum);
			lblAccCardNumText.setText(accCard);
			lblAccCardNumText.setTextSize(10);
			lblAccCardNumText.setTypeface(tf);
		}

		TextView label1 = (TextView) findViewById(R.id.lblBuyCharge);
		label1.setTextSize(11);
		label1.setTypeface(tf);

		TextView txtTopic = (TextView) findViewById(R.id.txtTopic);
		txtTopic.setTextSize(15);
		txtTopic.setTypeface(tf);

		TextView cptionIcin = (TextView) findViewById(R.id.copyRightText);
		cptionIcin.setTextSize(13);
		cptionIcin.setTypeface(tf);

		// Collects each operator code once, in first-seen order. For example, entries with codes
		// 2, 2, 5 give the list [2, 5], so each operator gets one radio button however many charge
		// items it has.
		List<Integer> list = new ArrayList<Integer>();
		for (Charge chargeItem : operators.getOperators())
			if (!list.contains(chargeItem.getOperatorCode()))
				list.add(chargeItem.getOperatorCode());

		final RadioGroup group = (RadioGroup) ChargeType.this
				.findViewById(R.id.radioGroup);
		// Clears any views declared inside the layout's group, so only the generated buttons
		// remain.
		group.removeAllViews();
		for (Integer chargeItem : list) {
			RadioButton radioButton = new RadioButton(ChargeType.this);
			radioButton.setTextSize(15);
			radioButton.setTypeface(tf);
			radioButton.setChecked(false);
			radioButton.setButtonDrawable(R.drawable.radiotheme);
			radioButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			radioButton.setTextColor(Color.parseColor("#474646"));
			radioButton.setText(MobileOperator.findByCode(chargeItem).getName());
			// Using the operator code as the view id lets the Next handler read the chosen code
			// straight from getCheckedRadioButtonId.
			radioButton.setId(chargeItem);
			LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 1);
			radioButton.setLayoutParams(p);
			group.addView(radioButton);
		}
		// Preselects the operator passed in "operatorCode", or else the first listed code.
		// operators must hold at least one entry, because list.get(0) is evaluated as the default
		// even when the extra is present.
		group.check(intent.getIntExtra("operatorCode", list.get(0)));

		final Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setTextSize(15);
		btnNext.setTypeface(tf);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent intent = new Intent(getApplicationContext(),
						ChargeAmount.class);
				// The checked id is the operator code itself. RadioGroup returns -1 when nothing
				// is checked, which the preselection above normally prevents.
				intent.putExtra("operatorCode", group.getCheckedRadioButtonId());
				intent.putExtra("operators", operators);
				// The same mode extras that returnTo builds are sent along, so the next screen
				// keeps the account, card or nologin context and the number.
				if (ac.equals("account")) {
					intent.putExtra("account", accCard);
					intent.putExtra("x", ac);
				} else if (ac.equals("card")) {
					intent.putExtra("card", accCard);
					intent.putExtra("x", ac);
				} else if (ac.equals("nologin")) {
					intent.putExtra("card", accCard);
					intent.putExtra("x", ac);
					intent.putExtra("button", button);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.rtl1, R.anim.rtl2);
				finish();
				ChargeType.this.onStop();
			}
		});

		final Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setTextSize(15);
		btnCancel.setTypeface(tf);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				returnTo();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
