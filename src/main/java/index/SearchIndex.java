/*
 * Maps lowercase keywords to the workspaces tagged with them and keeps every workspace in load
 * order. getResults answers a request by copying the matching list into its query. getFiles
 * returns all workspaces for a full listing.
 */
package index;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SearchIndex
{
   /**
    * Keyword to a Vector of workspaces, each workspace object at most once per keyword.
    */
   Hashtable keywordMap= new Hashtable();
   Vector files= new Vector();

   public SearchIndex()
   {
   }

   public void addKeyword(String kword, Workspace value)
   {
      Vector values;

      values= (Vector) keywordMap.get(kword);

      if (values == null)
         values= new Vector();

      // indexOf compares with equals, so registering the same workspace twice under one keyword
      // lists it once.
      if (values.indexOf(value) == -1)
         values.addElement(value);

      // Needed for a newly created list; for an existing one it replaces the entry with itself.
      keywordMap.put(kword, values);
   }

   public void addFile(Workspace file)
   {
      files.addElement(file);
   }

   public void printKeywords()
   {
      Enumeration keywords;
      String line;

      // Splits the Hashtable text form on commas and prints only the pieces containing "=". A
      // keyword mapped to two workspaces yields pieces like "k=[w1" and "w2]", and only the first
      // is printed.
      keywords= splitList(keywordMap.toString(), ',', 1).elements();
      while (keywords.hasMoreElements())
      {
         line= (String) keywords.nextElement();
         if (line.indexOf("=") != -1)
            System.out.println(line);
      }
   }

   public void fillResults(Query query)
   {
      Vector values;

      switch (query.kind)
      {
         case Query.KEYWORD :
            values= (Vector) keywordMap.get(query.key);
            if (values != null)
               query.results= (Vector) values.clone();
            break;
      }
   }

   public Enumeration getFiles()
   {
      return files.elements();
   }

   // Splits on delim, trimming spaces; keeps items of at least minLength chars.
   private Vector splitList(String list, char delim, int minLength)
   {
      Vector items= new Vector();
      int start, end, length;

      if (list != null)
      {
         length= list.length();
         start= 0;

         while (start < length)
         {
            while (start < length && list.charAt(start) == ' ')
               start++;
            if (start == length)
               break;

            end= list.indexOf(delim, start);
            if (end == -1)
               end= length;

            // Trims trailing spaces but always keeps at least the first character.
            while (end > start + 1 && list.charAt(end - 1) == ' ')
               end--;
            if (end - start >= minLength)
               items.addElement(list.substring(start, end));

            // Moves past the delimiter; when end is the string length, this ends the loop.
            start= end + 1;
         }
      }

      return items;
   }

   public Enumeration getResults(SearchRequest req)
   {
      Vector refs;
      Query query;

      query= req.query;

      fillResults(query);
      refs= query.results;
      // null means the keyword was not in the index.
      if (refs == null)
         return null;

      return refs.elements();
   }
}
