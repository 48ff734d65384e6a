CREATE TABLE IF NOT EXISTS tblAccount (Cid TEXT, AccountNumber TEXT, Description TEXT, FirstName TEXT, LastName TEXT, AccountTypeCode TEXT, BankCBICode TEXT, isOther TEXT, UNIQUE (Cid, AccountNumber, isOther));
CREATE TABLE IF NOT EXISTS tblCard (Cid TEXT, CardNumber TEXT, FirstName TEXT, LastName TEXT, Description TEXT, BankCBICode TEXT, isOther TEXT, UNIQUE (Cid, CardNumber, isOther));
CREATE TABLE IF NOT EXISTS tblMessages (ID TEXT PRIMARY KEY, Cid TEXT, MessageText TEXT, InsertDate TEXT, IsReaded TEXT);
CREATE TABLE IF NOT EXISTS tblReminder (ID INTEGER PRIMARY KEY AUTOINCREMENT, Cid TEXT, ReminderDate TEXT, Title TEXT, Content TEXT);
