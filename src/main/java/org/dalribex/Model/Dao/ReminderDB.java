/*
 * Reads and changes rows of tblReminder in the database named by EncryptedConstants.encodedValue1,
 * mapping each row to a Reminder with its ID, Cid, ReminderDate, Title and Content. Each method
 * opens a connection, runs one statement and closes everything in finally. Most lookups and
 * removals are scoped to Login.getCustomer()'s Cid, but GetAllUsers, RemoveReminderByID and
 * SelectWithID span every customer. Errors are swallowed: lists come back empty, single lookups
 * null and changes false.
 */
package org.dalribex.Model.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Entity.Reminder;

import unnamed.EncryptedConstants;

public class ReminderDB {

    public static List<Reminder> GetAll(Context context) {

        Cursor cursor = null;
        // Created before the query so that a failure or no match yields an empty list, not null.
        List<Reminder> reminderList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // ReminderDate is sorted as stored text in descending order, so this matches time
            // order only when the stored format sorts that way, e.g. year first.
            cursor = sqLiteDatabase.rawQuery("select * from tblReminder where Cid=" + Login.getCustomer().getCid() + " order by " + "ReminderDate" + " Desc", null);

            if (cursor.moveToFirst()) {
                do {
                    Reminder _model = new Reminder();
                    // getColumnIndex returns -1 for an absent column and reading index -1 throws;
                    // the catch then returns whatever rows were collected so far.
                    _model.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    _model.setCid(cursor.getString(cursor.getColumnIndex("Cid")));
                    _model.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                    _model.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    _model.setContent(cursor.getString(cursor.getColumnIndex("Content")));

                    reminderList.add(_model);
                }
                while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return reminderList;
    }

    public static List<Reminder> GetAllUsers(Context context) {

        Cursor cursor = null;
        List<Reminder> reminderList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // Same mapping as GetAll but with no Cid filter, so reminders of all customers are
            // returned, latest date text first.
            cursor = sqLiteDatabase.rawQuery("select * from tblReminder order by " + "ReminderDate" + " Desc", null);

            if (cursor.moveToFirst()) {
                do {
                    Reminder _model = new Reminder();
                    _model.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    _model.setCid(cursor.getString(cursor.getColumnIndex("Cid")));
                    _model.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                    _model.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    _model.setContent(cursor.getString(cursor.getColumnIndex("Content")));

                    reminderList.add(_model);
                }
                while (cursor.moveToNext());
            }

        } catch (Exception e) {

        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return reminderList;
    }

    public static boolean InsertReminder(Context context, Reminder _model) {

        SQLiteDatabase sqLiteDatabase = null;
        boolean output = true;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            ContentValues values = new ContentValues();
            // Cid comes from the logged-in customer, not from _model, and ID is left out so the
            // table definition supplies it.
            values.put("Cid", Login.getCustomer().getCid());
            values.put("ReminderDate", _model.getReminderDate());
            // trim on a null title or content throws, and the catch reports false without
            // inserting anything.
            values.put("Title", _model.getTitle().trim());
            values.put("Content", _model.getContent().trim());
            // CONFLICT_IGNORE skips a row that a constraint rejects without throwing, so true is
            // returned even then.
            sqLiteDatabase.insertWithOnConflict("tblReminder", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception ex) {
            output = false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return output;
    }

    public static boolean RemoveReminderByDate(Context context, String reminderToDelete) {

        SQLiteDatabase sqLiteDatabase = null;
        boolean output = true;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // Removes every reminder of this customer whose ReminderDate equals the given text
            // exactly, so two reminders on the same date both go.
            sqLiteDatabase.delete("tblReminder", "Cid=? AND ReminderDate=?", new String[]{Login.getCustomer().getCid(), reminderToDelete});
        } catch (Exception ex) {
            output = false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return output;
    }

    public static boolean RemoveReminderByID(Context context, String reminderToDelete) {

        SQLiteDatabase sqLiteDatabase = null;
        boolean output = true;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // Deletes by ID alone, across customers; true is returned even when no row matches.
            sqLiteDatabase.delete("tblReminder", "ID=? ", new String[]{reminderToDelete});
        } catch (Exception ex) {
            output = false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return output;
    }

    public static Reminder SelectWithDate(Context context, String reminderDate) {

        Cursor cursor = null;
        Reminder _model = null;
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // LIKE makes '%' and '_' in reminderDate act as wildcards. Only the first matching row
            // is mapped, so with several matches the one returned depends on the row order SQLite
            // yields.
            cursor = sqLiteDatabase.rawQuery("select * from tblReminder where Cid =" + Login.getCustomer().getCid() + " And ReminderDate Like ?", new String[]{reminderDate});

            if (cursor.moveToFirst()) {
                _model = new Reminder();
                _model.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                _model.setCid(cursor.getString(cursor.getColumnIndex("Cid")));
                _model.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                _model.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                _model.setContent(cursor.getString(cursor.getColumnIndex("Content")));
            }

        } catch (Exception e) {

        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        // Null means either no match or a failure; callers can't tell the two apart.
        return _model;
    }

    public static Reminder SelectWithID(Context context, String reminderID) {

        Cursor cursor = null;
        Reminder _model = null;
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // Looks up by bound ID without a Cid filter, so any customer's reminder can be
            // returned.
            cursor = sqLiteDatabase.rawQuery("select * from tblReminder where ID = ?", new String[]{reminderID});

            if (cursor.moveToFirst()) {
                _model = new Reminder();
                _model.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                _model.setCid(cursor.getString(cursor.getColumnIndex("Cid")));
                _model.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                _model.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                _model.setContent(cursor.getString(cursor.getColumnIndex("Content")));
            }

        } catch (Exception e) {

        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        // Null when no row has that ID or when the query failed.
        return _model;
    }
}
