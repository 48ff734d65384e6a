/*
 * Opens the all-balances screen from the services menu after an account update. It checks every
 * account of owner 1001 against bank.data, with the totals summed here.
 */
package org.dalribex.Controller.Account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import bank.Data;

import java.text.DecimalFormat;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every account's balance and status at once, from the services menu, over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class AllBalancesTest extends BankTest {
    @Test
    public void allBalancesShowEveryAccountAndTheSums() throws Exception {
        AccountTest.accountMenu(phone);
        phone.click(R.id.lblMainMenuHeader);
        phone.waitFor(MainMenuAct.class, 5);
        // Main menu row 4 is services; services row 3 is the all-balances screen.
        AccountTest.row(phone, 4);
        phone.waitFor(ServicesMenuAct.class, 5);
        AccountTest.row(phone, 3);
        Activity shown = phone.waitFor(AccAllBalAct.class, 20);
        String texts = Phone.texts(shown).toString();
        // Groups digits the way the screen does, so 5000000 becomes 5,000,000, using the default
        // locale's separator.
        DecimalFormat df = new DecimalFormat("#,###");
        long sum = 0, available = 0;
        for (Data.Account a : bank.data.accounts) {
            if (a.owner != 1001) continue;
            assertTrue(phone + "\n" + texts, texts.contains(a.number) && texts.contains(df.format(a.balance)));
            sum += a.balance;
            // Available adds balance minus blocked, so an account holding 12,000,000 with 500,000
            // blocked adds 11,500,000.
            available += a.balance - a.blocked;
        }
        assertTrue(texts, texts.contains(df.format(sum)) && texts.contains(df.format(available)));
        assertTrue(texts, texts.contains("فعال") && texts.contains("راکد"));
    }
}
