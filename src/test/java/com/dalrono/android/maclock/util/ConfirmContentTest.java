/*
 * Plain JUnit checks, with no Android runtime, of ConfirmContent's format rules for account
 * fields: email address, phone number, password and nickname. Each test pairs accepted inputs with
 * rejected ones just past the length or character-set limits.
 */
package com.dalrono.android.maclock.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The account fields' format rules: the register name, the password and the nickname. */
public class ConfirmContentTest {

	@Test
	public void email() {
		assertTrue(ConfirmContent.isEmail("li.ming@mail.example"));
		assertTrue(ConfirmContent.isEmail("a_b-1@x.example.cn"));
		assertFalse(ConfirmContent.isEmail(""));
		assertFalse(ConfirmContent.isEmail("li.ming"));
		// A domain with no dot is rejected.
		assertFalse(ConfirmContent.isEmail("li@ming"));
		assertFalse(ConfirmContent.isEmail("@mail.example"));
		assertFalse(ConfirmContent.isEmail("li ming@mail.example"));
	}

	@Test
	public void phoneNumber() {
		assertTrue(ConfirmContent.isPhoneNumberVaild("13800138000"));
		assertTrue(ConfirmContent.isPhoneNumberVaild("18912345678"));
		// Ten digits here and twelve on the next line bracket the eleven the valid numbers have.
		assertFalse(ConfirmContent.isPhoneNumberVaild("1380013800"));
		assertFalse(ConfirmContent.isPhoneNumberVaild("138001380001"));
		// Right length, but it starts with 2 rather than 1.
		assertFalse(ConfirmContent.isPhoneNumberVaild("23800138000"));
		assertFalse(ConfirmContent.isPhoneNumberVaild("1380013800a"));
		assertFalse(ConfirmContent.isPhoneNumberVaild(""));
	}

	@Test
	public void passwordIsSixToSixteenLettersOrDigits() {
		assertTrue(ConfirmContent.isRelativeMessage("abc123"));
		assertTrue(ConfirmContent.isRelativeMessage("ABCdef1234567890"));
		// Five characters here and seventeen on the next line bracket the allowed 6 to 16.
		assertFalse(ConfirmContent.isRelativeMessage("abc12"));
		assertFalse(ConfirmContent.isRelativeMessage("ABCdef12345678901"));
		assertFalse(ConfirmContent.isRelativeMessage("abc 123"));
		assertFalse(ConfirmContent.isRelativeMessage("abc_123"));
		// Six Han characters meet the length rule but fail the character set.
		assertFalse(ConfirmContent.isRelativeMessage("密码密码密码"));
	}

	@Test
	public void nicknameIsOneToFiftyHanLettersDigitsOrUnderscores() {
		assertTrue(ConfirmContent.isRelativeNicheng("小明"));
		assertTrue(ConfirmContent.isRelativeNicheng("Ming_2"));
		// new char[50] holds fifty '\0' characters, and replace turns each into '钟', giving
		// exactly the 50-character upper bound. The 51-character string below fails.
		assertTrue(ConfirmContent.isRelativeNicheng(new String(new char[50]).replace('\0', '钟')));
		assertFalse(ConfirmContent.isRelativeNicheng(new String(new char[51]).replace('\0', '钟')));
		assertFalse(ConfirmContent.isRelativeNicheng(""));
		// A space, quotes or a comma each make a nickname invalid.
		assertFalse(ConfirmContent.isRelativeNicheng("a b"));
		assertFalse(ConfirmContent.isRelativeNicheng("say \"hi\""));
		assertFalse(ConfirmContent.isRelativeNicheng("a,b"));
	}
}
