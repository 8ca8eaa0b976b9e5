/*
 * A keyword query for one key; SearchIndex.fillResults stores the matching workspaces in results.
 */
package index;

import java.util.Vector;

public class Query
{
   final static int KEYWORD= 1;

   int kind= KEYWORD;
   Query parent;
   Query alternate;
   String key;
   Vector results;

   public Query(String key)
   {
      this.key= key;
   }
}
