/*
 * Reads and changes rows of tblMessages in the database named by EncryptedConstants.encodedValue1.
 * Each method opens its own connection, does one query or change, and closes the connection in a
 * finally block, so no connection is kept between calls. Listing, counting and clearing are
 * limited to Login.getCustomer()'s Cid, while marking read and removing by ID are not. The read
 * flag is stored as the text "true" or "false". Failures are swallowed and turned into an empty
 * result, zero or false.
 */
package org.dalribex.Model.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.dalribex.Controller.Common.Login;
import org.dalribex.Model.Entity.Message;
import org.dalribex.Model.Entity.Messages;

import unnamed.EncryptedConstants;

public class MessagesDB {

    public static Messages GetAll(Context context) {

        Cursor cursor = null;
        // The list is created up front so callers get an empty list, not null, when the query
        // fails or finds nothing.
        Messages messages = new Messages();
        messages.setMessageList(new ArrayList<Message>());
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            // The customer id is joined straight into the SQL text, e.g. 42 gives "where Cid=42";
            // if Login.getCustomer() returns null the call throws here and the empty list is
            // returned.
            cursor = sqLiteDatabase.rawQuery("select * from tblMessages where Cid=" + Login.getCustomer().getCid(), null);

            if (cursor.moveToFirst()) {
                do {
                    Message message = new Message();
                    // String.valueOf on a null column value yields the text "null", so absent
                    // fields come back as that word rather than as null.
                    message.setId(String.valueOf(cursor.getString(cursor.getColumnIndex("ID"))));
                    message.setCid(String.valueOf(cursor.getString(cursor.getColumnIndex("Cid"))));
                    message.setMessageText(String.valueOf(cursor.getString(cursor.getColumnIndex("MessageText"))));
                    message.setInsertDate(String.valueOf(cursor.getString(cursor.getColumnIndex("InsertDate"))));
                    // Only the exact text "true" marks a message read; "false", null and any other
                    // value count as unread.
                    if (String.valueOf(cursor.getString(cursor.getColumnIndex("IsReaded"))).equals("true")) {
                        message.setReaded(true);
                    } else {
                        message.setReaded(false);
                    }

                    messages.getMessageList().add(message);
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

        return messages;
    }

    public static boolean InsertMessage(Context context, Message message) {

        SQLiteDatabase sqLiteDatabase = null;
        boolean output = true;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            ContentValues values = new ContentValues();
            // The caller's ID is stored as given, while IsReaded is forced to "false" so every new
            // message starts unread.
            values.put("ID", message.getId());
            values.put("Cid", message.getCid());
            values.put("MessageText", message.getMessageText());
            values.put("InsertDate", message.getInsertDate());
            values.put("IsReaded", "false");

            // With CONFLICT_IGNORE, a row rejected by a constraint is skipped without an
            // exception, so the method still returns true.
            sqLiteDatabase.insertWithOnConflict("tblMessages", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } catch (Exception ex) {
            output = false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return output;
    }

    public static boolean ReadMessage(Context context, String messageID) {

        boolean output = true;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            ContentValues values = new ContentValues();
            values.put("IsReaded", "true");
            // Matches on ID alone, whatever the customer, and returns true even when no row has
            // that ID.
            sqLiteDatabase.updateWithOnConflict("tblMessages", values, " ID = ? ", new String[]{messageID}, SQLiteDatabase.CONFLICT_IGNORE);

        } catch (Exception ex) {
            output = false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return output;
    }

    public static boolean RemoveAllMessage(Context context) {

        SQLiteDatabase sqLiteDatabase = null;
        boolean output = true;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // Deletes only the logged-in customer's messages; rows of other customers stay.
            sqLiteDatabase.delete("tblMessages", " Cid = ?", new String[]{Login.getCustomer().getCid()});
        } catch (Exception ex) {
            output = false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return output;
    }

    public static boolean RemoveMessage(Context context, Integer messageID) {

        SQLiteDatabase sqLiteDatabase = null;
        boolean output = true;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // A null messageID throws on toString, which the catch turns into false.
            sqLiteDatabase.delete("tblMessages", " ID = ?", new String[]{messageID.toString()});
        } catch (Exception ex) {
            output = false;
        } finally {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return output;
    }

    public static int UnReadedCount(Context context) {

        Cursor cursor = null;
        int count = 0;
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);

            // Rows are counted by stepping the cursor, so the count equals the number of this
            // customer's rows whose IsReaded is exactly 'false'; e.g. three such rows give 3.
            cursor = sqLiteDatabase.rawQuery("select * from tblMessages where Cid=" + Login.getCustomer().getCid() + " AND IsReaded = 'false' ", null);
            if (cursor.moveToFirst()) {
                do {
                    count++;
                }
                while (cursor.moveToNext());
            } else {
                // Zero also stands when the query throws, as count keeps its initial value.
                count = 0;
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

        return count;
    }
}
