package org.dalribex.Controller.Common;

import static org.junit.Assert.assertTrue;

import org.dalribex.Phone;
import org.dalribex.Controller.Setting.ChangeKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J1, and the README's start command: SplasherForm shows, then Login, which on a device with no
 * key goes on to activation.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        phone.launch(SplasherForm.class);
        phone.waitFor(ChangeKey.class, 5);
        for (String screen : phone.history) System.out.println("screen: " + screen);
        assertTrue(phone.history.get(1).startsWith("Login"));
    }
}
