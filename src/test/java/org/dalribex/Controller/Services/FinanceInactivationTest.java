/*
 * Drives the app under Robolectric through a logged-in session to the financial-services
 * inactivation screen, via main menu row 4 and then services menu row 4. It checks that the
 * screen's texts are shown and that both header links lead back. Each step waits up to five
 * seconds for the expected screen.
 */
package org.dalribex.Controller.Services;

import static org.dalribex.Controller.Report.ReportTest.expect;
import static org.dalribex.Controller.Report.ReportTest.row;
import static org.junit.Assert.assertTrue;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The financial-services inactivation screen, opened from its row of the services menu, where
 * its links and back lead.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceInactivationTest extends BankTest {
    @Test
    public void opensWithItsTextsAndItsLinksLeadBack() throws Exception {
        phone.login("ALI12345", "Pass1234");
        row(phone, 4);
        expect(phone, ServicesMenuAct.class, 5);
        row(phone, 4);
        expect(phone, FinanceInactivationAct.class, 5);
        // All visible texts are joined with spaces so each resource string can be found as a
        // substring, and the joined text is the failure message.
        String texts = String.join(" ", Phone.texts(phone.screen));
        for (int id : new int[] {R.string.lblTopHeader, R.string.lblMainMenuHeader, R.string.lblOtherServices,
                R.string.lblFinanceInactMenuHeader, R.string.txtFinanceInact, R.string.copyRightText})
            assertTrue(texts, texts.contains(phone.app.getString(id)));
        phone.click(R.id.lblOtherServicesHeader);
        expect(phone, ServicesMenuAct.class, 5);
        row(phone, 4);
        expect(phone, FinanceInactivationAct.class, 5);
        phone.click(R.id.lblMainMenuHeader);
        expect(phone, MainMenuAct.class, 5);
    }
}
