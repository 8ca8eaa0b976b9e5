/*
 * Checks license keys and keeps an encoded install date for a trial period. dateString hides the
 * current YYMMDD date among random digits, and the extract helpers read it back, so daysRemaining
 * can compare a stored install date with today. The public isKeyValid stores the product character
 * in shared static state and then hands the key to the private overload. That overload checks the
 * key's layout, a version tag and two checksums, and returns VALID_KEY or INVALID_KEY.
 */
package valnovo;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class KeyValidator {
	public static final int VALID_KEY = 0;
	public static final int INVALID_KEY = 1;
	public static final int EXPIRED_KEY = 2;
	/**
	 * Length of a dateString result: one offset digit, eighteen random digits and the six-digit
	 * date, 1 + 18 + 6 = 25.
	 */
	private static final int nDateLength = 25;
	private static final int nKeyLength = 16;
	private static final int nSegments = 4;
	private static final int nSegmentLength = nKeyLength / nSegments;

	private static final String sAlphaChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String sNumChars = "0123456789";
	private static final String sAlphaNumChars = sAlphaChars+sNumChars;

	// Product IDs for NLVM (string position 2)
	public static final char PK_ENGLISH = 'B';
	public static final char PK_SPANISH = 'C';
	public static final char PK_FRENCH = 'D';
	public static final char PK_CHINESE = 'E';
	public static final char PK_ARABIC = 'F';
	public static final char PK_ENGLISH_SPANISH = 'G';
	public static final char PK_ENGLISH_FRENCH = 'H';
	public static final char PK_ENGLISH_CHINESE = 'J';
	public static final char PK_ENGLISH_ARABIC = 'K';
	public static final char PK_MULTI = 'L';

	/**
	 * Set by the public isKeyValid on each call and read by the private overload, so the private
	 * one depends on running after it.
	 */
	private static char cProductID = 0;
	private static final String sCurrentProduct = "3XS";

	/**
	 * Counts a 7-day period from the install date, and returns 0 for a null or wrongly sized
	 * string or when the dates lie further apart than adjacent months. Example: installed on day
	 * 3, checked on day 5 of the same month, gives 7 - (5 - 3) = 5.
	 */
	public static int daysRemaining(String sEncodedInstallDate) {
		if (sEncodedInstallDate == null || sEncodedInstallDate.length() != nDateLength) {
			return 0;
		}

		// see if we've expired
		int nInstallYear = extractYear(sEncodedInstallDate);
		int nInstallMonth = extractMonth(sEncodedInstallDate);
		int nInstallDay = extractDay(sEncodedInstallDate);
		String sCurrentDate = dateString();
		int nCurrentYear = extractYear(sCurrentDate);
		int nCurrentMonth = extractMonth(sCurrentDate);
		int nCurrentDay = extractDay(sCurrentDate);
		if (nCurrentYear == nInstallYear) {
			if (nInstallMonth == nCurrentMonth) {
				return 7 - (nCurrentDay - nInstallDay);
			} else if (nCurrentMonth == nInstallMonth + 1) {
				return 7 - (31 - nInstallDay) - nCurrentDay;
			}
			return 0;
		} else if (nCurrentYear == nInstallYear + 1 && nInstallMonth == 12 && nCurrentMonth == 1) {
			return 7 - (31 - nInstallDay) - nCurrentDay;
		}
		return 0;
	}

	private static boolean isChar(char c) {
		if (sAlphaChars.indexOf(c) != -1) {
			return true;
		}
		return false;
	}

	private static boolean isNum(char c) {
		if (intFor(c) != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Gives a digit's value 0..9, or -1 for any non-digit, which isNum relies on.
	 */
	private static int intFor(char c) {
		return sNumChars.indexOf(c);
	}

	// the first digit of an encoded date gives the offset of the YYMMDD block
	private static int extractYear(String sDate) {
		// Example: a first digit of 3 puts the year at characters 3 and 4, the month at 5 and 6
		// and the day at 7 and 8.
		int nOffset = intFor(sDate.charAt(0));
		return (10 * intFor(sDate.charAt(nOffset)) + intFor(sDate.charAt(nOffset + 1)));
	}

	private static int extractMonth(String sDate) {
		int nOffset = intFor(sDate.charAt(0));
		return (10 * intFor(sDate.charAt(nOffset + 2)) + intFor(sDate.charAt(nOffset + 3)));
	}

	private static int extractDay(String sDate) {
		int nOffset = intFor(sDate.charAt(0));
		return (10 * intFor(sDate.charAt(nOffset + 4)) + intFor(sDate.charAt(nOffset + 5)));
	}

	/**
	 * Expects exactly 16 characters. Positions 0, 2, 4 and 6 must be digits 0..7, each naming one
	 * trailing position 8..15 whose digit is counted. Positions 1, 3, 5 and 7 supply letters, and
	 * the first of them must be cProductID or PK_MULTI.
	 */
	private static int isKeyValid(String sKey) {
		// sanity checking
		if (sKey == null || sKey.length() != nKeyLength) {
			return INVALID_KEY;
		}

		// Upper-casing lets lower-case input pass the letter and product checks.
		char[] acKey = sKey.toUpperCase().toCharArray();

		// build a packet of information
		String sIndices = "";
		int[] anIndices = new int[nSegments];
		for (int nIndex = 0; nIndex < nSegments; nIndex++) {
			char c = acKey[nIndex * 2];
			// The limit nSegments * 2 = 8 keeps nSegments * 2 + index inside the 16-character key.
			if (!isNum(c) || intFor(c) >= nSegments * 2) {
				return INVALID_KEY;
			}
			sIndices += c;
			anIndices[nIndex] = intFor(c);
		}
		String sChars = "";
		int nCharSum = 0;
		String sCharValues = "";
		for (int nIndex = 0; nIndex < nSegments; nIndex++) {
			char c = acKey[nIndex * 2 + 1];
			// is the product character valid?
			if (nIndex == 0 && (c != cProductID && c != PK_MULTI)) {
				return INVALID_KEY;
			}
			// Only letters add to the letter sum, valued by their position in sAlphaNumChars (A =
			// 0, Z = 25); digits at odd positions are skipped.
			if (isChar(c)) {
				sChars += c;
				int v = sAlphaNumChars.indexOf(c);
				sCharValues += v + ",";
				nCharSum += v;
			}
		}
		String sValues = "";
		int[] anValues = new int[nSegments];
		int nSum = 0;
		// Marks trailing positions not named by an index digit; repeated index digits leave more
		// positions unmarked.
		boolean[] abNonCounters = new boolean[nSegments * 2];
		for (int nIndex = 0; nIndex < abNonCounters.length; nIndex++) {
			abNonCounters[nIndex] = true;
		}
		for (int nIndex = 0; nIndex < nSegments; nIndex++) {
			char c = acKey[nSegments * 2 + anIndices[nIndex]];
			abNonCounters[anIndices[nIndex]] = false;
			sValues += c;
			if (!isNum(c)) {
				return INVALID_KEY;
			}
			int v = intFor(c);
			anValues[nIndex] = v;
			nSum += v;
		}
		// what version do you need to be?
		String sSpecifiedVersion = "";
		// The first three unmarked trailing characters, in order, form the version string that
		// must equal sCurrentProduct.
		for (int nDigit = 0; (sSpecifiedVersion.length() < 3) && (nDigit < abNonCounters.length); nDigit++) {
			if (abNonCounters[nDigit]) {
				sSpecifiedVersion += acKey[nSegments * 2 + nDigit];
			}
		}
		if (!sCurrentProduct.equals(sSpecifiedVersion)) {
			return INVALID_KEY;
		}
		// now we have all of the information we need
		boolean bValid = ((nSum % 7) == 0) && ((nCharSum % 23) == 0);
		return (bValid ? VALID_KEY : INVALID_KEY);
	}

	public static int isKeyValid(String sKey, char cSku) {
		// Stored before the length check so the private overload compares against this SKU.
		cProductID = cSku;

		// Keys shorter than 16 are refused here; longer ones fail the private overload's
		// exact-length check.
		if (sKey == null || sKey.length() < nKeyLength) {
			return INVALID_KEY;
		} else {
			return isKeyValid(sKey);
		}
	}

	private static String getDate() {
		GregorianCalendar gc = new GregorianCalendar();
		// Year is taken relative to 2000; Calendar.MONTH is zero-based, hence the + 1.
		int nYear = gc.get(Calendar.YEAR) - 2000;
		int nMonth = gc.get(Calendar.MONTH) + 1;
		int nDay = gc.get(Calendar.DATE);
		// Values below 10 get a leading zero, so month 5 becomes "05" and each part fills two
		// characters.
		String sYear = (nYear < 10) ? "0" + nYear : "" + nYear;
		String sMonth = (nMonth < 10) ? "0" + nMonth : "" + nMonth;
		String sDay = (nDay < 10) ? "0" + nDay : "" + nDay;
		return sYear + sMonth + sDay;
	}

	// embeds the current YYMMDD date among random digits, at the offset
	// given by the first digit
	public static String dateString() {
		String sDate = getDate();
		// A start digit of 1..9 keeps position 0 for itself; the loop fills positions 1..19,
		// putting the six date characters at index nStartDigit, for 25 characters in all.
		int nStartDigit = randomInt(9) + 1;
		String sDateString = "" + nStartDigit;
		for (int nIndex = 1; nIndex < 20; nIndex++) {
			if (nIndex == nStartDigit) {
				sDateString += sDate;
			} else {
				sDateString += randomDigit();
			}
		}
		return sDateString;
	}

	private static int randomInt(int nCeiling) {
		// Yields 0..nCeiling-1, since Math.random stays below 1.
		return (int) Math.floor(Math.random() * nCeiling);
	}

	private static int randomDigit() {
		return randomInt(10);
	}

	public static void main(String[] args) {
		System.out.println(KeyValidator.dateString().length());
	}

}
