/*
 * Checks the code lookups of the general enums. Every ErrorCode must resolve back to itself by its
 * code and have a description, and sampled codes of other enums must map to the expected
 * constants. Unknown and null codes must give null, and neither error codes nor service codes may
 * repeat. Service types must find their parent and group, and country lookups between CountryType
 * and CountryID must land on the matching country. The tests share no state and can run in any
 * order.
 */
package general.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import general.enums.cbi.CountryType;
import general.enums.cbi.sayah.AccountStatus;
import general.enums.cbi.sayah.AccountType;
import general.exceptions.ExceptionType;
import general.utils.IbanConvertor.IbanFormat;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class EnumLookupTest {

    @Test
    public void codesResolveToTheirConstants() {
        assertEquals(Integer.valueOf(0), ErrorCode.SUCCESSFUL.getCode());
        // Round trip through both lookups: each must return the very constant, so if two constants
        // shared a code, one of them would fail here.
        for (ErrorCode e : ErrorCode.values()) {
            assertSame(e, ErrorCode.getErrorCode(e.getCode()));
            assertSame(e, ErrorCode.getEnum(e.getCode()));
            // The constant's name is the failure message, so an empty description names its own
            // constant.
            assertTrue(e.name(), e.getDesc().length() > 0);
        }
        assertSame(AccountType.OTHER, AccountType.getAccountType(0));
        assertSame(AccountType.YEK_SALE, AccountType.getAccountType(6));
        assertSame(AccountStatus.FAAL, AccountStatus.getAccountStatus(1));
        assertSame(GateType.MOBILE, GateType.getGateType(6));
        assertSame(ExceptionType.DATABASE, ExceptionType.getGateType(1));
        assertSame(IbanFormat.NUMERIC_FORMAT, IbanFormat.getIbanFormat(3));
        assertSame(BankID.DALRIBEX, BankID.getBankIDByCbiCode("015"));
    }

    @Test
    public void unknownAndNullCodesGiveNull() {
        // A negative code and a null code must both come back as null rather than throw.
        assertNull(ErrorCode.getErrorCode(-1));
        assertNull(ErrorCode.getErrorCode(null));
        assertNull(AccountType.getAccountType(99));
        assertNull(AccountStatus.getAccountStatus(17));
        assertNull(GateType.getGateType(null));
        assertNull(IbanFormat.getIbanFormat(4));
        // 1 is a valid code for ExceptionType above but not for ServiceType, so each enum is
        // looked up only among its own codes.
        assertNull(ServiceType.getServiceType(1));
    }

    @Test
    public void errorAndServiceCodesAreDistinct() {
        // One set serves both enums and is cleared between them, so an error code may equal a
        // service code. Only a repeat within one enum fails, because add returns false and the
        // message names the second constant with that code.
        Set<Integer> codes = new HashSet<Integer>();
        for (ErrorCode e : ErrorCode.values()) {
            assertTrue(e.name(), codes.add(e.getCode()));
        }
        codes.clear();
        for (ServiceType t : ServiceType.values()) {
            assertTrue(t.name(), codes.add(t.getCode()));
        }
    }

    /** A type's parent is the code rounded down to 10000, with its own group. */
    @Test
    public void serviceTypeParentsAndGroups() {
        // GET_AMOUNT is its own parent. A child can sit in a different group from its parent: the
        // create type is FINANCIAL while its profile parent is NON_FINANCIAL.
        assertSame(ServiceType.GET_AMOUNT, ServiceType.getParent(ServiceType.GET_AMOUNT));
        assertSame(ServiceType.ONLINE_SMS_PROFILE, ServiceType.getParent(ServiceType.ONLINE_SMS_PROFILE_CREATE));
        assertSame(ServiceGroup.FINANCIAL, ServiceType.ONLINE_SMS_PROFILE_CREATE.getServiceGroup());
        assertSame(ServiceGroup.NON_FINANCIAL, ServiceType.ONLINE_SMS_PROFILE.getServiceGroup());
        // For UD the second argument picks the description: a top-up operator's code gives
        // SHARZH_TELEPHONE, while "1" gives GHOBOOZ_MOTEFARREGHEH. AB accepts a null second
        // argument.
        assertSame(TransactionDescription.SHARZH_TELEPHONE,
                BillType.UD.getTransactionDescriptionCode(9, String.valueOf(MobileTopUpType.IRANCELL.getCode())));
        assertSame(TransactionDescription.GHOBOOZ_MOTEFARREGHEH, BillType.UD.getTransactionDescriptionCode(9, "1"));
        assertSame(TransactionDescription.GHABZ_AB, BillType.AB.getTransactionDescriptionCode(1, null));
    }

    /**
     * A country's CountryID code finds that country, not one declared earlier with a copied code
     * or a group; a description finds its own country.
     */
    @Test
    public void countryTypeLookupByCountryIdCode() {
        // Codes are read from CountryID rather than written out, so the test follows any change to
        // them. The last line checks the other direction, from a description to a CountryID.
        assertSame(CountryType.SERBIA, CountryType.getCountryIDByCbiCode(CountryID.SERBIA.getCode()));
        assertSame(CountryType.AMERICAN_SAMOA, CountryType.getCountryIDByCbiCode(CountryID.AMERICAN_SAMOA.getCode()));
        assertSame(CountryType.SOUTH_AFRICA, CountryType.getCountryIDByCbiCode(CountryID.SOUTH_AFRICA.getCode()));
        assertSame(CountryID.VIRGIN_ISLANDS_USA, CountryID.getCountryIDByDescription(CountryType.VIRGIN_ISLANDS_USA.getDescription()));
    }
}
