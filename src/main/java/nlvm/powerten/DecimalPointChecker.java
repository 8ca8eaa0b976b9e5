package nlvm.powerten;

/**
 * An interface that supplies the checkDecimalPoint() method.
*/
public interface DecimalPointChecker {

  /**
   * The applet implements this to judge the decimal point position picked on the digit row.
   */
  public void checkDecimalPoint();

}
