/*
 * Prepares the app's local SQLite database. It stores the database name setting in the shared
 * EncryptedConstants.encodedValue1 field, opens or creates the database under the decoded name,
 * runs the schema asset, then runs four further statements. The methods in MessagesDB and
 * ReminderDB open the database through that same field, so they depend on it having been set as
 * this method sets it. Success is reported only as a boolean.
 */
package org.dalribex.Model.Dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Scanner;

import org.dalribex.R;

import unnamed.EncryptedConstants;

public class CommonDB {

    public static boolean createDataBaseAndTables(Context context) {

        boolean output = false;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // This build lacks the key that reads the hidden database name and table statements:
            // the shipped name setting and schema (assets/schema.sql) stand for them, and the
            // hidden statements below then fail.
            EncryptedConstants.encodedValue1 = context.getString(R.string.databaseName);
            // OPEN_READWRITE with openOrCreateDatabase creates the file when it is absent, so a
            // first run and later runs take the same path.
            sqLiteDatabase = context.openOrCreateDatabase(AESFunction.decBase64Hiding(EncryptedConstants.encodedValue1), SQLiteDatabase.OPEN_READWRITE, null);
            // The asset is split purely on ';', so a statement in it can't hold a semicolon inside
            // a literal without being cut in two.
            Scanner schema = new Scanner(context.getAssets().open("schema.sql"), "UTF-8").useDelimiter(";");
            while (schema.hasNext()) {
                String statement = schema.next().trim();
                // Trimming and skipping blank pieces drops the whitespace left after the final
                // semicolon, which would otherwise reach execSQL as an empty statement.
                if (!statement.isEmpty()) sqLiteDatabase.execSQL(statement);
            }
            sqLiteDatabase.execSQL(AESFunction.decBase64Hiding(
                    "Kt9PjNjL1b9cQOdXgGU0iJvIvTaHHmts1f09/HgQnBDCJPrCcPinidvbl+tTsd7bartzXkLl3MB0\n" +
                            "btrd9UFjl559NgAw2fsjjdPX2Tj7elTyAxqvhCQQnUjBk2OI+2QkAIhlTr4YICWDG/3jkCN2Kc+v\n" +
                            "VtQlwJXNUw/KgmfwzWbKNhSH6Vt7iuW1se8RJoIBPN0ZT/i7er5COJ24ULBfTmAgRbS3/tHJSI4v\n" +
                            "YgGI9tRDM04auPrYtQ1vCaveL+cdoFk3aiqV2TPNUFkhszlUNzcFsubYrleYgO+jH/noJF+/hA7m\n" +
                            "Pw1MV4XhqQeEiCZB"));
            sqLiteDatabase.execSQL(AESFunction.decBase64Hiding(
                    "Kt9PjNjL1b9cQOdXgGU0iAKo2/4952uD1LhSu4qOojlvLOXYQ0PSziBIgpi1cJ1wEFl3pMID9lQQ\n" +
                            "rrbxwx0cex4rBCHvHEchTYyQOy8Mo/JKTToOoaLQo2/A9q7mjM+6Lkj8s3WPlZQnNFlFiGZon/xE\n" +
                            "xTB1qVIKsZ2HEBm+lvsDyjKzH86EkK9JN+S7Wzb2AuCYN13ICIYgWw0tMhu7bllxI9b0Lb9IJmqh\n" +
                            "TSXG/JJOwoUdYsGyuYcNtEBk3KwL"));
            sqLiteDatabase.execSQL(AESFunction.decBase64Hiding(
                    "Kt9PjNjL1b9cQOdXgGU0iBiMJ6E8gGkxngg6nPsqwkAOVeY8Wj9jIrtERvqX/NWJBLAVVV5UeAf0\n" +
                            "JsLgjJyrAhLG5ZuykyKqlPEoRLUydZlePmV7pA5C8EXFYNFGhdGoT7tuFO+iOdlaWVjfPXQNxPmb\n" +
                            "JeA9vY/Hq9jq7lF7CzyfNIxWXQfVoPl7wT5McbOPQBo+676bMyGI7TzB4UZyRA=="));
            sqLiteDatabase.execSQL(AESFunction.decBase64Hiding(
                    "Kt9PjNjL1b9cQOdXgGU0iJsQzDZPWJIA3MSiBcEVnHdGzSCzmBFtMFRONE5sKyTZiRY0r2WOV0jS\n" +
                            "d10ZLLN2Ct5sbUFGg3Fb1RrEmpORW+l4sLOIPXVaOBL/pEqhmsWEhAahiOHrJDv5/X/kVnbjMvE1\n" +
                            "HOtvegngqH2yWHsIFpc="));

            // Reached only when every statement above ran; any exception skips this line and
            // leaves the result false.
            output = true;
        } catch (Exception ex) {

        } finally {
            // The database is still null when opening threw, hence the check before closing.
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }

        return output;
    }
}
