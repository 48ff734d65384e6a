/*
 * Checks ValidationManager's format rules for CIDs and passwords with plain JUnit and no
 * Robolectric runner.
 */
package org.dalribex.Service.BLL;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input formats Login, FirstLogin, ForceChangeCID and the settings screens rest on. */
public class ValidationManagerTest {
    @Test
    public void loginFieldsTakeEnglishTextWithoutSpaces() {
        assertTrue(ValidationManager.isValidCIDFormat("ALI12345"));
        // A space or non-Latin letters fail the CID format, while symbols such as $ pass the
        // password format.
        assertFalse(ValidationManager.isValidCIDFormat("ALI 12345"));
        assertFalse(ValidationManager.isValidCIDFormat("علی"));
        assertTrue(ValidationManager.isValidPassFormat("Pa$s1"));
        assertFalse(ValidationManager.isValidPassFormat("Pass 1"));
        assertFalse(ValidationManager.isValidEnglishFormat("رمز"));
    }

    @Test
    public void complexityNeedsEightCharactersAndForAPasswordALetterAndADigit() {
        assertTrue(ValidationManager.isValidComplexityCIDFormat("SARA2024"));
        assertFalse(ValidationManager.isValidComplexityCIDFormat("SARA"));
        // Eight or more characters are not enough for a CID: the underscore makes SARA_2024 fail.
        assertFalse(ValidationManager.isValidComplexityCIDFormat("SARA_2024"));
        assertTrue(ValidationManager.isValidComplexityPassFormat("Pass@1234"));
        // Password complexity fails with letters only, with digits only, or with fewer than eight
        // characters, and null gives false rather than an exception.
        assertFalse(ValidationManager.isValidComplexityPassFormat("Password"));
        assertFalse(ValidationManager.isValidComplexityPassFormat("12345678"));
        assertFalse(ValidationManager.isValidComplexityPassFormat("Pa1"));
        assertFalse(ValidationManager.isValidComplexityPassFormat(null));
    }
}
