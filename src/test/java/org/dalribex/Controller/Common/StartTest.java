/*
 * Runs the application the way the start command does, with a real Bank started here instead of
 * BankTest's, and prints every screen the phone visited and the dialog texts left showing.
 */
package org.dalribex.Controller.Common;

import static org.junit.Assert.assertTrue;

import bank.Bank;

import org.dalribex.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the bank stand-in listens on loopback, SplasherForm shows,
 * then Login, which on a new device goes on to activation (ChangeKey) and back; given -Dcid and
 * -Dpass, the runner logs in and shows the main menu. Each screen is printed with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        Bank bank = new Bank().start();
        try {
            Phone phone = new Phone();
            phone.activate();
            // Logging in happens only when both system properties are given; otherwise the run
            // ends after activation.
            String cid = System.getProperty("cid"), pass = System.getProperty("pass");
            if (cid != null && pass != null) phone.enter(cid, pass);
            for (String screen : phone.history) System.out.println("screen: " + screen);
            System.out.println("dialog: " + Phone.dialogTexts());
            // The second screen in history must be Login, whether or not a login followed.
            assertTrue(phone.history.get(1).startsWith("Login"));
        } finally {
            // The bank is stopped even if an assertion fails, so its listener does not outlive the
            // test.
            bank.stop();
        }
    }
}
