package nlvm.cointoss;

import matti.util.MathUtil;

/**
 * Encapsulates the knowledge about a set of coin tosses : probability of a
 * head, number of tosses, number of heads, number of tails, length of longest
 * run of heads, length of longest run of tails.
 */

public class TossStatistics {
  /**
   * Counters start at zero; probHeads keeps its value across reset.
   */
  int total;
  int heads;
  int tails;
  int currentHeadRun;
  int currentTailRun;
  int longestHeadRun;
  int longestTailRun;
  double[] proportions = new double[2];
  double probHeads = 0.5;

  //-------------------------------------------------------------------------
  //  queries
  //-------------------------------------------------------------------------

  /** number of heads minus the expected number of heads */
  public int getChanceError() {
    // The expected count is truncated: 7 tosses at 0.5 expect 3, so 4 heads give an error of 1.
    return heads - (int) (total * probHeads);
  }

  /** proportions of the outcomes during tosses so far */
  public double[] getProportions() {
    // Returns the internal array, which is updated in place, so a holder of this reference sees
    // later tosses.
    return proportions;
  }

  /** number of heads in the series of tosses */
  public int getHeads() {
    return heads;
  }

  /** length of longest run of heads in the series of tosses */
  public int getLongestHeadRun() {
    return longestHeadRun;
  }

  /** length of longest run of tails in the series of tosses */
  public int getLongestTailRun() {
    return longestTailRun;
  }

  /** percentage of heads in the series of tosses, truncated */
  public int getPercentHeads() {
    // 2 heads of 3 tosses gives 66. With no tosses, 0 / 0.0 is NaN and the int cast yields 0.
    return (int) (heads * 100.0 / total);
  }

  /** return probability of getting a 'head' */

  public double getProbHeads() {
    return probHeads;
  }

  /** number of tails in the series of tosses */
  public int getTails() {
    return tails;
  }

  /** current number of tosses */
  public int getTotal() {
    return total;
  }

  //--------------------------------------------------------------------------
  //  operations
  //--------------------------------------------------------------------------

  /** reset statistics to start from zero */
  public void reset() {
    total = 0;
    heads = 0;
    tails = 0;
    currentHeadRun = 0;
    currentTailRun = 0;
    longestHeadRun = 0;
    longestTailRun = 0;
    // Cleared in place rather than replaced, so holders of the array returned by getProportions
    // stay in sync.
    proportions[0] = 0;
    proportions[1] = 0;
  }

  /** set the probability of getting a 'head' per toss */

  public void setProbHeads(double prob) {
    probHeads = prob;
  }

  /** simulate a coin toss and return the outcome, either H or T */
  public String tossCoin() {
    String result = "";
    double prob = MathUtil.random(0, 1);
    // A toss is heads when the drawn value is below probHeads, so a higher probHeads gives more
    // heads.
    if (prob < probHeads) {
      // The trailing space lets results be appended one after another.
      result = "H ";
      heads++;
      // A head ends any run of tails, and a tail ends any run of heads.
      currentTailRun = 0;
      currentHeadRun++;
      if (currentHeadRun > longestHeadRun) {
        longestHeadRun = currentHeadRun;
      }
    } else {
      result = "T ";
      tails++;
      currentHeadRun = 0;
      currentTailRun++;
      if (currentTailRun > longestTailRun) {
        longestTailRun = currentTailRun;
      }
    }
    total++;
    // Recomputed on every toss; the two proportions always add up to 1.
    proportions[0] = heads / ((double) total);
    proportions[1] = tails / ((double) total);

    return result;
  }

  /** create statistics starting from zero. */

  public TossStatistics() {
    super();
    reset();
  }
}
