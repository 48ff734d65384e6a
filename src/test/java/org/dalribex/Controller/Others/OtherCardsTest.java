/*
 * Drives the app through its screens to check how a customer keeps other cards of this bank and
 * cards of other banks, with bank.data acting as the server the app talks to. Each UI test starts
 * with open, which logs in, stores the customer's own cards and walks the menus to one of the two
 * list screens. listAddEditDelete then runs the same list, add, edit and delete round for either
 * kind of card, checking each step against bank.data. cardRefusals uses check to read the dialog
 * that each refused number brings up, and the two dao tests call CardsDB directly after a login.
 */
package org.dalribex.Controller.Others;

import static org.dalribex.Controller.Others.OtherAccountsTest.cell;
import static org.dalribex.Controller.Others.OtherAccountsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import java.util.ArrayList;

import bank.Data;
import general.enums.ErrorCode;

import org.dalribex.Controller.Card.CardAct;
import org.dalribex.Controller.Card.CardMenuAct;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Services.ServicesMenuAct;
import org.dalribex.Controller.Transfer.CardToCardTransfer;
import org.dalribex.Controller.Transfer.CardToShetabCardTransfer;
import org.dalribex.Controller.Transfer.CardTransferMenu;
import org.dalribex.Model.Dao.CardsDB;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Other cards of this bank and cards of other banks, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherCardsTest extends BankTest {
    /**
     * The customer whose login the tests use, looked up before every test so that records built by
     * registered belong to them.
     */
    Data.Customer ali;

    @Before
    public void findAli() throws Exception {
        ali = bank.data.customer("ALI12345");
    }

    /** Logs in, keeps the customer's own card list as the card update would, and opens the menu row. */
    Activity open(int row, Class<? extends Activity> screen) throws Exception {
        phone.login("ALI12345", "Pass1234");
        // The customer's own card numbers are copied from the bank's data into the phone's store,
        // the way a card update would store them; cardRefusals expects one of these numbers to be
        // refused as a duplicate.
        ArrayList<Card> mine = new ArrayList<>();
        for (Data.Card c : bank.data.cardsOf(ali)) {
            Card card = new Card();
            card.setCardNumber(c.number);
            mine.add(card);
        }
        CardsDB.UpdateCards(phone.app, mine);
        // Row 1 of the services menu opens the other-cards menu, whose row 0 lists this bank's
        // cards and row 1 other banks' cards, as the tests pass them.
        click(4); // services
        phone.waitFor(ServicesMenuAct.class, 10);
        click(1);
        phone.waitFor(OtherCardsMenu.class, 5);
        click(row);
        return phone.waitFor(screen, 5);
    }

    /**
     * Clicks a row of the list screen now shown and runs the main looper, so the work the click
     * posts, such as starting the next screen, happens before the caller waits.
     */
    void click(int position) {
        ((ListActivity) phone.screen).getListView().performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Lists from the bank, then adds the card through the inquiry and confirm screens, edits and deletes it. */
    void listAddEditDelete(int table, String listed, String card, String owner, Class<? extends Activity> list,
                           Class<? extends Activity> confirm, Class<? extends Activity> edit) throws Exception {
        // The caller must already be on the list screen; table is the id of its rows' table,
        // listed a number the bank already holds, card the number to add and owner the name the
        // inquiry must show.
        assertTrue(phone.toString(), phone.screen.getClass() == list);
        phone.click(R.id.btnGetCards);
        phone.waitForDialog(10);
        // The rows are checked while the Get Cards notice is still up, then the notice is closed.
        assertTrue(phone.toString(), rows(phone.screen, table).contains(listed));
        phone.closeDialog();
        // add: inquiry of the owner, then the confirm screen
        phone.click(R.id.btnAddCards);
        // Either add screen is accepted, so the same steps serve both kinds of card.
        phone.waitFor(5, AddOtherCards.class, AddOtherBankCards.class);
        phone.type(R.id.txtCardNum, card);
        phone.click(R.id.btnCheckCard);
        // Check Card asks the bank who owns the number, and the confirm screen that follows must
        // show the owner's name.
        phone.waitFor(confirm, 10);
        assertTrue(phone.describe() + Phone.dialogTexts(), String.join(" ", Phone.texts(phone.screen)).contains(owner));
        phone.type(R.id.txtOptionalName, "دوست");
        phone.click(R.id.btnok);
        phone.waitForDialog(10);
        // The description typed on the confirm screen must reach the bank's registration of the
        // card, looked up by customer, number and the card flag.
        assertEquals("دوست", bank.data.registered(ali, card, true).description);
        phone.closeDialog();
        // Closing the success notice returns to the list, which must now have a row for the new
        // card.
        phone.waitFor(list, 5);
        assertTrue(phone.toString(), rows(phone.screen, table).contains(card));
        // edit
        cell(phone.screen, table, card, 1).performClick();
        // Column 1 of the card's row opens the edit screen; column 0, used below, asks to delete.
        phone.waitFor(edit, 5);
        phone.type(R.id.txtOptionalName, "همکار");
        phone.click(R.id.btnok);
        phone.waitForDialog(10);
        assertEquals("همکار", bank.data.registered(ali, card, true).description);
        phone.closeDialog();
        phone.waitFor(list, 5);
        // The list is read again after the edit, so the new description must show on the phone and
        // not only in the bank's data.
        assertTrue(phone.toString(), Phone.texts(phone.screen).contains("همکار"));
        // delete
        cell(phone.screen, table, card, 0).performClick();
        // The delete asks for confirmation in a dialog, and its OK button sends the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        phone.waitForDialog(10);
        assertNull(bank.data.registered(ali, card, true));
        // The row must be gone from the same list screen; no other screen is waited for.
        assertTrue(!rows(phone.screen, table).contains(card));
    }

    @Test
    public void thisBankCardsListAddEditDelete() throws Exception {
        // The registration of 6219861055555555 is dropped before the login and added back once the
        // list screen is open, so the bank holds it only from the point Get Cards is pressed.
        bank.data.registered.removeIf(r -> r.number.equals("6219861055555555"));
        // A second card of this bank, owned by customer 1002, gives the add step a number whose
        // owner inquiry can succeed.
        Data.Card other = new Data.Card();
        other.number = "6219861077777777";
        other.owner = 1002;
        bank.data.cards.add(other);
        open(0, OtherCardsActivity.class);
        bank.data.registered.add(registered("6219861055555555", "015"));
        listAddEditDelete(R.id.cardOtherTableLayout, "6219861055555555", "6219861077777777", "مریم احمدی",
                OtherCardsActivity.class, AddOtherCardConfirm.class, EditCardConfirm.class);
    }

    @Test
    public void otherBankCardsListAddEditDelete() throws Exception {
        // The other-banks round needs no setup: 6037691234567890 must already be listed by the
        // bank and 6104337777777777 must be found with its owner.
        open(1, OtherBankCardsActivity.class);
        listAddEditDelete(R.id.accOtherTableLayout, "6037691234567890", "6104337777777777", "صادقی",
                OtherBankCardsActivity.class, AddOtherBankCardConfirm.class, EditOtherBankCard.class);
    }

    @Test
    public void transferScreensOfferTheRegisteredCards() throws Exception {
        // both lists fetched from the bank
        open(0, OtherCardsActivity.class);
        // Both lists are fetched first, so the phone holds them when the transfer pickers open.
        phone.click(R.id.btnGetCards);
        phone.waitForDialog(10);
        phone.closeDialog();
        phone.click(R.id.btnReturn);
        phone.waitFor(OtherCardsMenu.class, 5);
        click(1);
        phone.waitFor(OtherBankCardsActivity.class, 5);
        phone.click(R.id.btnGetCards);
        phone.waitForDialog(10);
        phone.closeDialog();
        // main menu, the card, transfers, card to card: the picker lists this bank's cards
        phone.click(R.id.lblMainMenuHeader);
        phone.waitFor(MainMenuAct.class, 5);
        click(1);
        phone.waitFor(CardMenuAct.class, 5);
        click(0);
        phone.waitFor(CardAct.class, 5);
        click(2);
        phone.waitFor(CardTransferMenu.class, 5);
        click(0);
        Activity transfer = phone.waitFor(CardToCardTransfer.class, 5);
        // The picker beside the destination field opens OtherCardDlg, and picking a row must fill
        // CardToCardTransfer's static toCardNum field.
        phone.click(R.id.imgOtherCard);
        phone.waitFor(OtherCardDlg.class, 5);
        OtherAccountsTest.click(phone, "6219861055555555");
        assertEquals("6219861055555555", CardToCardTransfer.toCardNum.getText().toString());
        // card to another bank's card: the picker lists the other banks' cards
        phone.screen = transfer;
        phone.click(R.id.btnCancel);
        phone.waitFor(CardTransferMenu.class, 5);
        click(1);
        phone.waitFor(CardToShetabCardTransfer.class, 5);
        phone.click(R.id.imgOtherCard);
        phone.waitFor(OtherBankCardDlg.class, 5);
        OtherAccountsTest.click(phone, "6037691234567890");
        // The other-banks picker must fill CardToShetabCardTransfer's static txtToCardNum field in
        // the same way.
        assertEquals("6037691234567890", CardToShetabCardTransfer.txtToCardNum.getText().toString());
    }

    /** Types the card number on the add screen, checks it and returns the dialog that shows, closed. */
    String check(String number) throws Exception {
        // Types the number, asks the bank and waits up to 10 seconds for the dialog; its texts are
        // joined with spaces so callers can look for a whole message.
        phone.type(R.id.txtCardNum, number);
        phone.click(R.id.btnCheckCard);
        String shown = String.join(" ", phone.waitForDialog(10));
        phone.closeDialog();
        return shown;
    }

    @Test
    public void cardRefusals() throws Exception {
        open(0, OtherCardsActivity.class);
        phone.click(R.id.btnAddCards);
        phone.waitFor(AddOtherCards.class, 5);
        // this bank: refused on the phone (empty, the customer's own card), then by the bank
        assertTrue(check("").contains(phone.app.getString(R.string.otherCardError)));
        assertTrue(check("6219861012345678").contains(phone.app.getString(R.string.addDublicateOtherCardDesc)));
        assertTrue(check("6219869999999999").contains(ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER.getDesc()));
        // other banks: not 16 digits, a card of this bank, then a card its bank doesn't know
        phone.click(R.id.btnCancel);
        phone.waitFor(OtherCardsActivity.class, 5);
        phone.screen.onBackPressed();
        phone.waitFor(OtherCardsMenu.class, 5);
        click(1);
        phone.waitFor(OtherBankCardsActivity.class, 5);
        phone.click(R.id.btnAddCards);
        phone.waitFor(AddOtherBankCards.class, 5);
        assertTrue(check("610433777").contains(phone.app.getString(R.string.OtherBankCardError)));
        assertTrue(check("5892101234567890").contains(phone.app.getString(R.string.dalribexOtherCardError)));
        assertTrue(check("6104331111111111").contains(ErrorCode.NOT_EXIST_DESTINATION_CARD_NUMBER.getDesc()));
        // After the six refusals, customer 1001 must hold exactly two card registrations at the
        // bank.
        assertEquals(2, bank.data.registered.stream().filter(r -> r.owner == 1001 && r.card).count());
    }

    @Test
    public void daoKeepsCardsOfOtherBanksByTheirDestinationNumber() throws Exception {
        phone.login("ALI12345", "Pass1234");
        // The card is kept under its destination number 6104337777777777, with 6219861012345678 in
        // the card-number field; SelectOtherBankCard and RemoveOtherCard both look it up by the
        // destination number.
        OtherCard card = new OtherCard();
        card.setCardNumber("6219861012345678");
        card.setDestinationCardNumber("6104337777777777");
        card.setBankCBICode("012");
        card.setDescription(" نرگس ");
        assertTrue(CardsDB.InsertOtherBankCard(phone.app, card));
        OtherCard kept = CardsDB.SelectOtherBankCard(phone.app, "6104337777777777");
        // The description is kept trimmed, so the one set with spaces on both sides comes back
        // without them.
        assertEquals("نرگس", kept.getDescription());
        // GetAll must return no other cards after this insert, so other banks' cards are kept
        // apart from this bank's other cards and are listed by GetAllOtherBanks.
        assertEquals(0, CardsDB.GetAll(phone.app, OrderType.DESC).getOtherCardList().size());
        kept.setDescription("همکار");
        CardsDB.UpdateOtherCard(phone.app, kept);
        // After UpdateOtherCard, the changed description is what GetAllOtherBanks returns first.
        assertEquals("همکار", CardsDB.GetAllOtherBanks(phone.app, OrderType.DESC).getOtherCardList().get(0).getDescription());
        CardsDB.RemoveOtherCard(phone.app, "6104337777777777");
        assertNull(CardsDB.SelectOtherBankCard(phone.app, "6104337777777777"));
    }

    @Test
    public void daoListsTheSavedCards() throws Exception {
        phone.login("ALI12345", "Pass1234");
        OtherCard card = new OtherCard();
        card.setCardNumber("6219861099999999");
        card.setBankCBICode("015");
        assertTrue(CardsDB.InsertOtherCard(phone.app, card));
        // GetOtherCards with true must list the card kept by InsertOtherCard first, since it is
        // the only card saved in this test.
        assertEquals("6219861099999999", CardsDB.GetOtherCards(phone.app, true).getOtherCardList().get(0).getCardNumber());
    }

    /**
     * Builds a bank registration of a card for ali, with the given bank code and a fixed
     * description, for tests that put a card on the bank's list partway through.
     */
    Data.Registered registered(String number, String bankCode) {
        Data.Registered r = new Data.Registered();
        r.owner = ali.customerId;
        r.number = number;
        r.card = true;
        r.bank = bankCode;
        r.description = "سارا";
        return r;
    }
}
