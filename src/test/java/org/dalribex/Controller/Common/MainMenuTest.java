/*
 * Tests device activation and when it is asked for again, version and SIM checks made at start,
 * and where each main-menu row leads. Activation state lives in the bank's deviceKeys and in the
 * key KeyManager keeps on the phone, and the tests change either side to force the ChangeKey
 * screen. Rows are clicked through phone.clickRow and the resulting screen is checked by type.
 */
package org.dalribex.Controller.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;


import java.util.Arrays;
import java.util.List;

import org.dalribex.Controller.Report.ReportMenuAct;
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Controller.Setting.ChangeKey;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.dalribex.Service.BLL.KeyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PromoMessage;


/** Activation and when it is asked for again, and the main menu and its screens. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends BankTest {
    @Test
    public void activationKeepsTheKeyTheBankMadeForThisDevice() throws Exception {
        assertTrue(phone.activate() != null);
        // The key stored on the phone must equal the one the bank keeps for this device's IMSI.
        assertEquals(bank.deviceKeys.get(Phone.IMSI), KeyManager.getKey(phone.app));
    }

    @Test
    public void activationIsAskedAgainForANewSimOrWhenTheBankLacksTheKey() throws Exception {
        phone.activate();
        // With the bank's keys cleared, the phone's stored key is no longer known, so the next
        // login asks for activation.
        bank.deviceKeys.clear();
        assertTrue(phone.toString(), phone.enter("ALI12345", "Pass1234") instanceof ChangeKey);
        // Giving the phone a different subscriber id makes opening Login go to ChangeKey directly.
        shadowOf(phone.app.getSystemService(TelephonyManager.class)).setSubscriberId("432110000000002");
        phone.open(Login.class);
        assertTrue(phone.waitFor(ChangeKey.class, 5) instanceof ChangeKey);
    }

    @Test
    public void anOlderVersionIsSentToDownloadTheNewOne() throws Exception {
        phone.activate();
        // Setting the bank's version to 7 makes login lead to DownloadNewVersion.
        bank.data.version = 7;
        assertTrue(phone.enter("ALI12345", "Pass1234") instanceof DownloadNewVersion);
    }

    @Test
    public void withoutASimTheAppShowsCommonError() throws Exception {
        // With no SIM the splash screen goes to CommonError.
        shadowOf(phone.app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        phone.launch(SplasherForm.class);
        assertTrue(phone.waitFor(CommonError.class, 5) instanceof CommonError);
    }

    @Test
    public void aCompanysMenuShowsItsNameAndItsHint() throws Exception {
        phone.login("COMPANY1", "Pass1234");
        // The company's menu shows its name in parentheses, and its hint shows as a dialog.
        assertTrue(phone.describe(), phone.describe().contains("(شرکت نوین تجارت)"));
        assertTrue(Phone.dialogTexts().contains(PromoMessage.DownloadNewPatch.getMessage()));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        phone.login("ALI12345", "Pass1234");
        phone.clickRow(0);
        // Row 0 does not open a screen here; it shows the SyncAcc message.
        assertTrue(Phone.dialogTexts().contains(phone.app.getString(R.string.SyncAcc)));
        phone.closeDialog();
        List<Class<? extends Activity>> screens = Arrays.asList(ReportMenuAct.class, SettingMenuAct.class, ServicesMenuAct.class, ContactUs.class);
        // Rows 2 to 5 map to list entries 0 to 3, hence the row - 2 index; the main menu is
        // reopened before each so every click starts there.
        for (int row = 2; row < 6; row++) {
            phone.open(MainMenuAct.class);
            phone.clickRow(row);
            assertTrue(phone.toString(), screens.get(row - 2).isInstance(phone.waitFor(screens.get(row - 2), 5)));
        }
        phone.open(MainMenuAct.class);
        phone.clickRow(6);
        // Row 6 asks for confirmation, and accepting it finishes the main menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        assertTrue(phone.screen.isFinishing());
    }
}
