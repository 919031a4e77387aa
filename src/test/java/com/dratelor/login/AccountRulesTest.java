package com.dratelor.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratelor.base.utils.PhoneFormatCheckUtils;
import com.dratelor.commons.RegularUtil;

import org.junit.Test;

/** The account rules the login, register and reset screens rest on. */
public class AccountRulesTest {

    @Test
    public void passwordNeedsSixToTwentyPrintableCharactersWithLettersAndDigits() {
        assertTrue(RegularUtil.checkUserPwd("abc123"));
        assertTrue(RegularUtil.checkUserPwd("Ab1!@#$%^&*()_+-=[]{"));   // 20, symbols allowed
        assertFalse(RegularUtil.checkUserPwd("ab123"));                  // 5
        assertFalse(RegularUtil.checkUserPwd("Ab1!@#$%^&*()_+-=[]{}"));  // 21
        assertFalse(RegularUtil.checkUserPwd("abcdefgh"));
        assertFalse(RegularUtil.checkUserPwd("12345678"));
        assertFalse(RegularUtil.checkUserPwd("abc 12345"));
        assertFalse(RegularUtil.checkUserPwd("abc12345\u00e9"));
        assertFalse(RegularUtil.checkUserPwd(null));
    }

    @Test
    public void phoneIsAnElevenDigitMobileNumber() {
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("13800000000"));
        assertTrue(PhoneFormatCheckUtils.isPhoneLegal("19912345678"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("12800000000"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("1380000000"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("138000000000"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("+8613800000000"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal("user@example.com"));
        assertFalse(PhoneFormatCheckUtils.isPhoneLegal(null));
    }
}
