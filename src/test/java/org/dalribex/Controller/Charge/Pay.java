/*
 * Shared navigation for the payment tests: log in, refresh the account or card list through the
 * settings menu, return to the main menu and open the wanted item. Every step waits for the
 * expected screen before the next click, because row always clicks whatever list screen
 * phone.screen holds at that moment. said and shown turn a dialog or a screen into one string that
 * assertions can search.
 */
package org.dalribex.Controller.Charge;

import static org.junit.Assert.assertTrue;

import android.app.ListActivity;
import android.widget.ListView;

import java.util.List;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccMenuAct;
import org.dalribex.Controller.Account.AccUpdateAct;
import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Card.CardUpdateAct;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.BO.RowItem;
import org.dalribex.Phone;
import org.dalribex.R;
import org.robolectric.shadows.ShadowLooper;

/** The way to the payment screens that the payment tests share. */
public class Pay {
    /** Clicks a row of the list screen that shows. */
    public static void row(Phone phone, int position) {
        // phone.screen must be a ListActivity here, or the cast throws.
        ListView list = ((ListActivity) phone.screen).getListView();
        // A real row view is built through the adapter and handed to the click, with the position
        // doubling as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Running the main looper lets the click handler and any activity it starts run before the
        // caller's next wait.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in, updates the account list (settings menu) and opens the account's screen. */
    public static AccAct account(Phone phone, String number) throws InterruptedException {
        // Without a customer id the default customer ALI12345 is used.
        return account(phone, "ALI12345", number);
    }

    /** The same as another customer. */
    public static AccAct account(Phone phone, String cid, String number) throws InterruptedException {
        // Every test customer logs in with the same password.
        phone.login(cid, "Pass1234");
        // a customer with a hint sees it first, and the menu waits until it is closed
        if (!Phone.dialogTexts().isEmpty()) phone.closeDialog();
        // Row 3 of the main menu opens settings, and row 0 there opens the account update.
        row(phone, 3);
        phone.waitFor(SettingMenuAct.class, 5);
        row(phone, 0);
        phone.waitFor(AccUpdateAct.class, 5);
        phone.click(R.id.btnAccUpdate);
        List<String> said = phone.waitForDialog(20);
        // The update must report success, otherwise the account list may not contain the number
        // searched for below.
        assertTrue(phone + "\n" + said, said.contains(phone.app.getString(R.string.UpdateAccSuccess)));
        phone.closeDialog();
        phone.waitFor(SettingMenuAct.class, 5);
        // Clicking the header returns to the main menu from the settings menu.
        phone.click(R.id.lblMainMenuHeader);
        phone.waitFor(MainMenuAct.class, 5);
        row(phone, 0);
        AccMenuAct menu = (AccMenuAct) phone.waitFor(AccMenuAct.class, 5);
        ListView list = menu.getListView();
        // The first row whose title starts with the number is opened; if none matches, nothing is
        // clicked and the final wait decides the outcome.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((RowItem) list.getAdapter().getItem(i)).getTitle().startsWith(number)) {
                row(phone, i);
                break;
            }
        return (AccAct) phone.waitFor(AccAct.class, 5);
    }

    /** Logs in, updates the card list (settings menu) and opens the first card's screen. */
    public static CardAct card(Phone phone) throws InterruptedException {
        phone.login("ALI12345", "Pass1234");
        row(phone, 3);
        phone.waitFor(SettingMenuAct.class, 5);
        // Row 1 of settings is the card update; it reuses the btnAccUpdate button id.
        row(phone, 1);
        phone.waitFor(CardUpdateAct.class, 5);
        phone.click(R.id.btnAccUpdate);
        List<String> said = phone.waitForDialog(20);
        // Only requires that some dialog appears, not a particular text.
        assertTrue(phone + "\n" + said, !said.isEmpty());
        phone.closeDialog();
        phone.waitFor(SettingMenuAct.class, 5);
        phone.click(R.id.lblMainMenuHeader);
        phone.waitFor(MainMenuAct.class, 5);
        row(phone, 1);
        phone.waitFor(CardMenuAct.class, 5);
        // The card screen opened is always the first card in the list.
        row(phone, 0);
        return (CardAct) phone.waitFor(CardAct.class, 5);
    }

    /** The message dialog's texts, joined, once it shows. */
    public static String said(Phone phone) throws InterruptedException {
        // Waits up to 20 for the dialog and joins its texts with spaces, so contains can match any
        // one of them.
        return String.join(" ", phone.waitForDialog(20));
    }

    /** The texts the screen shows, joined. */
    public static String shown(Phone phone) {
        // Screen texts are joined with " | " so a failing assertion shows where each text ends.
        return String.join(" | ", Phone.texts(phone.screen));
    }
}
