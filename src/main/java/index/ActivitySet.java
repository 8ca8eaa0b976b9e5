/*
 * Holds one activity number and the grade and topic classifications read for it, in the order they
 * were added.
 */
package index;

import java.util.Vector;

public class ActivitySet
{
   int activityNumber;
   Vector classifications;

   public ActivitySet(int activityNumber)
   {
      classifications= new Vector();
      this.activityNumber= activityNumber;
   }

   public void addClassification(Classification classify)
   {
      classifications.addElement(classify);
   }
}
