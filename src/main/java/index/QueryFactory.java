/*
 * Wraps a search term in a single keyword query and its request.
 */
package index;

public class QueryFactory
{
   public SearchRequest create(String term)
   {
      Query query;

      query= new Query(term);

      return new SearchRequest(term, query);
   }
}
