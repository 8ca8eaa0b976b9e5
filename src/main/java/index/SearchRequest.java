/*
 * Pairs a search term with the query built for it.
 */
package index;

public class SearchRequest
{
   String term;
   Query query;

   public SearchRequest(String term, Query query)
   {
      this.term= term;
      this.query= query;
   }
}
