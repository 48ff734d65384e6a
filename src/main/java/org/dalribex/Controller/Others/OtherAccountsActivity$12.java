package org.dalribex.Controller.Others;

import android.content.Context;
import android.os.PowerManager;

import com.fasterxml.jackson.databind.ObjectMapper;

import general.enums.ErrorCode;

import org.dalribex.Model.Dao.AccountsDB;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.DirectionType;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.R;
import org.dalribex.Service.BLL.GPRSMBACommands;
import org.dalribex.Service.BLL.NetworkManager;

/**
 * Worker that asks the server for the account list, polls for the reply and refreshes the table
 * from the local store. A partial wake lock keeps the CPU running while it waits.
 */
class OtherAccountsActivity$12 extends Thread {

	OtherAccountsActivity$12(OtherAccountsActivity activity) {
		super();
		this.activity = activity;
		// the activity must be set before the wake lock can be created
		pm = (PowerManager) activity
				.getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DalribexMBAwake");
	}
	final OtherAccountsActivity activity;
	PowerManager pm;

	PowerManager.WakeLock wl;


	@Override
	public void run() {
		try {
			if (activity.CheckSimCard()) {
				if (NetworkManager.isNetworkAvailable(activity.getApplicationContext())) {
					// Clear any earlier reply first, so a stale response is not taken as the
					// answer to this request.
					OtherAccountsActivity.response = null;
					// Inproc must start false or the polling loop below never runs; it is set true
					// once a reply is handled, which ends the loop.
					activity.Inproc = false;
					activity.gprsTimeOut = 120;
					(new Thread() {
						@Override
						public void run() {
							super.run();
							// The request runs on its own thread, and this worker only watches
							// OtherAccountsActivity.response. A reply that never arrives leaves
							// the loop to the timeout or to cancellation.
							GPRSMBACommands.getAccountsPortal(activity.getApplicationContext(), activity.token, activity.key);
						}
					}).start();

					// poll once a second until a response arrives, the time runs out or it is cancelled
					while (OtherAccountsActivity.response == null && activity.gprsTimeOut > 0 && !activity.Inproc) {
						Thread.sleep(1000);
						// The wake lock is acquired on the first pass only. The finally block
						// releases it whether the loop ends by reply, timeout, cancel or
						// exception.
						if (!wl.isHeld()) wl.acquire();
						activity.runOnUiThread(new Runnable() {


							@Override
							public void run() {
								activity.customWaitingDialog.setText(activity.getString(
										R.string.lblWaitingMBAResponse)
										+ " " + activity.gprsTimeOut);
							}
						});

						if (OtherAccountsActivity.response != null) {
							activity.Inproc = true;
							if (OtherAccountsActivity.response.getStatus().equals("00")) {

								ObjectMapper mapper = new ObjectMapper();
								// A body that cannot be mapped to OtherAccounts throws, and the
								// catch below shows the connection message.
								activity.myOtherAccounts = mapper.readValue(
										OtherAccountsActivity.response.getBody(),
										OtherAccounts.class);
								if (activity.myOtherAccounts.getErrorCode().equals(
										ErrorCode.SUCCESSFUL.getCode())) {
									activity.runOnUiThread(new Runnable() {


										@Override
										public void run() {
											// Runs later on the UI thread, so the list is checked
											// again. An empty or missing list leaves the stored
											// accounts untouched.
											if (activity.myOtherAccounts != null
													&& activity.myOtherAccounts.getOtherAccountList() != null
													&& activity.myOtherAccounts.getOtherAccountList().size() > 0) {
												// All stored rows are removed before inserting, so
												// the store holds only the server's list.
												AccountsDB.RemoveAll(activity.getApplicationContext());
												AccountsDB.InsertAll(
														activity.getApplicationContext(), activity.myOtherAccounts);
												activity.orderBy = OrderType.ASC;
												activity.ShowTable(AccountsDB.GetAll(activity.getApplicationContext(),
														activity.orderBy));
											}
										}
									});
								} else {
									activity.runOnUiThread(new Runnable() {


										@Override
										public void run() {
											// On a server error, stored accounts are still shown.
											// The error message appears only when nothing is
											// stored.
											OtherAccounts temp = AccountsDB.GetAll(
													activity.getApplicationContext(), activity.orderBy);

											if (temp == null || temp.getOtherAccountList() == null
													|| temp.getOtherAccountList().size() == 0) {
												activity.ShowMessageRec(activity.myOtherAccounts.getErrorCode(), activity.myOtherAccounts.getErrorMessage());
											}
											activity.ShowTable(temp);
										}
									});
								}
							} else if (OtherAccountsActivity.response.getStatus().equals("03")) {
								activity.runOnUiThread(new Runnable() {


									@Override
									public void run() {
										activity.ShowTable(AccountsDB.GetAll(activity.getApplicationContext(),
												activity.orderBy));
									}
								});
							} else if (OtherAccountsActivity.response.getStatus().equals("01")) {
								activity.runOnUiThread(new Runnable() {


									@Override
									public void run() {
										activity.callMessage(activity.getString(R.string.lblMessageConnection));
										activity.ShowTable(
												AccountsDB.GetAll(activity.getApplicationContext(), activity.orderBy));
									}
								});
							} else if (OtherAccountsActivity.response.getStatus().equals("02")) {
								activity.runOnUiThread(new Runnable() {


									@Override
									public void run() {
										activity.callMessage(activity.getString(R.string.lblMessageConnection));
										activity.ShowTable(
												AccountsDB.GetAll(activity.getApplicationContext(), activity.orderBy));
									}
								});
							}
							else if (OtherAccountsActivity.response.getStatus().equals("05")) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										activity.callMessage(activity.getString(R.string.lblActiveCAPTCHAMsg), DirectionType.ActiveCAPTCHA);
										activity.ShowTable(AccountsDB.GetAll(
												activity.getApplicationContext(), activity.orderBy));
									}
								});

							}
							else if (OtherAccountsActivity.response.getStatus().equals("06") ||
									OtherAccountsActivity.response.getStatus().equals("04")) {
								// These two statuses open the add dialog and do not refresh the
								// table.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										activity.ShowTapTapAddOtherDialog();
									}
								});
							}
							else if (OtherAccountsActivity.response.getStatus().equals("07")) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										activity.callMessage(activity.getString(R.string.lbluserRestricted), DirectionType.LogOut);
										activity.ShowTable(AccountsDB.GetAll(
												activity.getApplicationContext(), activity.orderBy));
									}
								});

							}
							else if (OtherAccountsActivity.response.getStatus().equals("08")) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										activity.callMessage(activity.getString(R.string.lblClearDataMsg), DirectionType.Redirect);
										activity.ShowTable(AccountsDB.GetAll(
												activity.getApplicationContext(), activity.orderBy));
									}
								});

							}
							else if (OtherAccountsActivity.response.getStatus().equals("11")) {

								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										activity.onSSLError();
										activity.ShowTable(AccountsDB.GetAll(
												activity.getApplicationContext(), activity.orderBy));
									}
								});
							}
							else if (OtherAccountsActivity.response.getStatus().equals("09")) {
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										activity.callMessage(activity.getString(R.string.lbluserUnknown), DirectionType.LogOut);
										activity.ShowTable(AccountsDB.GetAll(
												activity.getApplicationContext(), activity.orderBy));
									}
								});

							}
							else {
								// Any status not listed here goes to the catch, which shows the
								// connection message.
								throw (new Exception("Unexpected Response !!!"));
							}
						} else {
							// Only an exact zero counts as a timeout. Cancelling sets -100, which
							// ends the loop without this message.
							if (activity.gprsTimeOut == 0) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										activity.callMessage(activity.getString(R.string.lblMessageConnection));
										activity.ShowTable(AccountsDB.GetAll(
												activity.getApplicationContext(), activity.orderBy));
									}
								});
							}

						}

					}
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.callMessage(activity.getString(R.string.lblMessageConnection));
							activity.ShowTable(AccountsDB.GetAll(activity.getApplicationContext(),
									activity.orderBy));

						}
					});
				}

			}

		} catch (Exception e) {

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.callMessage(activity.getString(R.string.lblMessageConnection));
					activity.ShowTable(AccountsDB.GetAll(activity.getApplicationContext(),
							activity.orderBy));
				}
			});
		} finally {
			// Clearing isTouched lets the refresh button start a new fetch. This also runs when
			// CheckSimCard returns false and nothing else is shown.
			activity.isTouched = false;
			activity.customWaitingDialog.dismiss();

			if (wl.isHeld()) wl.release();
		}

	}

}
