package org.dalribex.Controller.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Bank;
import general.enums.ErrorCode;

import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: login against the bank stand-in over GPRS, after activation (J2). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Bank bank;
    Phone phone = new Phone();

    @Before
    public void startBank() throws Exception {
        bank = new Bank().start();
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    @Test
    public void goodPasswordOpensMainMenu() throws Exception {
        phone.login("ALI12345", "Pass1234");
        assertTrue(phone.toString(), phone.screen instanceof MainMenuAct);
        assertEquals("ALI12345", Login.getCustomer().getNickName());
    }

    @Test
    public void wrongPasswordShowsItsError() throws Exception {
        phone.login("ALI12345", "Wrong999");
        assertTrue(String.join(" ", phone.waitForDialog(20)).contains(ErrorCode.INVALID_PASSWORD.getDesc()));
        assertTrue(phone.screen instanceof Login);
    }

    @Test
    public void emptyFieldIsRefusedWithoutACall() throws Exception {
        phone.activate();
        phone.type(R.id.txtCid, "ALI12345");
        phone.click(R.id.btnLogin);
        assertTrue(phone.waitForDialog(2).contains(phone.app.getString(R.string.passError)));
        assertTrue(bank.sessionsOpened() == 0);
    }

    @Test
    public void firstLoginForcesAPasswordChange() throws Exception {
        assertTrue(phone.login("NEWUSER1", "Pass1234") instanceof FirstLogin);
    }

    @Test
    public void shortCidForcesACidChange() throws Exception {
        assertTrue(phone.login("SARA", "Pass1234") instanceof ForceChangeCID);
    }
}
