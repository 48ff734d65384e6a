/*
 * Checks login and the screens it can lead to: the main menu, FirstLogin and ForceChangeCID.
 * bank.register installs a handler for a service code, so a test can fail calls with a chosen
 * status or record the request body. phone.login takes a user from start to the screen after
 * login. activate, then enter or type and click, let a test work on the Login screen itself. One
 * test switches to the SMS platform and routes the phone's texts through an SmsGateway.
 */
package org.dalribex.Controller.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import bank.Bank;
import bank.SmsGateway;
import general.enums.ErrorCode;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.dalribex.BankTest;
import org.dalribex.Model.Entity.ChangeCustomerPin;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Phone;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Login against the bank stand-in over GPRS, after activation. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BankTest {
    @Test
    public void goodPasswordOpensMainMenu() throws Exception {
        phone.login("ALI12345", "Pass1234");
        assertTrue(phone.toString(), phone.screen instanceof MainMenuAct);
        // The customer that Login holds after success has the nick name that was typed.
        assertEquals("ALI12345", Login.getCustomer().getNickName());
    }

    @Test
    public void wrongPasswordShowsItsError() throws Exception {
        phone.login("ALI12345", "Wrong999");
        assertTrue(String.join(" ", phone.waitForDialog(20)).contains(ErrorCode.INVALID_PASSWORD.getDesc()));
        // A refused login leaves the Login screen showing.
        assertTrue(phone.screen instanceof Login);
    }

    @Test
    public void eachStatusTheBankAnswersShowsItsMessage() throws Exception {
        // Each pair is a status code the bank returns and the name of the string resource whose
        // text must appear. getIdentifier resolves the name in the app package at run time.
        String[][] cases = {{"03", "gprsServiceNotAccessible"}, {"05", "dbErr"}, {"06", "InvalidParameter"},
                {"08", "serviceStopTemporarily"}, {"09", "unKnownError"}};
        phone.activate();
        for (String[] status : cases) {
            // Each round registers, for service "02", a handler that answers every call with this
            // round's status.
            bank.register("02", false, call -> { throw new Bank.Status(status[0]); });
            phone.open(Login.class);
            phone.enter("ALI12345", "Pass1234");
            String expected = phone.app.getString(phone.app.getResources().getIdentifier(status[1], "string", "org.dalribex"));
            assertTrue(status[0] + " " + Phone.dialogTexts(), Phone.dialogTexts().contains(expected));
            // The dialog is closed before the next round opens Login again.
            phone.closeDialog();
        }
    }

    /** A cancelled attempt's wait adds nothing to the server clock of the login after it. */
    @Test
    public void aLoginAfterACancelledOneKeepsTheBanksTime() throws Exception {
        SmsGateway gateway = new SmsGateway(bank);
        phone.gateway = gateway;
        CommunicationPlatform.setPlatform(phone.app, Platform.SMS);
        Login login = phone.activate();
        phone.gateway = null; // the first attempt goes unanswered
        phone.type(R.id.txtCid, "ALI12345");
        phone.type(R.id.txtPass, "Pass1234");
        phone.click(R.id.btnLogin);
        // The waiting dialog's done button cancels the attempt, and the test then waits up to 5
        // for isTouched to clear.
        login.customWaitingDialog.getBtnDone().performClick();
        assertTrue(phone.waitUntil(() -> !login.isTouched, 5));
        // Forgets the first attempt's multipart message in the shadow SmsManager before the
        // gateway is set again.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        phone.gateway = gateway;
        assertTrue(phone.toString(), phone.enter("ALI12345", "Pass1234") instanceof MainMenuAct);
        // Offset of Login.serverCalendar from the local clock. Under 60,000 ms means the cancelled
        // wait's time was not added to it.
        long offset = Login.serverCalendar.getTimeInMillis() - System.currentTimeMillis();
        assertTrue("" + offset, Math.abs(offset) < 60000);
    }

    @Test
    public void emptyFieldIsRefusedWithoutACall() throws Exception {
        phone.activate();
        phone.type(R.id.txtCid, "ALI12345");
        phone.click(R.id.btnLogin);
        assertTrue(phone.waitForDialog(2).contains(phone.app.getString(R.string.passError)));
        // No session is opened, because the missing password is refused on the phone.
        assertTrue(bank.sessionsOpened() == 0);
    }

    @Test
    public void firstLoginChangesThePasswordThenLogsInWithIt() throws Exception {
        // This user's first login leads to FirstLogin. After the password change, the new password
        // reaches the main menu.
        assertTrue(phone.login("NEWUSER1", "Pass1234") instanceof FirstLogin);
        phone.type(R.id.txtOldPass, "Pass1234");
        phone.type(R.id.txtNewPass, "NewPass99");
        phone.type(R.id.txtConfirmNewPass, "NewPass99");
        phone.click(R.id.btnChangePass);
        assertTrue(phone.waitForDialog(20).contains(phone.app.getString(R.string.passChanged)));
        phone.closeDialog();
        phone.waitFor(Login.class, 5);
        assertTrue(phone.toString(), phone.enter("NEWUSER1", "NewPass99") instanceof MainMenuAct);
    }

    @Test
    public void firstLoginRetrySendsTheSameUserName() throws Exception {
        List<String> names = new Vector<>();
        // Records the nick name from each password change request and fails every call with status
        // "03", whose message is gprsServiceNotAccessible.
        bank.register("05", true, call -> {
            names.add(call.body(ChangeCustomerPin.class).getNickName());
            throw new Bank.Status("03");
        });
        assertTrue(phone.login("NEWUSER1", "Pass1234") instanceof FirstLogin);
        phone.type(R.id.txtOldPass, "Pass1234");
        phone.type(R.id.txtNewPass, "NewPass99");
        phone.type(R.id.txtConfirmNewPass, "NewPass99");
        phone.click(R.id.btnChangePass);
        assertTrue(phone.waitForDialog(20).contains(phone.app.getString(R.string.gprsServiceNotAccessible)));
        // The error dialog's ok button retries. The second failure shows the same message, and
        // both requests must carry the same user name.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        assertTrue(phone.waitForDialog(20).contains(phone.app.getString(R.string.gprsServiceNotAccessible)));
        assertEquals(Arrays.asList("NEWUSER1", "NEWUSER1"), names);
    }

    @Test
    public void shortCidForcesACidChangeThenLogsInWithIt() throws Exception {
        // This short cid leads to ForceChangeCID. After the change, the new cid with the same
        // password reaches the main menu.
        assertTrue(phone.login("SARA", "Pass1234") instanceof ForceChangeCID);
        phone.type(R.id.txtNewCid, "SARA2024");
        phone.type(R.id.txtPass, "Pass1234");
        phone.click(R.id.btnForceChangeCid);
        phone.waitForDialog(20);
        phone.closeDialog();
        phone.waitFor(Login.class, 5);
        assertTrue(phone.toString(), phone.enter("SARA2024", "Pass1234") instanceof MainMenuAct);
    }
}
