/*
 * Keeps a customer's bank accounts in one local SQLite table and hands them out in three groups:
 * own accounts (isOther 'false'), saved entries at the DALRIBEX bank, and saved entries at other
 * banks. The read methods turn cursor rows into Account or OtherAccount objects. List readers give
 * back whatever was read before an error, and single-row readers give back null. The bulk writers
 * delete one group and insert the new list inside one transaction, so a failure part way leaves
 * the old rows in place. The single-row writers insert, update or delete one entry without a
 * transaction and report only whether an exception occurred.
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
import org.dalribex.Model.Entity.Account;
import org.dalribex.Model.Entity.OtherAccount;
import org.dalribex.Model.Entity.OtherAccounts;
import org.dalribex.Model.Enumes.OrderType;
import org.dalribex.R;

import unnamed.EncryptedConstants;

/**
 * Data access for the table tblAccount. Every method opens its own connection to the same
 * database, does one job and closes it again. All rows are scoped to the Cid of
 * Login.getCustomer(). The isOther column holds the strings 'true' or 'false'. Rows are also split
 * by whether BankCBICode equals the DALRIBEX code.
 */
public class AccountsDB {

    /**
     * Replaces the customer's own accounts with allAccounts. One transaction deletes every isOther
     * 'false' row of this Cid, whatever its bank code, then inserts each account with the DALRIBEX
     * code and the localized myAcc string as Description. The result is true when no exception was
     * thrown.
     */
    public static boolean UpdateAccounts(Context context, ArrayList<Account> allAccounts) {
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            // If anything throws before setTransactionSuccessful, the work from here is rolled
            // back by endTransaction in finally, so a failed insert brings the deleted rows back.
            sampleDB.beginTransaction();

            sampleDB.delete("tblAccount",
                    "Cid =?  AND isOther=?",
                    new String[]{Login.getCustomer().getCid(), "false"});

            // An empty list leaves the customer with no own rows after the commit. A null list
            // throws here, and the delete above is rolled back.
            for (Account account : allAccounts) {
                ContentValues cv = new ContentValues();
                cv.put("Cid", Login.getCustomer().getCid());
                cv.put("AccountNumber", account.getAccNum());
                cv.put("Description", context.getString(R.string.myAcc));
                cv.put("AccountTypeCode", account.getAccType());
                cv.put("BankCBICode", BankID.DALRIBEX.getCbiCode());
                cv.put("isOther", "false");
                // With CONFLICT_IGNORE, a row that breaks a table constraint is skipped without an
                // exception and the loop goes on. If the table declares one, a duplicate in
                // allAccounts is therefore dropped instead of failing the whole update.
                sampleDB.insertWithOnConflict("tblAccount", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
            sampleDB.setTransactionSuccessful();

        } catch (Exception ex) {
            // The return value is fixed here, but finally still runs. It ends the transaction
            // without the success flag, which rolls it back, and then closes the database.
            return false;
        } finally {
            // sampleDB stays null when opening the database threw, and then there is no
            // transaction to end.
            if (sampleDB != null && sampleDB.isOpen()) {
                sampleDB.endTransaction();
                sampleDB.close();
            }
        }
        return true;
    }

    /**
     * Gives true when any row of this customer has that number, own or saved and at any bank,
     * because neither isOther nor BankCBICode is filtered. An error is printed and reported as
     * false, so a read failure looks the same as "not found".
     */
    public static boolean HasAccount(Context context, String acc) {
        boolean has = false;
        Cursor mCursor = null;
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            mCursor = sampleDB.rawQuery("select AccountNumber from tblAccount where Cid= " + Login.getCustomer().getCid() + " AND AccountNumber= ?", new String[]{acc});

            // moveToFirst is false on an empty result, which leaves has false. Only whether a
            // first row exists matters.
            if (mCursor.moveToFirst()) {

                has = true;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) mCursor.close();
            if (sampleDB != null && sampleDB.isOpen()) sampleDB.close();
        }
        return has;
    }

    /**
     * Own DALRIBEX accounts, highest AccountNumber first. On an exception it returns the rows
     * gathered so far, not an empty list.
     */
    public static List<Account> GetAccounts(Context context) {

        List<Account> selectedCcustomer = new ArrayList<Account>();
        Cursor mCursor = null;
        SQLiteDatabase sampleDB = null;

        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            // Unlike GetAll, the direction here is always DESC, and only the two columns Account
            // needs are read. Saved entries and other-bank rows are left out even when they share
            // the number.
            mCursor = sampleDB.rawQuery("select AccountNumber,AccountTypeCode from tblAccount where Cid=" + Login.getCustomer().getCid() + " AND isOther='false' AND BankCBICode='" + BankID.DALRIBEX.getCbiCode() + "' order by AccountNumber DESC", null);

            selectedCcustomer = new ArrayList<Account>();

            // Loop for Adding on List
            if (mCursor.moveToFirst()) {
                do {

                    Account customer = new Account();

                    // getString also works when AccountTypeCode is stored as a number, because
                    // SQLite converts it to text, so Account keeps the type code as a string.
                    customer.setAccNum(mCursor.getString(mCursor.getColumnIndex("AccountNumber")));
                    customer.setAccType(mCursor.getString(mCursor.getColumnIndex("AccountTypeCode")));

                    selectedCcustomer.add(customer);
                }
                while (mCursor.moveToNext());
            }
        } catch (Exception ex) {
            return selectedCcustomer;
        } finally {
            if (mCursor != null && !mCursor.isClosed()) mCursor.close();
            if (sampleDB != null && sampleDB.isOpen()) sampleDB.close();
        }
        return selectedCcustomer;
    }

    /**
     * Own DALRIBEX accounts ordered by AccountNumber come first, then saved DALRIBEX entries ordered by
     * Description. Both use the direction given by order. On an exception the list holds whatever
     * had been added before it.
     */
    public static OtherAccounts GetAll(Context context, OrderType order) {
        Cursor mCursor = null;
        OtherAccounts customers = new OtherAccounts();
        customers.setOtherAccountList(new ArrayList<OtherAccount>());
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            // get internal accounts
            mCursor = sampleDB.rawQuery("select * from tblAccount where Cid=" + Login.getCustomer().getCid() + " AND isOther= 'false' AND BankCBICode='" + BankID.DALRIBEX.getCbiCode() + "' order by AccountNumber " + order, null);
            // In the query above, order is appended after the column name as plain text. Its
            // string form must be a direction SQLite accepts, such as ASC or DESC. Anything else
            // makes rawQuery throw before any row is added, and GetAll returns an empty list.
            OtherAccount customer;

            // Loop for Adding on List
            if (mCursor.moveToFirst()) {
                do {

                    customer = new OtherAccount();
                    // Cid and AccountTypeCode are parsed from text, so a null or non-numeric value
                    // throws NumberFormatException and the catch returns the rows added before it.
                    // Example: if the third own row has an empty type code, the result holds only
                    // the first two own accounts and no saved entries.
                    customer.setCid(Long.valueOf(mCursor.getString(mCursor.getColumnIndex("Cid"))));
                    customer.setAccountNumber(mCursor.getString(mCursor.getColumnIndex("AccountNumber")));
                    customer.setDescription(mCursor.getString(mCursor.getColumnIndex("Description")));
                    customer.setAccountTypeCode(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("AccountTypeCode"))));
                    customer.setBankCbiCode(mCursor.getString(mCursor.getColumnIndex("BankCBICode")));
                    // The flag comes from the query's isOther filter, not from the row, so it is
                    // set by hand for each pass.
                    customer.setIsOther(false);

                    customers.getOtherAccountList().add(customer);
                }
                while (mCursor.moveToNext());
            }
            // The first cursor is closed before mCursor is reassigned, because finally closes only
            // the cursor the variable holds last. The next query keeps the same direction but
            // sorts by Description.
            mCursor.close();
            // get external accounts
            mCursor = sampleDB.rawQuery("select * from tblAccount where Cid=" + Login.getCustomer().getCid() + " AND isOther= 'true' AND BankCBICode='" + BankID.DALRIBEX.getCbiCode() + "' order by Description " + order, null);

            // Loop for Adding on List
            if (mCursor.moveToFirst()) {
                // Saved entries are appended after all own accounts, so the two groups are never
                // mixed even when their sort keys would interleave.
                do {

                    customer = new OtherAccount();
                    customer.setCid(Long.valueOf(mCursor.getString(mCursor.getColumnIndex("Cid"))));
                    customer.setAccountNumber(mCursor.getString(mCursor.getColumnIndex("AccountNumber")));
                    customer.setDescription(mCursor.getString(mCursor.getColumnIndex("Description")));
                    customer.setAccountTypeCode(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("AccountTypeCode"))));
                    customer.setBankCbiCode(mCursor.getString(mCursor.getColumnIndex("BankCBICode")));
                    customer.setIsOther(true);

                    customers.getOtherAccountList().add(customer);
                }
                while (mCursor.moveToNext());
            }

        } catch (Exception ex) {
            // Both passes fill the same list. A failure in the second pass therefore still returns
            // every own account plus the saved entries read before the failure.
            return customers;
        } finally {
            if (mCursor != null && !mCursor.isClosed()) mCursor.close();
            if (sampleDB != null && sampleDB.isOpen()) sampleDB.close();
        }

        return customers;
    }

    /**
     * Saved entries whose bank code is not DALRIBEX, ordered by Description. Unlike GetAll, it reads
     * FirstName and LastName and leaves AccountTypeCode unset.
     */
    public static OtherAccounts GetAllOtherBanks(Context context, OrderType order) {
        Cursor mCursor = null;
        OtherAccounts customers = new OtherAccounts();
        customers.setOtherAccountList(new ArrayList<OtherAccount>());
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // get external accounts
            mCursor = sampleDB.rawQuery("select * from tblAccount where Cid=" + Login.getCustomer().getCid() + " AND isOther= 'true' AND BankCBICode <> '" + BankID.DALRIBEX.getCbiCode() + "' order by Description " + order, null);
            // The query above uses <>, which also leaves out rows whose BankCBICode is NULL, since
            // a comparison with NULL is never true in SQLite.
            OtherAccount customer;

            // Loop for Adding on List
            if (mCursor.moveToFirst()) {
                do {

                    customer = new OtherAccount();
                    // Cid is still parsed with Long.valueOf, so a non-numeric Cid ends the loop
                    // and returns the entries read so far.
                    customer.setCid(Long.valueOf(mCursor.getString(mCursor.getColumnIndex("Cid"))));
                    customer.setAccountNumber(mCursor.getString(mCursor.getColumnIndex("AccountNumber")));
                    customer.setDescription(mCursor.getString(mCursor.getColumnIndex("Description")));
                    customer.setBankCbiCode(mCursor.getString(mCursor.getColumnIndex("BankCBICode")));
                    customer.setName(mCursor.getString(mCursor.getColumnIndex("FirstName")));
                    customer.setFamily(mCursor.getString(mCursor.getColumnIndex("LastName")));
                    customer.setIsOther(true);

                    customers.getOtherAccountList().add(customer);
                }
                while (mCursor.moveToNext());
            }
        } catch (Exception ex) {
            return customers;
        } finally {
            if (mCursor != null && !mCursor.isClosed()) mCursor.close();
            if (sampleDB != null && sampleDB.isOpen()) sampleDB.close();
        }
        return customers;
    }

    /**
     * Returns null when no own DALRIBEX account has that number, and also on any error.
     */
    public static Account SelectAccount(Context context, String accNumber) {
        Cursor mCursor = null;
        SQLiteDatabase sampleDB = null;
        Account customer = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            // Only own DALRIBEX rows match. A saved entry with the same number is ignored here
            // even though HasAccount would report it.
            mCursor = sampleDB.rawQuery("select AccountNumber,AccountTypeCode from tblAccount where Cid=" + Login.getCustomer().getCid() + " AND AccountNumber=? AND isOther='false' AND BankCBICode='" + BankID.DALRIBEX.getCbiCode() + "'", new String[]{accNumber});


            // Loop for Adding on List
            if (mCursor.moveToFirst()) {
                // Only the first matching row is used. The query has no ORDER BY, so this code
                // does not fix which of several duplicates is chosen.
                customer = new Account();
                customer.setAccNum(mCursor.getString(mCursor.getColumnIndex("AccountNumber")));
                customer.setAccType(mCursor.getString(mCursor.getColumnIndex("AccountTypeCode")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) mCursor.close();
            if (sampleDB != null && sampleDB.isOpen()) sampleDB.close();
        }
        return customer;
    }

    /**
     * Only a saved entry with the DALRIBEX bank code matches. It returns null when there is none or
     * on error.
     */
    public static OtherAccount SelectOtherAccount(Context context, String accNumber) {
        Cursor mCursor = null;
        SQLiteDatabase sampleDB = null;
        OtherAccount customer = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            mCursor = sampleDB.rawQuery("select * from tblAccount where Cid=" + Login.getCustomer().getCid() + " AND AccountNumber=? AND isOther='true' AND BankCBICode= '" + BankID.DALRIBEX.getCbiCode() + "'", new String[]{accNumber});

            // Loop for Adding on List
            if (mCursor.moveToFirst()) {
                customer = new OtherAccount();
                customer.setCid(Long.valueOf(mCursor.getString(mCursor.getColumnIndex("Cid"))));
                customer.setAccountNumber(mCursor.getString(mCursor.getColumnIndex("AccountNumber")));
                customer.setDescription(mCursor.getString(mCursor.getColumnIndex("Description")));
                // A null or non-numeric type code throws here. The error is printed and null is
                // returned, even though a row did match.
                customer.setAccountTypeCode(Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("AccountTypeCode"))));
                customer.setBankCbiCode(mCursor.getString(mCursor.getColumnIndex("BankCBICode")));
                customer.setIsOther(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) mCursor.close();
            if (sampleDB != null && sampleDB.isOpen()) sampleDB.close();
        }

        return customer;
    }

    /**
     * Only a saved entry with a non-DALRIBEX bank code matches. It returns null when there is none or
     * on error.
     */
    public static OtherAccount SelectOtherBankAccount(Context context, String accNumber) {
        Cursor mCursor = null;
        SQLiteDatabase sampleDB = null;
        OtherAccount customer = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            mCursor = sampleDB.rawQuery("select * from tblAccount where Cid=" + Login.getCustomer().getCid() + " AND AccountNumber=? AND isOther='true' AND BankCBICode <> '" + BankID.DALRIBEX.getCbiCode() + "'", new String[]{accNumber});

            // Loop for Adding on List
            if (mCursor.moveToFirst()) {
                customer = new OtherAccount();
                customer.setCid(Long.valueOf(mCursor.getString(mCursor.getColumnIndex("Cid"))));
                customer.setAccountNumber(mCursor.getString(mCursor.getColumnIndex("AccountNumber")));
                customer.setDescription(mCursor.getString(mCursor.getColumnIndex("Description")));
                // As in GetAllOtherBanks, names are read instead of the type code, so
                // AccountTypeCode is never set from the row.
                customer.setBankCbiCode(mCursor.getString(mCursor.getColumnIndex("BankCBICode")));
                customer.setName(mCursor.getString(mCursor.getColumnIndex("FirstName")));
                customer.setFamily(mCursor.getString(mCursor.getColumnIndex("LastName")));
                customer.setIsOther(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (mCursor != null && !mCursor.isClosed()) mCursor.close();
            if (sampleDB != null && sampleDB.isOpen()) sampleDB.close();
        }
        return customer;
    }

    /**
     * Replaces all saved DALRIBEX entries of the customer in one transaction. A null list throws
     * inside the try, so the delete rolls back and false is returned.
     */
    public static boolean UpdateOtherAccounts(Context context, OtherAccounts otherAccount) {
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            sampleDB.beginTransaction();
            // The delete touches only saved DALRIBEX entries of this Cid. Own accounts and
            // other-bank entries survive the replacement.
            sampleDB.delete("tblAccount", "Cid = " + Login.getCustomer().getCid() + " AND  isOther='true' AND BankCBICode ='" + BankID.DALRIBEX.getCbiCode() + "'", null);

            // An empty list clears this group when the transaction commits. Entries are inserted
            // in list order.
            for (OtherAccount account : otherAccount.getOtherAccountList()) {

                ContentValues cv = new ContentValues();
                cv.put("Cid", Login.getCustomer().getCid());
                cv.put("AccountNumber", account.getAccountNumber());
                // Present text is trimmed and null becomes an empty string, so " Rent " is stored
                // as "Rent" and a missing name as "". The stored columns are therefore never NULL
                // from this method.
                if (account.getDescription() != null)
                    cv.put("Description", account.getDescription().trim());
                else
                    cv.put("Description", "");
                if (account.getName() != null)
                    cv.put("FirstName", account.getName().trim());
                else
                    cv.put("FirstName", "");
                if (account.getFamily() != null)
                    cv.put("LastName", account.getFamily().trim());
                else
                    cv.put("LastName", "");
                cv.put("AccountTypeCode", account.getAccountTypeCode());
                // The DALRIBEX code is written whatever account.getBankCbiCode() holds, so every row
                // stays in the set this method deletes next time.
                cv.put("BankCBICode", BankID.DALRIBEX.getCbiCode());
                cv.put("isOther", "true");
                // A conflicting row is dropped silently. A true result means the transaction
                // committed, not that every entry was stored.
                sampleDB.insertWithOnConflict("tblAccount", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
            sampleDB.setTransactionSuccessful();

        } catch (Exception ex) {
            // finally still runs after this return. Because the success flag was not set,
            // endTransaction rolls back the delete.
            return false;
        } finally {
            if (sampleDB != null && sampleDB.isOpen()) {
                sampleDB.endTransaction();
                sampleDB.close();
            }
        }
        return true;
    }

    /**
     * Replaces the saved non-DALRIBEX entries of the customer in one transaction. Each row keeps its
     * own bank code.
     */
    public static boolean UpdateOtherBankAccounts(Context context, OtherAccounts otherAccount) {
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            sampleDB.beginTransaction();
            // The delete removes every saved entry of this Cid whose code is not the DALRIBEX one.
            // The new list then fully replaces that group.
            sampleDB.delete("tblAccount", "Cid = " + Login.getCustomer().getCid() + " AND  isOther='true' AND BankCBICode <> '" + BankID.DALRIBEX.getCbiCode() + "'", null);

            for (OtherAccount account : otherAccount.getOtherAccountList()) {

                ContentValues cv = new ContentValues();
                cv.put("Cid", Login.getCustomer().getCid());
                // Account numbers are stored as given, without trimming, unlike in
                // InsertOtherAccount.
                cv.put("AccountNumber", account.getAccountNumber());
                if (account.getDescription() != null)
                    cv.put("Description", account.getDescription().trim());
                else
                    cv.put("Description", "");
                if (account.getName() != null)
                    cv.put("FirstName", account.getName().trim());
                else
                    cv.put("FirstName", "");
                if (account.getFamily() != null)
                    cv.put("LastName", account.getFamily().trim());
                else
                    cv.put("LastName", "");
                cv.put("AccountTypeCode", account.getAccountTypeCode());
                // An entry carrying the DALRIBEX code is inserted here, but this method's delete will
                // not remove it later; UpdateOtherAccounts will.
                cv.put("BankCBICode", account.getBankCbiCode());
                cv.put("isOther", "true");
                sampleDB.insertWithOnConflict("tblAccount", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // The success flag comes only after every insert has run, so an exception in any entry
            // keeps the previous other-bank entries.
            sampleDB.setTransactionSuccessful();

        } catch (Exception ex) {
            return false;
        } finally {
            if (sampleDB != null && sampleDB.isOpen()) {
                sampleDB.endTransaction();
                sampleDB.close();
            }
        }
        return true;
    }

    /**
     * Changes only Description, trimmed or empty when null, on every row of this Cid with that
     * account number. Because isOther is not filtered, an own account with that number is changed
     * too. The count of changed rows is ignored, so true also covers a number that matched
     * nothing.
     */
    public static boolean UpdateOtherAccount(Context context, OtherAccount customer) {
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            ContentValues cv = new ContentValues();
            if (customer.getDescription() != null)
                cv.put("Description", customer.getDescription().trim());
            else
                cv.put("Description", "");

            // CONFLICT_IGNORE leaves a row unchanged when the update would break a constraint,
            // again without an exception.
            sampleDB.updateWithOnConflict("tblAccount", cv, "Cid=? AND AccountNumber=?", new String[]{Login.getCustomer().getCid(), customer.getAccountNumber()}, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception ex) {
            return false;
        } finally {
            if (sampleDB != null && sampleDB.isOpen()) sampleDB.close();
        }
        return true;
    }

    /**
     * Adds one saved entry with the bank code the caller set. That code decides whether later
     * reads list it with the DALRIBEX entries or the other-bank entries. A null account number
     * throws at trim and gives false.
     */
    public static boolean InsertOtherAccount(Context context, OtherAccount otherAccount) {
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            ContentValues cv = new ContentValues();
            cv.put("Cid", Login.getCustomer().getCid());
            // Unlike the bulk writers, this method trims the account number, so " 123 " and "123"
            // are stored the same way.
            cv.put("AccountNumber", otherAccount.getAccountNumber().trim());
            if (otherAccount.getDescription() != null)
                cv.put("Description", otherAccount.getDescription().trim());
            else
                cv.put("Description", "");
            if (otherAccount.getName() != null)
                cv.put("FirstName", otherAccount.getName().trim());
            else
                cv.put("FirstName", "");
            if (otherAccount.getFamily() != null)
                cv.put("LastName", otherAccount.getFamily().trim());
            else
                cv.put("LastName", "");
            cv.put("AccountTypeCode", otherAccount.getAccountTypeCode());
            cv.put("BankCBICode", otherAccount.getBankCbiCode());
            cv.put("isOther", "true");

            // The insert result is discarded. With CONFLICT_IGNORE, a skipped duplicate still
            // leads to a true result.
            sampleDB.insertWithOnConflict("tblAccount", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception ex) {
            return false;
        } finally {
            if (sampleDB != null && sampleDB.isOpen()) {
                sampleDB.close();
            }
        }
        return true;
    }

    /**
     * Deletes every row of this Cid with that number, whatever its isOther flag or bank code, so
     * an own account with the same number goes too. True only means no exception was thrown, and
     * deleting zero rows also returns true.
     */
    public static boolean RemoveOtherAccount(Context context, String accountNumber) {
        SQLiteDatabase sampleDB = null;
        try {
            sampleDB = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            sampleDB.delete("tblAccount", " Cid = ? AND  AccountNumber = ?", new String[]{Login.getCustomer().getCid(), accountNumber});
        } catch (Exception ex) {
            return false;
        } finally {
            if (sampleDB != null && sampleDB.isOpen()) {
                sampleDB.close();
            }
        }
        return true;
    }

}
