/*
 * Checks the SQLite stores AccountsDB, MessagesDB and ReminderDB under Robolectric, on the
 * database that CommonDB builds in the test application. Each test first logs in a customer by cid
 * through Login.setLoginInfo, and the stores read that login. Switching customer with as()
 * therefore shows which rows are scoped to one customer and which are not. Rows are written
 * through the Insert and Update calls and read back through the Select, Get and Has calls, with
 * trimming, duplicates, ordering and removal checked along the way.
 */
package org.dalribex.Model.Dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import general.enums.BankID;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.Customer;
import org.dalribex.Model.Entity.Message;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.Reminder;
import org.dalribex.Model.Enumes.OrderType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AccountsDB, MessagesDB and ReminderDB, on the database CommonDB creates. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {
    /**
     * Robolectric's application, passed as the Context to every store call that opens the
     * database.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void createDatabase() {
        // the hidden table statements can't be read in this build, so this reports false; the
        // shipped schema has made the tables, and running it again keeps them
        CommonDB.createDataBaseAndTables(context);
        CommonDB.createDataBaseAndTables(context);
        // Every test begins logged in as customer 1001, so rows written before a switch to 1002
        // belong to 1001.
        as("1001");
    }

    /**
     * Replaces the logged-in customer with one that has only a cid set, the only field these tests
     * give the stores.
     */
    static void as(String cid) {
        Customer customer = new Customer();
        customer.setCid(cid);
        Login.setLoginInfo(customer);
    }

    /**
     * Builds an own account with only its number and type; the type is text, so "2" and "4" are
     * compared as strings when read back.
     */
    static Account account(String number, String type) {
        Account a = new Account();
        a.setAccNum(number);
        a.setAccType(type);
        return a;
    }

    @Test
    public void updateAccountsReplacesOnlyTheCustomersOwnAccounts() {
        OtherAccount saved = new OtherAccount();
        // The spaces around the number and description are stored trimmed: HasAccount and
        // SelectOtherAccount below find it as 0109999999001 and read "Rent".
        saved.setAccountNumber(" 0109999999001 ");
        saved.setDescription(" Rent ");
        saved.setAccountTypeCode(2);
        saved.setBankCbiCode(BankID.DALRIBEX.getCbiCode());
        assertTrue(AccountsDB.InsertOtherAccount(context, saved));
        ArrayList<Account> own = new ArrayList<>();
        own.add(account("0101234567001", "2"));
        own.add(account("0101234567002", "4"));
        // The same account twice in one list, of which only one row may survive.
        own.add(account("0101234567002", "4"));
        assertTrue(AccountsDB.UpdateAccounts(context, own));
        // Updating again without 0101234567001 must remove its row, because UpdateAccounts
        // replaces the customer's whole own-account set rather than adding to it.
        own.remove(0);
        assertTrue(AccountsDB.UpdateAccounts(context, own));

        List<Account> listed = AccountsDB.GetAccounts(context);
        assertEquals("the duplicate is dropped and the old one replaced", 1, listed.size());
        assertEquals("0101234567002", listed.get(0).getAccNum());
        assertEquals("4", AccountsDB.SelectAccount(context, "0101234567002").getAccType());
        assertNull(AccountsDB.SelectAccount(context, "0101234567001"));
        // HasAccount finds the other account too, so it looks beyond the own-account rows that
        // GetAccounts lists.
        assertTrue(AccountsDB.HasAccount(context, "0109999999001"));
        assertEquals("Rent", AccountsDB.SelectOtherAccount(context, "0109999999001").getDescription());
        assertEquals(2, AccountsDB.GetAll(context, OrderType.DESC).getOtherAccountList().size());

        as("1002");
        assertTrue("another customer sees none of them", AccountsDB.GetAccounts(context).isEmpty());
        assertFalse(AccountsDB.HasAccount(context, "0101234567002"));
    }

    @Test
    public void messagesAreKeptPerCustomerAndMarkedRead() {
        for (String id : new String[] {"1", "2"}) {
            Message m = new Message();
            m.setId(id);
            m.setCid("1001");
            m.setMessageText("پیام " + id);
            m.setInsertDate("14050901");
            assertTrue(MessagesDB.InsertMessage(context, m));
        }
        assertEquals(2, MessagesDB.UnReadedCount(context));
        assertTrue(MessagesDB.ReadMessage(context, "1"));
        assertEquals(1, MessagesDB.UnReadedCount(context));
        List<Message> all = MessagesDB.GetAll(context).getMessageList();
        assertEquals(2, all.size());
        // GetAll gives no fixed order here, so the check picks whichever entry has id 1.
        assertTrue(all.get(0).getId().equals("1") ? all.get(0).getReaded() : all.get(1).getReaded());
        // RemoveMessage takes the id as a number while ReadMessage takes text; removing message 2,
        // the last unread one, drops the count to 0.
        assertTrue(MessagesDB.RemoveMessage(context, 2));
        assertEquals(0, MessagesDB.UnReadedCount(context));
        assertFalse("a null id is refused", MessagesDB.RemoveMessage(context, null));
        as("1002");
        assertTrue(MessagesDB.GetAll(context).getMessageList().isEmpty());
        as("1001");
        assertTrue(MessagesDB.RemoveAllMessage(context));
        assertTrue(MessagesDB.GetAll(context).getMessageList().isEmpty());
    }

    @Test
    public void remindersAreListedNewestFirstAndRemovedByDateOrId() {
        // The dates go in out of order, so the listing must sort them newest first: 14050915,
        // 14050910, 14050901.
        for (String date : new String[] {"14050901", "14050915", "14050910"}) {
            Reminder r = new Reminder();
            r.setReminderDate(date);
            // The spaces around the title are trimmed on insert, as the SelectWithDate check
            // shows.
            r.setTitle(" قسط " + date + " ");
            r.setContent("پرداخت");
            assertTrue(ReminderDB.InsertReminder(context, r));
        }
        assertFalse("a reminder needs a title", ReminderDB.InsertReminder(context, new Reminder()));
        List<Reminder> all = ReminderDB.GetAll(context);
        assertEquals("14050915", all.get(0).getReminderDate());
        assertEquals("14050901", all.get(2).getReminderDate());
        assertEquals("قسط 14050910", ReminderDB.SelectWithDate(context, "14050910").getTitle());
        // The middle entry of the sorted list is the 14050910 reminder, so looking it up by its
        // generated id must give that date back.
        Reminder byId = ReminderDB.SelectWithID(context, String.valueOf(all.get(1).getId()));
        assertEquals("14050910", byId.getReminderDate());
        assertTrue(ReminderDB.RemoveReminderByID(context, String.valueOf(byId.getId())));
        assertTrue(ReminderDB.RemoveReminderByDate(context, "14050915"));
        assertEquals(1, ReminderDB.GetAll(context).size());
        as("1002");
        assertTrue(ReminderDB.GetAll(context).isEmpty());
        // GetAllUsers ignores the logged-in customer and still sees the one reminder left for
        // 1001.
        assertEquals(1, ReminderDB.GetAllUsers(context).size());
    }
}
