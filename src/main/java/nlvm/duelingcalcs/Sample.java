package nlvm.duelingcalcs;

/**
 * A data struct for storing sample points
 *
 */
public class Sample
{
  /**
   * These are screen y coordinates already scaled by GraphPanel.addSample: y1 for the 9-digit side
   * and y2 for the 8-digit side.
   */
  int y1, y2;

  public Sample(int y1, int y2)
  {
    this.y1 = y1;
    this.y2 = y2;
  }
}
