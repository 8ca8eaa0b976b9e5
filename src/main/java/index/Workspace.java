/*
 * A named index entry holding its activity sets in the order the loader adds them.
 */
package index;

import java.util.Vector;

public class Workspace
{
   String name;
   Vector activitySets;

   public Workspace(String value)
   {
      activitySets= new Vector();
      name= value;
   }

   public void addActivitySet(ActivitySet actSet)
   {
      activitySets.addElement(actSet);
   }
}
