/*
 * Checks that KeyValidator.dateString gives 25 digits whose leading digit, 1 to 9, is the index
 * where today's yyMMdd date starts. Also checks that isKeyValid returns INVALID_KEY for a
 * 16-letter key and for a short one.
 */
package valnovo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;

class KeyValidatorTest {

	@Test
	void dateStringHidesTodayAtTheOffsetOfItsFirstDigit() {
		String s = KeyValidator.dateString();
		assertTrue(s.matches("[1-9][0-9]{24}"), s);
		// For example, a leading '4' means the date fills indexes 4 to 9.
		int offset = s.charAt(0) - '0';
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")), s.substring(offset, offset + 6));
	}

	@Test
	void isKeyValidRejectsBadKeys() {
		assertEquals(KeyValidator.INVALID_KEY, KeyValidator.isKeyValid("ABCDEFGHIJKLMNOP", KeyValidator.PK_ENGLISH));
		assertEquals(KeyValidator.INVALID_KEY, KeyValidator.isKeyValid("0B0B", KeyValidator.PK_ENGLISH));
	}
}
