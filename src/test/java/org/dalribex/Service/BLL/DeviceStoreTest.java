/*
 * Checks the values that KeyManager, SimManager and CommunicationPlatform store for the app, with
 * Phone supplying a SIM that has a known subscriber id.
 */
package org.dalribex.Service.BLL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.dalribex.Model.Enumes.Platform;
import org.dalribex.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What KeyManager, SimManager and CommunicationPlatform keep on the device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStoreTest {
    /**
     * A new Phone for each test gives the SIM its subscriber id and grants the permissions before
     * any store is read.
     */
    Phone phone = new Phone();

    @Test
    public void keyAndSimAreKeptUntilRemoved() {
        assertNull(KeyManager.getKey(phone.app));
        assertTrue(SimManager.isChangedIMSI(phone.app));
        // A non-ASCII character in the key checks that it comes back unchanged.
        KeyManager.setKey(phone.app, "k\u00e9y-0123456789ab");
        // Storing the SIM's current subscriber id makes isChangedIMSI false; with nothing stored
        // it reports true.
        SimManager.setIMSIToSP(phone.app);
        assertEquals("k\u00e9y-0123456789ab", KeyManager.getKey(phone.app));
        assertFalse(SimManager.isChangedIMSI(phone.app));
        // RemoveAllKeys clears the stored subscriber id as well as the key, so the SIM counts as
        // changed again.
        KeyManager.RemoveAllKeys(phone.app);
        assertNull(KeyManager.getKey(phone.app));
        assertTrue(SimManager.isChangedIMSI(phone.app));
    }

    @Test
    public void platformIsUnsetUntilChosen() {
        assertFalse(CommunicationPlatform.HasPlatformKey(phone.app));
        assertEquals(Platform.NULL, CommunicationPlatform.getPlatform(phone.app));
        CommunicationPlatform.setPlatform(phone.app, Platform.SMS);
        assertTrue(CommunicationPlatform.HasPlatformKey(phone.app));
        assertEquals(Platform.SMS, CommunicationPlatform.getPlatform(phone.app));
    }
}
