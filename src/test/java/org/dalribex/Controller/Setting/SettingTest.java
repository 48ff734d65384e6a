/*
 * Tests the settings menu, opened from main menu row 3, against the in-test bank whose stored
 * customer the assertions read back. Each test chains the same steps: open a row, fill and submit
 * a form, read the joined dialog text, then close the dialog. The customer ALI12345 starts with
 * password Pass1234 and confirm password 4321. Password and CID changes end at the login screen,
 * while a confirm-password change returns to the settings menu.
 */
package org.dalribex.Controller.Setting;

import static org.dalribex.Controller.Report.ReportTest.expect;
import static org.dalribex.Controller.Report.ReportTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import general.enums.ErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Account.AccUpdateAct;
import org.dalribex.Controller.Card.CardUpdateAct;
import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Report.ReportMenuAct;
import org.dalribex.Controller.Report.ReportTest;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.BankTest;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings menu and its screens: platform, CID [07], password [05], confirm password [06]. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends BankTest {
    /** Logs in and opens the settings menu's row. */
    void open(int position, Class<? extends Activity> type) throws Exception {
        // Login and the main-menu step are skipped when the phone is already on the settings menu
        // or the main menu. This lets tests call open again after back() or reportCounts without
        // logging in twice.
        if (!(phone.screen instanceof SettingMenuAct)) {
            if (!(phone.screen instanceof MainMenuAct)) phone.login("ALI12345", "Pass1234");
            row(phone, 3);
            expect(phone, SettingMenuAct.class, 5);
        }
        row(phone, position);
        expect(phone, type, 5);
    }

    /** Types the three fields of a password screen and presses change; returns the message shown. */
    String change(String old, String pass, String again) throws Exception {
        // Serves both the password and the confirm-password screens, which share these field ids.
        phone.type(R.id.txtOldPass, old);
        phone.type(R.id.txtNewPass, pass);
        phone.type(R.id.txtConfirmNewPass, again);
        phone.click(R.id.btnChangePass);
        // The 20-second wait covers both the app's own refusals and the bank's replies, and
        // joining lets a message match as a substring.
        return String.join(" ", phone.waitForDialog(20));
    }

    String changeCid(String cid, String pass) throws Exception {
        phone.type(R.id.txtNewCid, cid);
        phone.type(R.id.txtPass, pass);
        phone.click(R.id.btnChangeCid);
        return String.join(" ", phone.waitForDialog(20));
    }

    void back() throws Exception {
        phone.screen.onBackPressed();
        expect(phone, SettingMenuAct.class, 5);
    }

    String text(int id) {
        return phone.app.getString(id);
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        // The array follows the settings menu rows 0 to 6, because open(i, ...) clicks row i.
        Class<?>[] screens = {AccUpdateAct.class, CardUpdateAct.class, CommunicationPlatformAct.class, ChangeKey.class,
                ChangeCID.class, ChangePass.class, ChangeConfirmPass.class};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screens[i];
            open(i, type);
            back();
        }
        // Row 7, after the seven screens, leads back to the main menu.
        row(phone, 7);
        expect(phone, MainMenuAct.class, 5);
    }

    @Test
    public void storedPlatformIsTheOneTheScreensUse() throws Exception {
        phone.login("ALI12345", "Pass1234");
        ReportTest.updateAccounts(phone);
        open(2, CommunicationPlatformAct.class);
        // Clicking the radio button alone stores the platform, and the test reads it back through
        // CommunicationPlatform without pressing any save button.
        phone.click(R.id.radioSMS);
        assertEquals(Platform.SMS, CommunicationPlatform.getPlatform(phone.app));
        // With SMS the bill report offers the counts 1, 2 and 3, and with GPRS it offers 5, 10, 20
        // and 30, so the stored choice changes what another screen shows.
        assertEquals(List.of("1", "2", "3"), reportCounts());
        open(2, CommunicationPlatformAct.class);
        phone.click(R.id.radioGprs);
        assertEquals(Platform.GPRS, CommunicationPlatform.getPlatform(phone.app));
        assertEquals(List.of("5", "10", "20", "30"), reportCounts());
    }

    /** From the platform screen: back to the main menu, reports, and the counts the bill report offers. */
    List<String> reportCounts() throws Exception {
        phone.click(R.id.lblMainMenuHeader);
        expect(phone, MainMenuAct.class, 5);
        row(phone, 2);
        expect(phone, ReportMenuAct.class, 5);
        row(phone, 1);
        // The count spinner belongs to a dialog, not to the activity, so it is found through the
        // latest dialog, and cancel closes that dialog before the back press.
        Spinner counts = ShadowDialog.getLatestDialog().findViewById(R.id.accountInvoiceNumSpinner);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < counts.getCount(); i++) out.add(counts.getItemAtPosition(i).toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        phone.screen.onBackPressed();
        expect(phone, MainMenuAct.class, 5);
        return out;
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginTakes() throws Exception {
        open(5, ChangePass.class);
        // Closing the passChanged dialog is expected to log out to the login screen, where only
        // the new password is then given.
        assertTrue(change("Pass1234", "NewPass77", "NewPass77").contains(text(R.string.passChanged)));
        phone.closeDialog();
        expect(phone, Login.class, 5);
        assertTrue(phone.toString(), phone.enter("ALI12345", "NewPass77") instanceof MainMenuAct);
    }

    @Test
    public void changedCidIsTheOneTheNextLoginTakes() throws Exception {
        open(4, ChangeCID.class);
        // The new CID is typed in mixed case, yet the next login with ALI98765 in capitals
        // succeeds.
        assertTrue(changeCid("Ali98765", "Pass1234").contains(text(R.string.ChangeCidMess)));
        phone.closeDialog();
        expect(phone, Login.class, 5);
        assertTrue(phone.toString(), phone.enter("ALI98765", "Pass1234") instanceof MainMenuAct);
    }

    @Test
    public void changedConfirmPasswordIsHeldAtTheBank() throws Exception {
        open(6, ChangeConfirmPass.class);
        // Success here is read straight from the bank's stored customer, and closing the dialog
        // returns to the settings menu.
        assertTrue(change("4321", "87654321", "87654321").contains(text(R.string.confirmPassChanged)));
        assertEquals("87654321", bank.data.customer("ALI12345").confirmPin);
        phone.closeDialog();
        expect(phone, SettingMenuAct.class, 5);
    }

    @Test
    public void wrongOldValuesGetTheBanksRefusal() throws Exception {
        // A wrong old value of each kind gets the bank's INVALID_PASSWORD text: the old password,
        // the old confirm password, or the password given with a CID change.
        String wrong = ErrorCode.INVALID_PASSWORD.getDesc();
        open(5, ChangePass.class);
        assertTrue(change("Wrong999", "NewPass77", "NewPass77").contains(wrong));
        phone.closeDialog();
        back();
        open(6, ChangeConfirmPass.class);
        assertTrue(change("1111", "87654321", "87654321").contains(wrong));
        phone.closeDialog();
        back();
        open(4, ChangeCID.class);
        assertTrue(changeCid("ALI98765", "Wrong999").contains(wrong));
        phone.closeDialog();
        // With the right password, the CID NEWUSER1 gets the bank's INVALID_USER text instead, and
        // neither stored secret has changed.
        assertTrue(changeCid("NEWUSER1", "Pass1234").contains(ErrorCode.INVALID_USER.getDesc()));
        assertEquals("Pass1234", bank.data.customer("ALI12345").pin);
        assertEquals("4321", bank.data.customer("ALI12345").confirmPin);
    }

    @Test
    public void valuesTheAppRefusesAreNotSent() throws Exception {
        open(5, ChangePass.class);
        // abcdefgh has no digit and gets oneMindigitErr. abc1 has a digit but is short and gets
        // minPassErr. NewPass77 and NewPass78 differ and get passNotEqual.
        assertTrue(change("Pass1234", "abcdefgh", "abcdefgh").contains(text(R.string.oneMindigitErr)));
        phone.closeDialog();
        assertTrue(change("Pass1234", "abc1", "abc1").contains(text(R.string.minPassErr)));
        phone.closeDialog();
        assertTrue(change("Pass1234", "NewPass77", "NewPass78").contains(text(R.string.passNotEqual)));
        phone.closeDialog();
        back();
        open(6, ChangeConfirmPass.class);
        // A four-digit confirm password is refused as too short, while the eight-digit 87654321
        // passes elsewhere.
        assertTrue(change("4321", "1234", "1234").contains(text(R.string.minPassErr)));
        phone.closeDialog();
        back();
        open(4, ChangeCID.class);
        // ALI1 is too short for a CID. ALI_1234 has eight characters like the accepted ALI98765,
        // but its underscore gets symbolErr2.
        assertTrue(changeCid("ALI1", "Pass1234").contains(text(R.string.minCidErr)));
        phone.closeDialog();
        assertTrue(changeCid("ALI_1234", "Pass1234").contains(text(R.string.symbolErr2)));
        assertEquals("Pass1234", bank.data.customer("ALI12345").pin);
        assertEquals("ALI12345", bank.data.customer("ALI12345").cid);
    }
}
