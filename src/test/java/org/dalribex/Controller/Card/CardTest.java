/*
 * Runs the card screens against the bank's test data. cardMenu logs in, refreshes the cards
 * through the settings menu and opens the card menu, and cardRow goes on to the first card's
 * screen and one of its service rows. row, dialogButton and shown click list rows and dialog
 * buttons and read the visible texts. Most tests check both the screen's text and the bank data
 * the service changed. The last test calls CardsDB directly to check that updating the own cards
 * leaves another card alone.
 */
package org.dalribex.Controller.Card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;

import bank.Data;

import general.enums.ErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Setting.SettingMenuAct;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.Model.Tools.PersianCalendar;
import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The card list, then one card's services, against the bank stand-in over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class CardTest extends BankTest {
    /**
     * The card most assertions are about, for its bank data and the extra the screens carry.
     */
    static final String CARD = "6219861012345678";
    /** Clicks a row of the list screen that shows. */
    static void row(Phone phone, int position) {
        ListView list = ((ListActivity) phone.screen).getListView();
        // performItemClick needs a view for the row, so one is built from the adapter, and the
        // position doubles as the id. Idling the looper then runs whatever the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a button of the dialog that shows (a report dialog or a yes/no alert). */
    static void dialogButton(int id) {
        // Reads the latest dialog, so it must be called while the dialog just opened is still the
        // newest.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String shown(Phone phone) {
        // Joins every text on the current screen with " | ". Assertions then search one string,
        // and a failure prints all of it.
        return String.join(" | ", Phone.texts(phone.screen));
    }

    /** Logs in, updates the cards from the settings menu and opens the card menu. */
    static CardMenuAct cardMenu(Phone phone) throws InterruptedException {
        phone.login("ALI12345", "Pass1234");
        // Row 3 of the main menu opens settings, and row 1 of settings opens the card update.
        row(phone, 3);
        phone.waitFor(SettingMenuAct.class, 5);
        row(phone, 1);
        phone.waitFor(CardUpdateAct.class, 5);
        phone.click(R.id.btnAccUpdate);
        // The update calls the bank, so it gets a longer wait (20) than the screen changes (5).
        List<String> said = phone.waitForDialog(20);
        assertTrue(phone + "\n" + said, said.contains(phone.app.getString(R.string.UpdateCardSuccess)));
        phone.closeDialog();
        phone.waitFor(SettingMenuAct.class, 5);
        // The settings header goes back to the main menu, where row 1 opens the card menu.
        phone.click(R.id.lblMainMenuHeader);
        phone.waitFor(MainMenuAct.class, 5);
        row(phone, 1);
        return (CardMenuAct) phone.waitFor(CardMenuAct.class, 5);
    }

    /** Opens the card's screen (CardAct) from the card menu, then the row asked for. */
    static Activity cardRow(Phone phone, int position, Class<? extends Activity> next) throws InterruptedException {
        cardMenu(phone);
        // Row 0 opens the first card. position then picks the service on CardAct: the tests use 0
        // for balance, 1 for statements, 5 for reports, 6 for block and 8 for the default account
        // change.
        row(phone, 0);
        phone.waitFor(CardAct.class, 5);
        row(phone, position);
        // Returns the screen of class next once it shows. A test passing CardAct, as the
        // one-account test does, gets the card screen back when the service is refused.
        return phone.waitFor(next, 20);
    }

    @Test
    public void updateListsTheBanksCardsInTheCardMenu() throws Exception {
        CardMenuAct menu = cardMenu(phone);
        String shown = shown(phone);
        // Only this customer's cards are listed: another card number must be absent, and exactly
        // two rows show.
        assertTrue(phone.toString(), shown.contains(CARD) && !shown.contains("6219861055555555"));
        assertEquals(2, menu.getListView().getAdapter().getCount());
    }

    @Test
    public void balanceAndAttachedAccountsShowTheBanksData() throws Exception {
        assertTrue(phone.toString(), cardRow(phone, 0, CardBalAct.class) instanceof CardBalAct);
        String shown = shown(phone);
        // The balance screen shows the default account with its 5,000,000 balance. Back on the
        // card, row 7 opens the attached accounts, which list both accounts and the expected
        // Persian label.
        assertTrue(shown, shown.contains("0101234567001") && shown.contains("5,000,000"));
        phone.click(R.id.lblCardHeader);
        phone.waitFor(CardAct.class, 5);
        row(phone, 7);
        assertTrue(phone.toString(), phone.waitFor(CardAccAttachViewAct.class, 20) instanceof CardAccAttachViewAct);
        shown = shown(phone);
        assertTrue(shown, shown.contains("0101234567001") && shown.contains("0101234567002") && shown.contains("کارت نقدی"));
    }

    /** Each balance screen goes back to its own card, whichever opened last. */
    @Test
    public void theCardNumberOfAnOlderBalanceScreenOpensItsOwnCard() throws Exception {
        CardBalAct first = (CardBalAct) cardRow(phone, 0, CardBalAct.class);
        // A second balance screen is built from a copy of the first one's intent, so only the card
        // extra differs. Clicking the first screen's header must still start an activity for its
        // own card, not the one opened last.
        Robolectric.buildActivity(CardBalAct.class, new Intent(first.getIntent()).putExtra("card", "6219861055555555")).setup();
        first.findViewById(R.id.lblCardHeader).performClick();
        assertEquals(CARD, shadowOf(phone.app).getNextStartedActivity().getStringExtra("card"));
    }

    /** A card the bank sends without an account list shows as one with no accounts. */
    @Test
    public void attachedAccountsOfACardWithoutAnAccountListSayNoneIsAttached() throws Exception {
        Card card = new Card();
        card.setCardNumber(CARD);
        // The screen is built directly from a Card with only its number set, passed as the
        // "myCard" extra, so no account list reaches it.
        phone.screen = Robolectric.buildActivity(CardAccAttachViewAct.class, new Intent(phone.app, CardAccAttachViewAct.class)
                .putExtra("card", CARD).putExtra("myCard", card)).setup().get();
        assertTrue(shown(phone), shown(phone).contains(phone.app.getString(R.string.notAttachedAcc)));
    }

    @Test
    public void statementByCountListsTheCardsEntriesOnly() throws Exception {
        cardRow(phone, 1, CardInvAct.class);
        // Row 0 of CardInvAct is the statement by count, and the dialog's view button sends the
        // request.
        row(phone, 0);
        dialogButton(R.id.invoiceViewBtn);
        assertTrue(phone.toString(), phone.waitFor(CardInvNumViewAct.class, 20) instanceof CardInvNumViewAct);
        String shown = shown(phone);
        // The card's three debits show, and the 1,500,000 amount must not.
        assertTrue(shown, shown.contains("-120,000") && shown.contains("-80,000") && shown.contains("-300,000"));
        assertFalse(shown, shown.contains("1,500,000"));
    }

    @Test
    public void reportsListTheTopUpsAndBillsPaidWithTheCard() throws Exception {
        cardRow(phone, 5, CardRepMenuAct.class);
        row(phone, 0);
        dialogButton(R.id.invoiceViewBtn);
        assertTrue(phone.toString(), phone.waitFor(CardRepChargeViewAct.class, 20) instanceof CardRepChargeViewAct);
        assertTrue(shown(phone), shown(phone).contains("20,000"));
        // The first charge in the bank data bought with this card supplies the pin and serial that
        // the detail screen must show.
        Data.ChargeBought charge = bank.data.charges.stream().filter(c -> CARD.equals(c.card)).findFirst().get();
        ((ViewGroup) ((TableLayout) phone.screen.findViewById(R.id.cardInvoiceTableLayout)).getChildAt(1)).getChildAt(0).performClick();
        // The click above hits the first cell of the table's second child row and opens that
        // charge's detail.
        assertTrue(phone.toString(), phone.waitFor(CardRepChargeDetailAct.class, 5) instanceof CardRepChargeDetailAct);
        assertTrue(shown(phone), shown(phone).contains(charge.pin) && shown(phone).contains(charge.serial));
        // The reports header goes back to the report menu, where row 1 is the bill report. It
        // lists the 420,000 bill and not the 150,000 one.
        phone.click(R.id.lblReportsHeader);
        phone.waitFor(CardRepMenuAct.class, 5);
        row(phone, 1);
        dialogButton(R.id.invoiceViewBtn);
        assertTrue(phone.toString(), phone.waitFor(CardRepBillViewAct.class, 20) instanceof CardRepBillViewAct);
        assertTrue(shown(phone), shown(phone).contains("420,000") && !shown(phone).contains("150,000"));
    }

    @Test
    public void blockBlocksTheCardAtTheBankAndASecondBlockIsRefused() throws Exception {
        cardRow(phone, 6, CardBlockAct.class);
        phone.click(R.id.btnBlockCard);
        // btnok confirms the yes/no question that the block button opens.
        dialogButton(R.id.btnok);
        // The first block succeeds and marks the card blocked in the bank data. Opening the block
        // screen again and repeating it gets CARD_STATUS_BLOCKED from the bank.
        assertTrue(phone.toString(), phone.waitForDialog(20).contains(phone.app.getString(R.string.cardBlocked)));
        assertTrue(bank.data.card(CARD).blocked());
        phone.closeDialog();
        phone.waitFor(CardAct.class, 5);
        row(phone, 6);
        phone.waitFor(CardBlockAct.class, 5);
        phone.click(R.id.btnBlockCard);
        dialogButton(R.id.btnok);
        String said = String.join(" ", phone.waitForDialog(20));
        assertTrue(said, said.contains(ErrorCode.CARD_STATUS_BLOCKED.getDesc()));
    }

    @Test
    public void changeDefaultAccountMovesTheBalanceToIt() throws Exception {
        cardRow(phone, 8, CardChangeAccDefault.class);
        phone.click(R.id.btnConfirm);
        dialogButton(R.id.btnok);
        assertTrue(phone.toString(), phone.waitForDialog(20).contains(phone.app.getString(R.string.accountDefaultChanged)));
        // After the change, the card's first account in the bank data is the one ending 002. The
        // balance screen then shows that account and its 12,000,000.
        assertEquals("0101234567002", bank.data.card(CARD).accounts.get(0));
        phone.closeDialog();
        phone.waitFor(CardAct.class, 5);
        row(phone, 0);
        phone.waitFor(CardBalAct.class, 20);
        assertTrue(shown(phone), shown(phone).contains("0101234567002") && shown(phone).contains("12,000,000"));
    }

    @Test
    public void aCardWithOneAccountCannotChangeItsDefault() throws Exception {
        // Removing index 1 leaves the card one account, so row 8 stays on CardAct with
        // changeDefaultAccErr instead of opening the change screen.
        bank.data.card(CARD).accounts.remove(1);
        cardRow(phone, 8, CardAct.class);
        assertTrue(phone.toString(), phone.waitForDialog(20).contains(phone.app.getString(R.string.changeDefaultAccErr)));
    }

    @Test
    public void statementByAnUnknownDocumentNumberSaysNothingWasFound() throws Exception {
        cardRow(phone, 1, CardInvAct.class);
        row(phone, 2);
        ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.invoiceSpecText)).setText("999999");
        dialogButton(R.id.invoiceViewBtn);
        assertTrue(phone.toString(), phone.waitForDialog(20).contains(phone.app.getString(R.string.EmptyStat)));
    }

    @Test
    public void statementByAnExistingDocumentNumberListsItsEntry() throws Exception {
        cardRow(phone, 1, CardInvAct.class);
        row(phone, 2);
        ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.invoiceSpecText)).setText("1102");
        dialogButton(R.id.invoiceViewBtn);
        assertTrue(phone.toString(), phone.waitFor(CardInvDocNumberViewAct.class, 20) instanceof CardInvDocNumberViewAct);
        String shown = shown(phone);
        assertTrue(shown, shown.contains("-80,000") && !shown.contains("-120,000"));
    }

    @Test
    public void statementByTheDocumentNumberOfACreditShowsItsAmount() throws Exception {
        // Entry 1102 becomes a credit of 80,000, which must show without a minus sign.
        bank.data.transactions.stream().filter(t -> t.docNumber == 1102).findFirst().get().amount = 80000;
        cardRow(phone, 1, CardInvAct.class);
        row(phone, 2);
        ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.invoiceSpecText)).setText("1102");
        dialogButton(R.id.invoiceViewBtn);
        assertTrue(phone.toString(), phone.waitFor(CardInvDocNumberViewAct.class, 20) instanceof CardInvDocNumberViewAct);
        String shown = shown(phone);
        assertTrue(shown, shown.contains("80,000") && !shown.contains("-80,000"));
    }

    @Test
    public void statementByDateListsOnlyTheDaysAskedAndABackwardRangeIsRefused() throws Exception {
        cardRow(phone, 1, CardInvAct.class);
        // Entry 1101 moves to a past date and entry 1102 to the server's today, so a range of
        // today alone holds only 1102.
        bank.data.transactions.stream().filter(t -> t.docNumber == 1101).findFirst().get().date = "13990101";
        // the date dialog opens on today for both ends
        bank.data.transactions.stream().filter(t -> t.docNumber == 1102).findFirst().get().date =
                PersianCalendar.getPersianDate(Login.serverCalendar);
        row(phone, 1);
        ((android.widget.Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spnYear2)).setSelection(1);
        dialogButton(R.id.invoiceViewBtn);
        assertTrue(phone.toString(), phone.waitForDialog(5).contains(phone.app.getString(R.string.DateErr)));
        phone.closeDialog();
        row(phone, 1);
        dialogButton(R.id.invoiceViewBtn);
        assertTrue(phone.toString(), phone.waitFor(CardInvDateViewAct.class, 20) instanceof CardInvDateViewAct);
        String shown = shown(phone);
        // Only the -80,000 entry falls on today; the others must be absent.
        assertTrue(shown, shown.contains("-80,000") && !shown.contains("-120,000") && !shown.contains("-300,000"));
    }

    @Test
    public void cardsDbReplacesOnlyTheOwnCards() throws Exception {
        phone.login("ALI12345", "Pass1234");
        OtherCard other = new OtherCard();
        other.setCardNumber("6219861099999999");
        other.setBankCBICode("015");
        // One other card is stored first. UpdateCards then replaces the own cards twice, first
        // with two cards and then with one.
        assertTrue(CardsDB.InsertOtherCard(phone.app, other));
        ArrayList<Card> cards = new ArrayList<>();
        for (String number : new String[] {"6219861011111111", "6219861022222222"}) {
            Card card = new Card();
            card.setCardNumber(number);
            cards.add(card);
        }
        assertTrue(CardsDB.UpdateCards(phone.app, cards));
        assertEquals(2, CardsDB.GetCards(phone.app).size());
        // The card added second is listed first.
        assertEquals("6219861022222222", CardsDB.GetCards(phone.app).get(0).getCardNumber());
        assertTrue(CardsDB.SelectCard(phone.app, "6219861011111111") != null);
        // SelectCard finds own cards only, so the other card's number gives null.
        assertTrue(CardsDB.SelectCard(phone.app, "6219861099999999") == null);
        cards.remove(1);
        assertTrue(CardsDB.UpdateCards(phone.app, cards));
        assertEquals(1, CardsDB.GetCards(phone.app).size());
        // After the second update one own card remains, and GetAll in descending order still
        // reports two entries in its other-card list.
        assertEquals(2, CardsDB.GetAll(phone.app, OrderType.DESC).getOtherCardList().size());
    }
}
