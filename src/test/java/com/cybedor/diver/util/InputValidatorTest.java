/*
 * Pins InputValidator's rules by example. These cover which mobile numbers and emails pass as
 * accounts, how isInvalid treats an account, password length and spaces, bracketed face codes with
 * a three-digit number, and whitespace-only text counting as empty.
 */
package com.cybedor.diver.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputValidatorTest {

    @Test
    public void accountsAreMobileNumbersOrEmails() {
        // An 11-digit number starting with 13 passes, while one starting with 12 or having only 10
        // digits fails.
        assertTrue(InputValidator.isMobileNumber("13800138000"));
        assertFalse(InputValidator.isMobileNumber("12800138000"));
        assertFalse(InputValidator.isMobileNumber("1380013800"));
        assertTrue(InputValidator.isEmail("diver@mail.example.com"));
        assertFalse(InputValidator.isEmail("diver@"));
        assertFalse(InputValidator.isInvalidEmail("a.b@c.org"));
        // A mobile number is not invalid, while plain "diver", neither a number nor an email, is.
        assertFalse(InputValidator.isInvalid("13800138000"));
        assertTrue(InputValidator.isInvalid("diver"));
    }

    @Test
    public void passwordsAndFaceCodes() {
        // Six characters pass and five fail. A space fails even when the text is seven characters
        // long.
        assertTrue(InputValidator.isValidPassword("abc123"));
        assertFalse(InputValidator.isValidPassword("abc12"));
        assertFalse(InputValidator.isValidPassword("abc 123"));
        // The code inside the brackets needs three digits: 012 passes and 12 does not.
        assertTrue(InputValidator.isFaceCode("[emoji_012]"));
        assertFalse(InputValidator.isFaceCode("[emoji_12]"));
        assertTrue(InputValidator.isEmpty("  "));
    }
}
