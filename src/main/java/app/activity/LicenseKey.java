package app.activity;

import java.util.Calendar;
import java.util.GregorianCalendar;

// utility for license keys

public class LicenseKey
{
    public final static int KIND_NONE = 0;
    public final static int KIND_LONG = 1;
    public final static int KIND_FOR = 2;


    private static final int KEY_LENGTH = 25;
    private static final int MIN_KEY_LENGTH = 16;
    private static final int GROUP_COUNT = 4;
    private static final int BLOCK_COUNT = GROUP_COUNT;

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String DIGITS = "0123456789";
    private static final String ALPHANUMERIC = LETTERS + DIGITS;

    public static final char LETTER_B = 'B';
    public static final char LETTER_C = 'C';
    public static final char LETTER_D = 'D';
    public static final char LETTER_E = 'E';
    public static final char LETTER_F = 'F';
    public static final char LETTER_G = 'G';
    public static final char LETTER_H = 'H';
    public static final char LETTER_J = 'J';
    public static final char LETTER_K = 'K';
    public static final char LETTER_L = 'L';

    private static char caseMarker = '\0';


    // fixed sequence expected in the unused check positions
    private static final String CHECK_SEQUENCE = "3XS";

    // The first digit determines the position of the first pair of digits



    public static int computeRemaining(String key)
    {
        // Returns the days left out of 60 for a key made by generateKey. Only 25-character keys
        // count; any other length gives 0.
        if (key == null || key.length() != KEY_LENGTH)
            return 0;

        // get date
        int keyPosition = parseFirstPair(key);
        int keyMonth = parseSecondPair(key);
        int keyDayOfMonth = parseThirdPair(key);

        // Today's date is read through a freshly generated key, so both dates are parsed the same
        // way.
        String date = generateKey();
        int occurrencePosition = parseFirstPair(date);
        int occurrenceMonth = parseSecondPair(date);
        int occurrenceDayOfMonth = parseThirdPair(date);

        // if same year
        if (occurrencePosition == keyPosition)
        {
            // if same month
            if (keyMonth == occurrenceMonth)
            {
                // Same month: key day 5 and today day 20 give 60 - 15 = 45.
                return 60 - (occurrenceDayOfMonth - keyDayOfMonth);
            }
            // if month ahead
            else if (occurrenceMonth == keyMonth+1)
            {
                // Every month is counted as 31 days: key day 25 and today day 10 of the next month
                // give 60 - 6 - 10 = 44.
                return 60 - (31 - keyDayOfMonth) - occurrenceDayOfMonth;
            }
            // otherwise expired
            else
            {
                return 0;
            }
        }
        // if December of the key's year to January of the next
        else if (occurrencePosition == keyPosition+1 &&
                keyMonth == 12 && occurrenceMonth == 1)
        {
            // The year rollover uses the same 31-day rule as the next-month case.
            return 60 - (31 - keyDayOfMonth) - occurrenceDayOfMonth;
        }
        else
        {
            return 0; // otherwise expired
        }
    }

    private static boolean isLetter(char c)
    {
        int idx = LETTERS.indexOf(c);

        return (idx == -1) ? false : true;
    }

    private static boolean isDigit(char c)
    {
        return (digitValue(c) == -1) ? false : true;
    }

    // return the value, or -1 if not a valid digit
    private static int digitValue(char c)
    {
        return DIGITS.indexOf(c);
    }

    /**
     * The first digit is the offset where the six-digit date begins; this pair is the two-digit
     * year. E.g. "371240315..." has offset 3, year 24, month 03 and day 15.
     */
    private static int parseFirstPair(String key)
    {
        // this gives a value from 1 to 9
        int pos = digitValue(key.charAt(0));
        int n = 10*digitValue(key.charAt(pos)) + digitValue(key.charAt(pos+1));

        return n;
    }

    private static int parseSecondPair(String key)
    {
        // this gives a value from 1 to 9
        int pos = digitValue(key.charAt(0));
        int n = 10*digitValue(key.charAt(pos+2)) + digitValue(key.charAt(pos+3));

        return n;
    }

    private static int parseThirdPair(String key)
    {
        // this gives a value from 1 to 9
        int pos = digitValue(key.charAt(0));
        int n = 10*digitValue(key.charAt(pos+4)) + digitValue(key.charAt(pos+5));

        return n;
    }


    /**
     * Checks the digits, letters and check sequence of a key.
     * Returns 0 if the key is valid, 1 otherwise.
     */
    private static int checkKeyChecksum(String key)
    {
        // Only exactly 16 characters pass, even though validateKey lets longer keys through.
        if (key == null || key.length() != MIN_KEY_LENGTH)
        {
            return 1;
        }

        int digitTotal = 0;
        int cvTotal = 0;
        // Upper-casing lets lower-case letters pass the letter checks.
        key = key.toUpperCase();
        char[] chars = key.toCharArray();
        char ch = '\0';

        String linePosStr = "";
        String cvLetterStr = "";
        String cvListStr = "";

        // check that there are four digits at the even positions
        int[] linePos = new int[BLOCK_COUNT];
        for (int i = 0; i < GROUP_COUNT; i++)
        {
            // Characters 0, 2, 4 and 6 must be digits; each one picks a position in the tail
            // starting at index 8.
            ch = chars[i*2];
            if (isDigit(ch))
            {
                linePosStr += ch;
                linePos[i] = digitValue(ch);
            }
        else
            {
                return 1;
            }
        }

        // sum the letters following each of the digits
        for (int i = 0; i < GROUP_COUNT; i++)
        {
            ch = chars[i*2 + 1];
            // The first letter must be the marker passed to validateKey or LETTER_L. At the other
            // odd positions a non-letter is skipped rather than rejected, and it adds nothing to
            // the sum.
            if (i == 0 && ch != caseMarker && ch != LETTER_L)
                return 1;

            if (isLetter(ch))
            {
                cvLetterStr += ch;
                // Letters count from A = 0 through Z = 25.
                int val = ALPHANUMERIC.indexOf(ch);
                cvListStr += val;
                cvListStr += ",";
                cvTotal += val;
            }
        }

        // find the four digits
        String chkListStr = "";
        int[] checkValues = new int[4];
        boolean[] available = {true, true, true, true, true, true, true, true};
        for (int i = 0; i < BLOCK_COUNT; i++)
        {
            // A repeated position digit reads the same tail character twice.
            ch = chars[8+linePos[i]];
            available[linePos[i]] = false;
            chkListStr += ch;

            if (!isDigit(ch))
            {
                return 1;
            }
            else
            {
                int val = digitValue(ch);
                checkValues[i] = val;
                digitTotal += val;
            }
        }

        // make sure the CHECK_SEQUENCE is there in the available characters, in the right order
        String endStr = "";
        // The first three tail characters not picked above, in index order, must spell
        // CHECK_SEQUENCE.
        for (int i = 0; endStr.length() < CHECK_SEQUENCE.length() && i < available.length ; i++)
        {
            if (available[i])
            {
                endStr += chars[8+i];
            }
        }

        if (!CHECK_SEQUENCE.equals(endStr))
            return 1;

        // For example, check digits 3, 4, 0, 0 (sum 7) and letters L, M, A, A (11 + 12 = 23) pass
        // both sums.
        boolean digitSum = (digitTotal % 7) == 0 ? true : false;
        boolean alphaSum = (cvTotal % 23) == 0 ? true : false;

        return (digitSum && alphaSum) ? 0 : 1;
    }



    // returns 0 for a valid key, 1 otherwise
    public static int validateKey(String key, char chEmpty)
    {
        // the char accepted as the first letter, besides LETTER_L
        caseMarker = chEmpty;

        // If length is less than the min, then it's not a key
        if (key == null || key.length() < MIN_KEY_LENGTH)
        {
            return 1;
        }

        // caseMarker is static and is set just above, so it holds the marker of the most recent
        // call.
        return checkKeyChecksum(key);
    }


    private static String currentDateCode()
    {
        Calendar cal = new GregorianCalendar();

        // The year, month and day are each two digits, zero-padded, e.g. "240315".
        int year = cal.get(Calendar.YEAR) - 2000;
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        String yearCode = year < 10 ? ("0" + year) : ("" + year);
        String monthCode = month < 10 ? ("0" + month) : ("" + month);
        String dayCode = day < 10 ? ("0" + day) : ("" + day);

        return yearCode + monthCode + dayCode;
    }

    public static String generateKey()
    {
        String date = currentDateCode();
        // The offset, 1 to 9, is both the first character and the index where the date starts. 1 +
        // 18 random digits + 6 date digits gives 25 characters, matching KEY_LENGTH.
        int offset = randomBelow(9) + 1;
        String key = "" + offset;
        for (int i = 1; i < 20; i++)
        {
            if (i == offset)
                key += date;
            else
                key += randomDigit();
        }

        return key;
    }

    private static int randomBelow(int maxValue)
    {
        return (int) Math.floor(Math.random()*maxValue);
    }

    private static int randomDigit()
    {
        return randomBelow(10);
    }


    public static void main(String[] args)
    {
        String neoKey = generateKey();
        System.out.println(neoKey.length());
    }
}
