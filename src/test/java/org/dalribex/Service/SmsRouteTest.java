package org.dalribex.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bank.Bank;
import bank.SmsGateway;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Phone;
import org.dalribex.Service.BLL.CommunicationPlatform;
import org.dalribex.Service.BLL.KeyManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: activation and login over SMS, through SmsSender, the SMS gateway and BinarySmsReceiver. */
@RunWith(RobolectricTestRunner.class)
public class SmsRouteTest {
    Bank bank;
    Phone phone = new Phone();

    @Before
    public void startBank() throws Exception {
        bank = new Bank().start();
        phone.gateway = new SmsGateway(bank);
        CommunicationPlatform.setPlatform(phone.app, Platform.SMS);
    }

    @After
    public void stopBank() {
        bank.stop();
    }

    @Test
    public void activationAndLoginRunOverSms() throws Exception {
        phone.login("ALI12345", "Pass1234");
        assertTrue(phone.toString(), phone.screen instanceof MainMenuAct);
        assertEquals(bank.deviceKeys.get(Phone.IMSI), KeyManager.getKey(phone.app));
        assertEquals(2, phone.gateway.delivered);
    }
}
