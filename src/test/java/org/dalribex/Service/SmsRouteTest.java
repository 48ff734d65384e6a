package org.dalribex.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.widget.RadioGroup;

import bank.Data;
import bank.SmsGateway;
import general.enums.ErrorCode;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.dalribex.Controller.Account.AccAct;
import org.dalribex.Controller.Account.AccBalAct;
import org.dalribex.Controller.Bill.BillConfirm;
import org.dalribex.Controller.Bill.BillPayType;
import org.dalribex.Controller.Bill.ManualBill;
import org.dalribex.Controller.Charge.ChargeAmount;
import org.dalribex.Controller.Charge.ChargeConfirm;
import org.dalribex.Controller.Charge.ChargeType;
import org.dalribex.Controller.Charge.ChargeView;
import org.dalribex.Controller.Charge.Pay;
import org.dalribex.Controller.Common.DownloadNewVersion;
import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Controller.Transfer.AccToAccTransfer;
import org.dalribex.Controller.Transfer.AccToAccTransferConfirm;
import org.dalribex.Controller.Transfer.AccTransferMenu;
import org.dalribex.Controller.Transfer.PayaTransfer;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.BankTest;
import org.dalribex.Phone;
import org.dalribex.R;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionType;

/**
 * Activation, login, a balance, a transfer, a top-up and a bill over SMS, through SmsSender,
 * the SMS gateway and BinarySmsReceiver; then the joining of reply parts and the reply branches.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsRouteTest extends BankTest {
    /**
     * ALI starts at 5,000,000 and SARA at 2,500,000, as the transfer and top-up assertions show:
     * 5,000,000 − 1,000,000 = 4,000,000 and 2,500,000 + 1,000,000 = 3,500,000.
     */
    static final String ALI = "0101234567001", SARA = "0105555555001";

    @Before
    public void useSms() throws Exception {
        // Each test gets a new gateway, so its codes list starts empty and the full-list
        // assertions such as "[01, 02]" count only this test's texts.
        phone.gateway = new SmsGateway(bank);
        // Sends requests as texts instead of by another platform; without this the gateway would
        // receive nothing.
        CommunicationPlatform.setPlatform(phone.app, Platform.SMS);
    }

    @After
    public void clearUnanswered() {
        // pump reads whatever multipart text the SmsManager shadow last recorded, so a text no
        // reply came for is cleared here rather than left in the shadow.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams(); // a text left unanswered
    }

    @Test
    public void activationAndLoginRunOverSms() throws Exception {
        phone.login("ALI12345", "Pass1234");
        assertTrue(phone.toString(), phone.screen instanceof MainMenuAct);
        // The key the app stored must equal the one the bank recorded for this IMSI, which shows
        // activation's reply carried the key.
        assertEquals(bank.deviceKeys.get(Phone.IMSI), KeyManager.getKey(phone.app));
        assertEquals("[01, 02]", phone.gateway.codes.toString());
    }

    @Test
    public void balanceRunsOverSms() throws Exception {
        Pay.account(phone, "0101234567002");
        Pay.row(phone, 0);
        Activity shown = phone.waitFor(AccBalAct.class, 20);
        String texts = Phone.texts(shown).toString();
        assertTrue(phone.toString(), shown instanceof AccBalAct);
        assertTrue(texts, texts.contains("12,000,000") && texts.contains("11,500,000"));
        // Login's 01 and 02 come first, then 03 from choosing the account and 11 from the balance
        // request.
        assertEquals("[01, 02, 03, 11]", phone.gateway.codes.toString());
    }

    @Test
    public void accountToAccountTransferRunsOverSms() throws Exception {
        Pay.account(phone, ALI);
        Pay.row(phone, 2);
        phone.waitFor(AccTransferMenu.class, 5);
        Pay.row(phone, 0);
        phone.waitFor(AccToAccTransfer.class, 5);
        phone.type(R.id.toAccNum, SARA);
        phone.type(R.id.txtTransAmount, "1000000");
        phone.click(R.id.btnNextLevel);
        assertTrue(phone.toString(), phone.waitFor(AccToAccTransferConfirm.class, 20) instanceof AccToAccTransferConfirm);
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.btnNextLevel);
        String said = Pay.said(phone);
        assertTrue(phone + said, said.contains(phone.app.getString(R.string.transDescSuccess)));
        assertEquals(4000000, bank.data.account(ALI).balance);
        assertEquals(3500000, bank.data.account(SARA).balance);
        // Only the last two texts are checked, the one sent when the amount is entered and the one
        // sent when the password is confirmed, because the earlier codes come from login and
        // account choice.
        assertEquals("[20, 13]", last(2));
    }

    @Test
    public void topUpRunsOverSms() throws Exception {
        Pay.account(phone, ALI);
        Pay.row(phone, 4);
        assertTrue(phone.toString(), phone.waitFor(ChargeType.class, 20) instanceof ChargeType);
        ((RadioGroup) phone.screen.findViewById(R.id.radioGroup)).check(2);
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeAmount.class, 5);
        ((RadioGroup) phone.screen.findViewById(R.id.radioGroup)).check(2);
        phone.click(R.id.btnNext);
        phone.waitFor(ChargeConfirm.class, 5);
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.btnChargeConfirm);
        assertTrue(phone.toString(), phone.waitFor(ChargeView.class, 20) instanceof ChargeView);
        // The newest charge record is the one this purchase made; its amount and pin are what the
        // balance and the shown text must match.
        Data.ChargeBought bought = bank.data.charges.get(bank.data.charges.size() - 1);
        assertEquals(5000000 - bought.amount, bank.data.account(ALI).balance);
        assertTrue(Pay.shown(phone), Pay.shown(phone).contains(bought.pin));
        assertEquals("[19, 15]", last(2));
    }

    @Test
    public void billPaymentRunsOverSms() throws Exception {
        Pay.account(phone, "0101234567002");
        Pay.row(phone, 3);
        phone.waitFor(BillPayType.class, 5);
        phone.click(R.id.btnNext);
        phone.waitFor(ManualBill.class, 5);
        phone.type(R.id.txtBillID, "1234567800118");
        phone.type(R.id.txtPayID, "12050806");
        phone.type(R.id.txtAmount, "120000");
        phone.click(R.id.btnNext);
        assertTrue(phone.toString(), phone.waitFor(BillConfirm.class, 20) instanceof BillConfirm);
        phone.type(R.id.txtPass, "4321");
        phone.click(R.id.billConfirm);
        // Payment goes ahead only after the confirmation dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String said = Pay.said(phone);
        Data.BillPaid paid = bank.data.bills.get(bank.data.bills.size() - 1);
        assertTrue(phone + said, said.contains(phone.app.getString(R.string.billDescSuccess)) && said.contains("" + paid.docNumber));
        // 12,000,000 − 120,000 = 11,880,000 is left after the bill.
        assertEquals(12000000 - 120000, bank.data.account("0101234567002").balance);
        assertEquals("[12]", last(1));
    }

    /** The service digits of the last texts the bank answered by SMS. */
    String last(int n) {
        // Takes the tail of codes, so with [01, 02, 03, 20, 13] and n = 2 it gives "[20, 13]"; an
        // n above the list size throws.
        return phone.gateway.codes.subList(phone.gateway.codes.size() - n, phone.gateway.codes.size()).toString();
    }

    /** Delivers one data SMS part: reference, count, index, then the bytes. */
    void part(int reference, int count, int index, byte[] data) {
        // The three values are cast to bytes and placed ahead of the data in a PDU from the bank's
        // number.
        SmsGateway.broadcast(phone.app, new Object[] {SmsGateway.pdu(new byte[] {(byte) reference, (byte) count, (byte) index}, data)});
    }

    @Test
    public void partsAreJoinedInIndexOrderForTheScreenSmsTypeNames() throws Exception {
        BinarySmsReceiver.smsType = ActionType.PayaTransfer;
        BinarySmsReceiver.waitFor(AccToAccTransfer.class);
        // waitFor leaves smsType at None, so the routing asserted below does not depend on the
        // value set just before.
        assertEquals(ActionType.None, BinarySmsReceiver.smsType);
        // Both fields are cleared so the null checks see only this test's delivery.
        PayaTransfer.response = AccToAccTransfer.response = null;
        // The 31-byte reply is split at 10 and 20 into parts of 10, 10 and 11 bytes, then sent in
        // the index order 3, 1, 2.
        byte[] reply = "{\"a\":\"00\",\"c\":\"0@1;10;20000;x\"}".getBytes(StandardCharsets.UTF_8);
        part(7, 3, 3, Arrays.copyOfRange(reply, 20, reply.length));
        part(7, 3, 1, Arrays.copyOfRange(reply, 0, 10));
        assertNull(PayaTransfer.response);
        // With two of three parts held, the screen shows a progress text instead of a response.
        assertEquals("دریافت بخش 2 از 3", PayaTransfer.smsString);
        part(7, 3, 2, Arrays.copyOfRange(reply, 10, 20));
        // Once index 2 arrives, the parts are joined as 1, 2, 3 and the body of "c" is complete.
        assertEquals("0@1;10;20000;x", PayaTransfer.response.getBodyStr());
        assertNull(AccToAccTransfer.response);
    }

    @Test
    public void malformedMessagesAndMessagesFromAnotherNumberAreDropped() throws Exception {
        BinarySmsReceiver.waitFor(AccAct.class);
        AccAct.response = null;
        // Each reference differs from the others, so a rejected part cannot be joined with a later
        // one.
        SmsGateway.broadcast(phone.app, new Object[] {SmsGateway.pdu(new byte[0], new byte[] {1, 1})}); // no part header
        part(8, 2, 3, "{\"a\":\"00\"}".getBytes(StandardCharsets.UTF_8)); // index past the count
        part(9, 1, 1, "not a reply".getBytes(StandardCharsets.UTF_8));
        SmsGateway.broadcast(phone.app, new Object[] {SmsGateway.pdu("9999", new byte[] {11, 1, 1},
                "{\"a\":\"00\"}".getBytes(StandardCharsets.UTF_8))}); // not from the bank's number
        // None of the four malformed or foreign messages may reach the screen.
        assertNull(AccAct.response);
        part(10, 1, 1, "{\"a\":\"09\"}".getBytes(StandardCharsets.UTF_8));
        // A well-formed single part still gets through after the drops and keeps its "09" status.
        assertEquals("09", AccAct.response.getStatus());
    }

    @Test
    public void aRefusalOverSmsShowsItsMessageAndAnOldVersionIsSentToTheDownload() throws Exception {
        Pay.account(phone, "0101234567002");
        // The owner changes after the account is chosen, so the balance request that follows is
        // refused with the ownership error.
        bank.data.account("0101234567002").owner = 1003;
        Pay.row(phone, 0);
        String said = Pay.said(phone);
        assertTrue(said, said.contains(ErrorCode.ACCOUNT_NOT_BELONGS_TO_CUSTOMER.getDesc()));
        phone.closeDialog();
        // Setting the bank's version to 99 makes the next reply send the app to the download
        // screen.
        bank.data.version = 99;
        Pay.row(phone, 0);
        assertTrue(phone.toString(), phone.waitFor(DownloadNewVersion.class, 10) instanceof DownloadNewVersion);
    }

    @Test
    public void anUnansweredSmsTimesOut() throws Exception {
        AccAct account = Pay.account(phone, "0101234567002");
        // With no gateway the sent text is never answered.
        phone.gateway = null; // the bank never answers
        Pay.row(phone, 0);
        Field timeOut = AccAct.class.getDeclaredField("smsTimeOut");
        timeOut.setAccessible(true);
        // The private countdown is shortened through reflection after the request is sent, so the
        // timeout dialog appears within the wait.
        timeOut.setInt(account, 2);
        assertTrue(phone.waitForDialog(10).contains(phone.app.getString(R.string.smsTimeOut)));
    }
}
