/*
 * Reads and writes the current customer's card rows in the local SQLite table tblCard. A row is
 * one of three kinds. Own cards have isOther 'false'. Saved cards have isOther 'true' and are
 * further split by whether BankCBICode equals BankID.DALRIBEX's code, giving same-bank and
 * other-bank saved cards. Every method opens the database by the name from
 * AESFunction.decBase64Hiding, works on it, and closes it in finally, so no connection or state is
 * shared between calls. Each query and write is scoped to the customer id read from Login at call
 * time. Exceptions are caught and turned into false, null, or a partly filled list.
 */
package org.dalribex.Model.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import general.enums.BankID;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Entity.Card;
import org.dalribex.Model.Entity.OtherCard;
import org.dalribex.Model.Entity.OtherCards;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.R;

import unnamed.EncryptedConstants;

public class CardsDB
{
    /**
     * Builds one combined list: the customer's own cards first, ordered by CardNumber descending,
     * then same-bank saved cards ordered by Description in the direction given by orderType. For
     * example, own cards "222" and "111" and saved cards described "Bob" and "Ann" with an
     * ascending order give 222, 111, Ann, Bob. If the first query throws, the second never runs
     * and the list stays empty.
     */
    public static OtherCards GetAll(Context context, OrderType orderType)
    {
        Cursor c = null;
        SQLiteDatabase database;
        OtherCards AllOtherCards = new OtherCards();
        AllOtherCards.setOtherCardList(new ArrayList<OtherCard>());
        database = null;
        try
        {
            // The database name is produced by AESFunction.decBase64Hiding on each call, and every
            // method in this class opens the same file this way. Mode 0 is the private mode of
            // openOrCreateDatabase.
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // The customer's own cards
            c = database.rawQuery("select * from tblCard where Cid=" + Login.getCustomer().getCid() + " AND isOther= 'false' order by CardNumber DESC", null);
            // moveToFirst returns false on an empty result, so the do-while body runs only when at
            // least one row exists.
            if (c.moveToFirst())
            {
                do
                {
                    OtherCard card = new OtherCard();
                    // The positional reads rely on select * returning columns in the order Cid,
                    // CardNumber, FirstName, LastName, Description, BankCBICode. A Cid text that
                    // Long.valueOf cannot parse throws, and the exception ends the loop with the
                    // rows added so far.
                    card.setCid(Long.valueOf(c.getString(0)));
                    card.setCardNumber(c.getString(1));
                    card.setFirstName(c.getString(2));
                    card.setLastName(c.getString(3));
                    card.setDescription(c.getString(4));
                    card.setBankCBICode(c.getString(5));
                    // The flag is set from the query filter, not read from the row, because the
                    // where clause already limits rows to isOther 'false'.
                    card.setIsOther(false);
                    // Adding card to list
                    AllOtherCards.getOtherCardList().add(card);
                } while (c.moveToNext());
            }
            // Saved cards of other customers of the same bank
            c = database.rawQuery("select * from tblCard where Cid=" + Login.getCustomer().getCid() + " AND isOther= 'true'  AND BankCBICode = '" + BankID.DALRIBEX.getCbiCode() + "' order by Description " + orderType, null);
            // orderType is concatenated after "order by Description", so its string form must be a
            // valid SQLite ordering term. Only rows whose BankCBICode matches DALRIBEX's code are
            // returned here. Saved cards of other banks come from GetAllOtherBanks.
            if (c.moveToFirst())
            {
                do
                {
                    OtherCard card = new OtherCard();
                    card.setCid(Long.valueOf(c.getString(0)));
                    card.setCardNumber(c.getString(1));
                    card.setFirstName(c.getString(2));
                    card.setLastName(c.getString(3));
                    card.setDescription(c.getString(4));
                    card.setBankCBICode(c.getString(5));
                    card.setIsOther(true);
                    // Adding card to list
                    AllOtherCards.getOtherCardList().add(card);
                } while (c.moveToNext());
            }
        }
        catch (Exception e) {}
        finally
        {
            // The cursor is closed before the database. Both checks cover the case where opening
            // or querying threw and the variable is still null.
            if (c != null && !c.isClosed()) c.close();
            if (database != null && database.isOpen()) database.close();
        }
        // Never null, because the list was created before the try block. On failure it holds
        // whatever rows were read before the exception.
        return AllOtherCards;
    }

    /**
     * Saved cards whose bank is not DALRIBEX, read by column name so the column order does not
     * matter. Returns an empty list, not null, on failure.
     */
    public static OtherCards GetAllOtherBanks(Context context, OrderType orderType)
    {
        Cursor c = null;
        OtherCards AllOtherCards = new OtherCards();
        AllOtherCards.setOtherCardList(new ArrayList<OtherCard>());
        SQLiteDatabase database = null;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // Saved cards of other banks
            c = database.rawQuery("select * from tblCard where Cid=" + Login.getCustomer().getCid() + " AND isOther= 'true' AND BankCBICode <> '" + BankID.DALRIBEX.getCbiCode() + "' order by Description " + orderType, null);
            // The filter is the complement of the second query in GetAll: saved rows whose bank
            // code differs from DALRIBEX's.
            if (c.moveToFirst())
            {
                do
                {
                    OtherCard card = new OtherCard();
                    // Reads go by column name, so a missing column gives index -1 and getString
                    // throws. The catch then returns the cards read so far.
                    card.setCid(Long.valueOf(c.getString(c.getColumnIndex("Cid"))));
                    card.setCardNumber(c.getString(c.getColumnIndex("CardNumber")));
                    card.setDescription(c.getString(c.getColumnIndex("Description")));
                    card.setBankCBICode(c.getString(c.getColumnIndex("BankCBICode")));
                    card.setFirstName(c.getString(c.getColumnIndex("FirstName")));
                    card.setLastName(c.getString(c.getColumnIndex("LastName")));
                    card.setIsOther(true);
                    // Adding card to list
                    AllOtherCards.getOtherCardList().add(card);
                } while (c.moveToNext());
            }
        }
        catch (Exception e) {}
        finally
        {
            if (c != null && !c.isClosed()) c.close();
            if (database != null && database.isOpen()) database.close();
        }
        return AllOtherCards;
    }

    /**
     * Returns only the card numbers of the customer's own cards, wrapped in Card objects. The
     * result is an empty list, not null, when nothing matches or the query fails.
     */
    public static List<Card> GetCards(Context context)
    {
        Cursor c = null;
        List<Card> cardsList = new ArrayList<Card>();
        SQLiteDatabase database = null;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // DESC applies only to CardNumber, and last and first name sort ascending. Own cards
            // written by InsertCard or UpdateCards have empty names, so those rows sort by
            // CardNumber descending: "900", "500", "100".
            c = database.rawQuery("select CardNumber from tblCard where Cid = " + Login.getCustomer().getCid() + " AND isOther='false' order by LastName,FirstName,CardNumber DESC", null);
            cardsList = new ArrayList<Card>();
            if (c.moveToFirst())
            {
                do
                {
                    Card card = new Card();
                    card.setCardNumber(c.getString(0));
                    cardsList.add(card);
                } while (c.moveToNext());
            }
        }
        catch (Exception e) {}
        finally
        {
            if (c != null && !c.isClosed()) c.close();
            if (database != null && database.isOpen()) database.close();
        }
        return cardsList;
    }

    /**
     * Returns own cards when isOther is false and every saved card of any bank when it is true,
     * ordered by Description ascending. The result is null if opening the database or running the
     * query throws, and possibly partial if a later row fails.
     */
    public static OtherCards GetOtherCards(Context context, boolean isOther)
    {
        SQLiteDatabase database = null;
        Cursor c = null;
        OtherCards AllOtherCards = null;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // Java prints the boolean as "true" or "false", which matches the text form stored in
            // the isOther column by the insert methods.
            c = database.rawQuery("select * from tblCard where Cid=" + Login.getCustomer().getCid() + " AND isOther='" + isOther + "' order by Description", null);
            AllOtherCards = new OtherCards();
            AllOtherCards.setOtherCardList(new ArrayList<OtherCard>());
            // looping through all rows and adding to list
            if (c.moveToFirst())
            {
                do
                {
                    OtherCard card = new OtherCard();
                    card.setCid(Long.valueOf(c.getString(0)));
                    card.setCardNumber(c.getString(1));
                    card.setFirstName(c.getString(2));
                    card.setLastName(c.getString(3));
                    card.setDescription(c.getString(4));
                    card.setBankCBICode(c.getString(5));
                    // Column 6 is read as isOther. A null value there makes equals throw, which
                    // ends the loop with the rows added so far.
                    if (c.getString(6).equals("true")) // isOther
                        card.setIsOther(true);
                    else
                        card.setIsOther(false);
                    // Adding card to list
                    AllOtherCards.getOtherCardList().add(card);
                } while (c.moveToNext());
            }
        }
        catch (Exception e) { }
        finally
        {
            if (c != null && !c.isClosed()) c.close();
            if (database != null && database.isOpen()) database.close();
        }
        return AllOtherCards;
    }

    /**
     * True when the customer has at least one row with this number, own or saved, from any bank.
     * On an exception the stack trace is printed and the method returns false.
     */
    public static boolean HasCard(Context context, String cardNumber)
    {
        boolean hasCard = false;
        Cursor c = null;
        SQLiteDatabase database = null;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // The card number is passed as a bound argument, while the customer id is concatenated
            // into the SQL text.
            c = database.rawQuery("select * from tblCard where Cid= " + Login.getCustomer().getCid() + " AND CardNumber= ?", new String[] { cardNumber });
            // moveToFirst is true exactly when the query returned a row, so no row data needs to
            // be read.
            hasCard = c.moveToFirst();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (c != null && !c.isClosed()) c.close();
            if (database != null && database.isOpen()) database.close();
        }
        return hasCard;
    }

    /**
     * Stores an own card with empty names, the localized "my card" description and DALRIBEX's bank
     * code. Returns true even when CONFLICT_IGNORE skips the row. It returns false only when an
     * exception is thrown.
     */
    public static boolean InsertCard(Context context, Card card)
    {
        SQLiteDatabase database = null;
        boolean result = true;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            ContentValues values = new ContentValues();
            // The customer id comes from Login at insert time, so the row belongs to whoever is
            // logged in when the call is made.
            values.put("Cid", Login.getCustomer().getCid());
            values.put("CardNumber", card.getCardNumber());
            values.put("FirstName", "");
            values.put("LastName", "");
            // The description is the localized R.string.myCard text in the current locale at
            // insert time, not a value from the card.
            values.put("Description", context.getString(R.string.myCard));
            values.put("BankCBICode", BankID.DALRIBEX.getCbiCode());
            values.put("isOther", "false");
            // Inserting Row
            database.insertWithOnConflict("tblCard", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        catch (Exception exception)
        {
            result = false;

        }
        finally
        {
            if (database != null && database.isOpen()) database.close();
        }
        return result;
    }

    /**
     * Takes the number from getDestinationCardNumber, not getCardNumber. Null names and
     * description are stored as empty text, and other values are trimmed. The row counts as an
     * other-bank card only if its BankCBICode differs from DALRIBEX's.
     */
    public static boolean InsertOtherBankCard(Context context, OtherCard card)
    {
        SQLiteDatabase database = null;
        boolean result = true;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            ContentValues values = new ContentValues();
            values.put("Cid", Login.getCustomer().getCid());
            values.put("CardNumber", card.getDestinationCardNumber());
            if (card.getFirstName() != null)
                values.put("FirstName", card.getFirstName().trim());
            else
                values.put("FirstName", "");
            if (card.getLastName() != null)
                values.put("LastName", card.getLastName().trim());
            else
                values.put("LastName", "");
            if (card.getDescription() != null)
                values.put("Description", card.getDescription().trim());
            else
                values.put("Description", "");
            // The bank code is stored as given, without trimming or a null check. Whether
            // GetAllOtherBanks or the same-bank query later sees the row depends only on this
            // value.
            values.put("BankCBICode", card.getBankCBICode());
            values.put("isOther", "true");
            // Inserting Row
            database.insertWithOnConflict("tblCard", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        catch (Exception exception)
        {
            result = false;

        }
        finally
        {
            if (database != null && database.isOpen()) database.close();
        }
        return result;
    }

    /**
     * Stores a saved card under getCardNumber, with trimmed names and description, and empty text
     * for nulls. isOther is always 'true', so BankCBICode alone decides whether the card later
     * appears among same-bank or other-bank cards. Returns false only when an exception is thrown.
     */
    public static boolean InsertOtherCard(Context context, OtherCard card)
    {
        SQLiteDatabase database = null;
        boolean result = true;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            ContentValues values = new ContentValues();
            values.put("Cid", Login.getCustomer().getCid());
            values.put("CardNumber", card.getCardNumber());
            if (card.getFirstName() != null)
                values.put("FirstName", card.getFirstName().trim());
            else
                values.put("FirstName", "");
            if (card.getLastName() != null)
                values.put("LastName", card.getLastName().trim());
            else
                values.put("LastName", "");
            if (card.getDescription() != null)
                values.put("Description", card.getDescription().trim());
            else
                values.put("Description", "");
            values.put("BankCBICode", card.getBankCBICode());
            values.put("isOther", "true");
            // Inserting Row
            database.insertWithOnConflict("tblCard", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        catch (Exception exception)
        {
            result = false;

        }
        finally
        {
            if (database != null && database.isOpen()) database.close();
        }
        return result;
    }

    /**
     * Deletes every row for this customer with the given number, whatever its isOther flag or
     * bank, so an own card with the same number is removed as well. Returns true even when no row
     * matched.
     */
    public static boolean RemoveOtherCard(Context context, String cardNumber)
    {
        SQLiteDatabase database = null;
        boolean result = true;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // Deleting Row
            database.delete("tblCard", " Cid = ?" + " AND " + " CardNumber = ?", new String[] {Login.getCustomer().getCid(), cardNumber });
        }
        catch (Exception exception)
        {
            result = false;
        }
        finally
        {
            if (database != null && database.isOpen()) database.close();
        }
        return result;
    }

    /**
     * Returns the own card with this number, holding only the number, or null when there is no
     * such row or the query throws.
     */
    public static Card SelectCard(Context context, String cardNumber)
    {
        SQLiteDatabase db = null;
        Cursor c = null;
        Card card = null;
        try
        {
            // Opening database
            db = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // isOther='false' keeps saved cards with the same number from matching.
            c = db.rawQuery("select CardNumber from tblCard where Cid=" + Login.getCustomer().getCid() + " AND CardNumber=? AND isOther='false'", new String[] { cardNumber });
            if (c.moveToFirst())
            {
                card = new Card();
                card.setCardNumber(c.getString(0));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (c != null && !c.isClosed()) c.close();
            if (db != null && db.isOpen()) db.close();
        }
        return card;
    }

    /**
     * Looks up a saved card of another bank by number. It returns null when the number belongs
     * only to an own card, only to a same-bank saved card, or when the query throws.
     */
    public static OtherCard SelectOtherBankCard(Context context, String cardNumber)
    {
        SQLiteDatabase database = null;
        Cursor c = null;
        OtherCard card = null;
        try
        {
            // Opening database
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            c = database.rawQuery("select * from tblCard where Cid = " + Login.getCustomer().getCid() + " AND CardNumber=? AND isOther='true' AND BankCBICode <> '" + BankID.DALRIBEX.getCbiCode() + "'", new String[] { cardNumber });
            // Only the first matching row is used. Fields are read by column name, unlike
            // SelectOtherCard.
            if (c.moveToFirst())
            {
                card = new OtherCard();
                card.setCid(Long.valueOf(c.getString(c.getColumnIndex("Cid"))));
                card.setCardNumber(c.getString(c.getColumnIndex("CardNumber")));
                card.setDescription(c.getString(c.getColumnIndex("Description")));
                card.setBankCBICode(c.getString(c.getColumnIndex("BankCBICode")));
                card.setFirstName(c.getString(c.getColumnIndex("FirstName")));
                card.setLastName(c.getString(c.getColumnIndex("LastName")));
                card.setIsOther(true);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if (c != null && !c.isClosed()) c.close();
            if (database != null && database.isOpen()) database.close();
        }
        return card;
    }

    /**
     * Looks up a saved card of any bank by number, reading columns by position like GetAll. It
     * returns null when none exists or the query throws.
     */
    public static OtherCard SelectOtherCard(Context context, String cardNumber)
    {
        SQLiteDatabase database = null;
        Cursor c = null;
        OtherCard card = null;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            c = database.rawQuery("select * from tblCard where Cid=" + Login.getCustomer().getCid() + " AND CardNumber=? AND isOther='true'", new String[] { cardNumber });
            if (c.moveToFirst())
            {
                card = new OtherCard();
                card.setCid(Long.valueOf(c.getString(0)));
                card.setCardNumber(c.getString(1));
                card.setFirstName(c.getString(2));
                card.setLastName(c.getString(3));
                card.setDescription(c.getString(4));
                card.setBankCBICode(c.getString(5));
                card.setIsOther(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (c != null && !c.isClosed()) c.close();
            if (database != null && database.isOpen()) database.close();
        }
        return card;
    }

    /**
     * Replaces all of the customer's own cards with the given list inside one transaction, so a
     * failure leaves the previous own cards in place. Saved cards are not touched.
     */
    public static boolean UpdateCards(Context context, ArrayList<Card> cards)
    {
        SQLiteDatabase database = null;
        boolean result = true;
        try
        {
            // Opening database
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // Beginning transaction for multiple insert
            database.beginTransaction();
            // Removing the customer's own cards
            database.delete("tblCard", "Cid =? " + " AND " + "isOther=?" , new String[] {Login.getCustomer().getCid(), "false" });
            // looping through all rows and insert into database
            for (Card card : cards)
            {
                // Each row is built the same way as in InsertCard: empty names, the localized
                // myCard description, and DALRIBEX's bank code.
                ContentValues values = new ContentValues();
                values.put("Cid", Login.getCustomer().getCid());
                values.put("CardNumber", card.getCardNumber());
                values.put("FirstName", "");
                values.put("LastName", "");
                values.put("Description", context.getString(R.string.myCard));
                values.put("BankCBICode", BankID.DALRIBEX.getCbiCode());
                values.put("isOther", "false");
                // Inserting Row
                database.insertWithOnConflict("tblCard", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // The commit depends on this call. If any earlier step throws, it is skipped and
            // endTransaction rolls back the delete and every insert. With CONFLICT_IGNORE, a row
            // that violates a table constraint is skipped without throwing, so result stays true.
            database.setTransactionSuccessful();
        }
        catch (Exception exception)
        {
            result = false;
        }
        finally
        {
            // endTransaction runs only when the database opened, because beginTransaction is the
            // next step after opening and the transaction cannot exist otherwise. It must come
            // before close.
            if (database != null && database.isOpen())
            {
                database.endTransaction();
                database.close();
            }
        }
        return result;
    }

    /**
     * Replaces the saved cards of other banks, meaning rows whose BankCBICode differs from
     * DALRIBEX's. Each inserted row keeps the bank code of its card, so a card carrying DALRIBEX's code
     * ends up among the same-bank cards, which this delete does not clear.
     */
    public static boolean UpdateOtherBankCards(Context context, OtherCards cards)
    {
        SQLiteDatabase database = null;
        boolean result = true;
        try
        {
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // Beginning transaction for multiple insert
            database.beginTransaction();
            // Removing saved cards of other banks
            database.delete("tblCard", "Cid = " + Login.getCustomer().getCid() + " AND " + " isOther='true' AND BankCBICode <> '" + BankID.DALRIBEX.getCbiCode() + "'", null);
            // looping through all rows and insert into database
            for (OtherCard card : cards.getOtherCardList())
            {
                ContentValues values = new ContentValues();
                values.put("Cid", Login.getCustomer().getCid());
                // Uses getCardNumber, while InsertOtherBankCard stores getDestinationCardNumber.
                values.put("CardNumber", card.getCardNumber());
                if (card.getDescription() != null)
                    values.put("Description", card.getDescription().trim());
                else
                    values.put("Description", "");
                if (card.getFirstName() != null)
                    values.put("FirstName", card.getFirstName().trim());
                else
                    values.put("FirstName", "");
                if (card.getLastName() != null)
                    values.put("LastName", card.getLastName().trim());
                else
                    values.put("LastName", "");
                values.put("BankCBICode", card.getBankCBICode());
                values.put("isOther", "true");
                // Inserting Row
                database.insertWithOnConflict("tblCard", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // Without this call, endTransaction in finally rolls back the delete and inserts, and
            // the method returns false.
            database.setTransactionSuccessful();
        }
        catch (Exception exception)
        {
            result = false;
        }
        finally
        {
            if (database != null && database.isOpen())
            {
                // Ends the transaction, committing only if setTransactionSuccessful was reached,
                // and then closes the database.
                database.endTransaction();
                database.close();
            }
        }
        return result;
    }

    /**
     * Changes only the Description of the row with the customer id and this number, trimmed, or
     * empty text when null. Names and bank code stay as stored. isOther is not in the where
     * clause, so an own card with that number is changed too. The method returns true even when no
     * row matches.
     */
    public static boolean UpdateOtherCard(Context context, OtherCard card)
    {
        SQLiteDatabase database = null;
        boolean result = true;
        try
        {
            // Opening database
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // Only Description goes into values, so updateWithOnConflict leaves every other column
            // unchanged.
            ContentValues values = new ContentValues();
            if (card.getDescription() != null)
                values.put("Description", card.getDescription().trim());
            else
                values.put("Description", "");
            // Updating Row
            database.updateWithOnConflict("tblCard", values, "Cid=? AND CardNumber=?", new String[]{Login.getCustomer().getCid(), card.getCardNumber() }, SQLiteDatabase.CONFLICT_IGNORE);
        }
        catch (Exception exception)
        {
            result = false;
        }
        finally
        {
            // No transaction was started here, so only close is needed.
            if (database != null && database.isOpen())
            {
                database.close();
            }
        }
        return result;
    }

    /**
     * Same-bank counterpart of UpdateOtherBankCards. Only saved cards with DALRIBEX's BankCBICode are
     * deleted before the list is inserted, and the whole step is one transaction.
     */
    public static boolean UpdateOtherCards(Context context, OtherCards AllOtherCards)
    {
        SQLiteDatabase database = null;
        boolean result = true;
        try
        {
            // Opening database
            database = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), 0, null);
            // Beginning transaction for multiple insert
            database.beginTransaction();
            // Removing saved cards of the same bank
            database.delete("tblCard", "Cid = " + Login.getCustomer().getCid() + " AND " + " isOther='true' AND BankCBICode = '" + BankID.DALRIBEX.getCbiCode() + "'", null);
            // looping through all rows and insert into database
            for (OtherCard card : AllOtherCards.getOtherCardList())
            {
                ContentValues values = new ContentValues();
                values.put("Cid", Login.getCustomer().getCid());
                values.put("CardNumber", card.getCardNumber());
                if (card.getFirstName() != null)
                    values.put("FirstName", card.getFirstName().trim());
                else
                    values.put("FirstName", "");
                if (card.getLastName() != null)
                    values.put("LastName", card.getLastName().trim());
                else
                   values.put("LastName", "");
                if (card.getDescription() != null)
                    values.put("Description", card.getDescription().trim());
                else
                    values.put("Description", "");
                // The bank code is taken from each card as is. A card with another bank's code is
                // inserted next to the existing other-bank rows, which this delete did not clear.
                values.put("BankCBICode", card.getBankCBICode());
                values.put("isOther", "true");
                // Inserting Row
                database.insertWithOnConflict("tblCard", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // Commits the delete and inserts together. If any step throws before this line,
            // endTransaction rolls both back and result is false.
            database.setTransactionSuccessful();
        }
        catch (Exception exception)
        {
            result = false;
        }
        finally
        {
            if (database != null && database.isOpen())
            {
                // endTransaction comes before close, committing or rolling back the single
                // transaction opened above.
                database.endTransaction();
                database.close();
            }
        }
        return result;
    }
}
