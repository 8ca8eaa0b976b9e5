/*
 * Produces random number pairs for sum and difference exercises, which callers read through
 * getFirstValue and getSecondValue. Each public generator keeps its own level, which indexes
 * DIGIT_LIMITS to choose how many digits to make, capped by digitCount. The level may step up
 * toward the last index after each call. Digits range from 0 to base-1 but are weighted by powers
 * of ten, so the decimal form of each value spells its digits in the chosen base.
 */
package nlvm.baseblock;

import matti.util.RandomUtil;

public class NumberGenerator
{
   /**
    * Separate levels for generateLeft, generatePair, advance, advanceRight and generateRandom; the
    * right and alternate levels start at 1.
    */
   private int leftLevel = 0;
   private int pairLevel = 0;
   private int level = 0;
   private int rightLevel = 1;
   private int altLevel = 1;
   private int digitCount = 4;
   private int firstValue;
   private int secondValue;
   private int limit;
   private int base = 10;
   /**
    * Digit count for each level, from 1 at level 0 up to 4 at level 5.
    */
   private static final int[] DIGIT_LIMITS = {1, 2, 3, 3, 3, 4};

   public int getBase()
   {
      return base;
   }

   public int getSecondValue()
   {
      return secondValue;
   }

   public int getLimit()
   {
      return limit;
   }

   public int getDigitCount()
   {
      return digitCount;
   }

   public int getFirstValue()
   {
      return firstValue;
   }

   public void generate(int level)
   {
      // Level 2 with digitCount 4 makes 3 digits.
      int count = Math.min(digitCount, DIGIT_LIMITS[level]);
      int value, value2;
      int power = 1;
      firstValue = 0;
      secondValue = 0;
      // Build both numbers digit by digit (only up to a limit).
      for (int i = 0; i < count; ++i)
      {
         // The lowest and highest digits of the first value are never 0.
         if (i == count - 1 || i == 0)
            value = randomInRange(1, base - 1);
         else
            value = randomInRange(0, base - 1);
         // The lowest digits always carry: in base 10, a value of 3 gives value2 from 7 to 9, so
         // the ones column sums to 10–12. The i == 0 test wins when count is 1.
         if (i == 0)
            value2 = randomInRange(base - value, base - 1);
         else if (i == digitCount - 1)
            value2 = randomInRange(0, Math.max(0, base - value - 2));
         else
            value2 = randomInRange(0, base - 1);
         firstValue += value * power;
         secondValue += value2 * power;
         power *= 10;
      }

      // Largest number with digitCount digits in this base.
      int maxLimit = base - 1;
      for (int i = 0; i < digitCount - 1; ++i)
         maxLimit = maxLimit * 10 + base - 1;

      // In base 10 with digitCount 4, first 8000 and second 3000 sum past 9999, so the second
      // value becomes 1999.
      if (firstValue + secondValue > maxLimit)
         secondValue = maxLimit - firstValue;
   }

   /** Generates a sum at the current level.
    * @param upDown true to go to the next level of the experience.
    */
   public void advance(boolean upDown)
   {
      // The level is read before the step, so the first call works at level 0.
      generate(level);
      if (upDown && level < DIGIT_LIMITS.length - 1)
         ++level;
   }

   /** Generates either a sum or a difference at the alternate level.
    */
   public void generateRandom(boolean upDown)
   {
      // A draw of 1 gives a sum and a draw of 2 gives a difference, both at altLevel.
      if (randomInRange(1, 2) == 1)
         generate(altLevel);
      else
         generateDifference(altLevel);
      if (upDown && altLevel < DIGIT_LIMITS.length - 1)
         ++altLevel;
   }

   /**
    * Generates only the first value.
    */
   public void generateLeft(boolean upDown)
   {
      int value;
      // secondValue keeps whatever the previous call left.
      int count = Math.min(digitCount, DIGIT_LIMITS[leftLevel]);
      int power = 1;
      firstValue = 0;
      for (int i = 0; i < count; ++i)
      {
         // Only the lowest digit is kept non-zero.
         value = randomInRange(i == 0 ? 1 : 0, base - 1);
         firstValue += value * power;
         power *= 10;
      }
      if (upDown && leftLevel < DIGIT_LIMITS.length - 1)
         ++leftLevel;
   }

   /**
    * Get a pair of numbers without any connection regarding their power or difference.
    */
   public void generatePair()
   {
      int count = Math.min(digitCount, DIGIT_LIMITS[pairLevel]);
      // These are small counts between 1 and count, not digit strings; pairLevel steps up on every
      // call.
      firstValue = randomInRange(1, count);
      secondValue = randomInRange(1, count);
      if (pairLevel < DIGIT_LIMITS.length - 1)
         ++pairLevel;
   }

   /**
    * Generates a pair whose second value is negative.
    */
   public void generateDifference(int level)
   {
      int value;
      int count = Math.min(digitCount, DIGIT_LIMITS[level]);
      int power = 1;
      firstValue = 0;
      secondValue = 0;
      for (int i = 0; i < count; ++i)
      {
         // The top digit of the first value is non-zero, and the second value's top digit is below
         // it.
         if (i == count - 1)
            value = randomInRange(1, base - 1);
         else
            value = randomInRange(0, i == 0 ? base - 2 : base - 1);
         int value2;
         if (i == count - 1)
            value2 = randomInRange(0, value - 1);
         else if (i == 0)
            value2 = randomInRange(value + 1, base - 1);
         else
            value2 = randomInRange(0, base - 1);
         firstValue += value * power;
         secondValue += value2 * power;
         power *= 10;
      }
      // In base 10 with two digits, first 64 and second 27 give a second value of -27.
      secondValue *= -1;
   }

   public void advanceRight(boolean upDown)
   {
      generateDifference(rightLevel);
      if (upDown && rightLevel < DIGIT_LIMITS.length - 1)
         ++rightLevel;
   }

   /** A random value between start and end.
    */
   private final int randomInRange(int start, int end)
   {
      return RandomUtil.randomInt(start, end);
   }

   public void setBase(int base)
   {
      this.base = base;
   }

   public void setLimit(int limit)
   {
      this.limit = limit;
   }

   public void setDigitCount(int digitCount)
   {
      this.digitCount = digitCount;
   }

   public NumberGenerator(int digitCount)
   {
      // The base stays 10 until setBase changes it.
      this.digitCount = digitCount;
   }
}
