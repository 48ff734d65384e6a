/*
 * JUnit runs startBank before and stopBank after every test, so anything a test changes in
 * bank.data is gone for the next one.
 */
package org.dalribex;

import bank.Bank;

import org.junit.After;
import org.junit.Before;

/** A test against the bank stand-in: each test gets a new bank on loopback and a new phone. */
public abstract class BankTest {
    protected Bank bank;
    protected Phone phone = new Phone();

    @Before
    public void startBank() throws Exception {
        bank = new Bank().start();
    }

    @After
    public void stopBank() {
        bank.stop();
    }
}
