/*
 * Answers search terms with HTML result pages, using one index and message set per locale.
 * addLocale selects or creates the current locale bundle, which loads its index and category names
 * lazily on first use. search URL-decodes the term, and writeResults emits a page framed by prefix
 * and postfix HTML files, listing each matching workspace with links for its grade and topic
 * categories. For the empty term, "*", "math" or "manipulative", search instead writes the full
 * listing to vmindex.html once and returns null.
 */
package index;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SearchPageWriter
{
   /**
    * Per-locale file paths, lazily loaded index and localized labels.
    */
   private class LocaleBundle
   {
      Locale locale;
      String indexPrefix;
      String pagePrefix;
      SearchIndex index;

      String searchResultsLabel;
      String nothingFoundLabel;
      String[] categoryNames;

      ResourceBundle messages;

      public LocaleBundle(Locale locale, String indexPrefix, String pagePrefix, ResourceBundle messages)
      {
         this.locale= locale;
         // Drops the first five characters, so "file:/docs/" becomes "/docs/". A prefix shorter
         // than five characters throws.
         this.indexPrefix= indexPrefix.substring(5);
         this.pagePrefix= pagePrefix.substring(5);
         this.messages= messages;
      }

      private void loadMessages()
      {
         int topicCount= 6;
         int gradeCount= 5;
         int categCount;

         // 6 topics times 5 grades gives 30 names stored topic by topic, so T2_G3 lands at (2 - 1)
         // * 5 + 3 - 1 = 7.
         categCount= topicCount * gradeCount;
         categoryNames= new String[categCount];

         try
         {
            searchResultsLabel= messages.getString("SEARCH_RESULTS");
            nothingFoundLabel= messages.getString("NOTHING_FOUND");
            int i= 0;
            for (int topic= 1; topic <= topicCount; topic++)
            {
               for (int grade= 1; grade <= gradeCount; grade++)
               {
                  String key= "CATEGNAME_T" + topic + "_G" + grade;
                  categoryNames[i++]= messages.getString(key);
               }
            }
         }
         catch (MissingResourceException err)
         {
            // A missing key leaves that name and all later ones null.
            System.out.println("Unable to load messages from resource bundle: " + err);
         }
      }

      public SearchIndex getIndex()
      {
         // A failed load leaves index null, so the next call tries the load again.
         if (index == null)
         {
            String fileName= indexPrefix + "nlvmindex.xml";
            index= IndexLoader.load(fileName);
            // Labels and category names are loaded only together with the index, so they stay null
            // until the first getIndex call.
            loadMessages();
         }

         return index;
      }
   }

   QueryFactory queryFactory= new QueryFactory();

   Vector localeBundles;
   LocaleBundle currentBundle;

   public void copyFileToStream(String fileName, PrintWriter writer)
   {
      try
      {
         FileInputStream istream= new FileInputStream(fileName);
         InputStreamReader reader= new InputStreamReader(istream, "utf8");

         // Copies one character at a time. A missing or unreadable file writes nothing and only
         // prints a message.
         for (int c= reader.read(); c != -1; c= reader.read())
            writer.write(c);

         reader.close();
         istream.close();
      }
      catch (Exception err)
      {
         System.out.println("copyFileToStream failed: " + err);
      }
   }

   /**
    * Turns '+' into a space and %XX into the character with that hex value, so "a%2Bb+c" becomes
    * "a+b c". A '%' not followed by two hex digits is kept as is.
    */
   private String urlDecode(String input)
   {
      StringBuffer tmp= new StringBuffer();
      int pos= 0;
      char c;
      int length= input.length();

      while (pos < length)
      {
         c= input.charAt(pos);
         switch (c)
         {
            case '+' :
               tmp.append(' ');
               break;
            case '%' :
               // Needs two characters after '%', so a trailing "50%" keeps its '%'.
               if (pos + 2 < length)
               {
                  char c1= input.charAt(pos + 1);
                  char c0= input.charAt(pos + 2);
                  if (isHexDigit(c1) && isHexDigit(c0))
                  {
                     int ic1= hexValue(c1);
                     int ic0= hexValue(c0);
                     tmp.append((char) (ic1 * 16 + ic0));
                     // Skips the two hex digits; the pos++ below skips the '%'.
                     pos+= 2;
                  }
                  else
                     tmp.append(c);
               }
               else
                  tmp.append(c);
               break;
            default :
               tmp.append(c);
         }
         pos++;
      }

      return tmp.toString();
   }

   private void writeIndexPage(StringWriter result, PrintWriter out)
   {
      // The page is generated only when the file is missing; an existing vmindex.html is never
      // rewritten.
      String fullPath= currentBundle.pagePrefix + "vmindex.html";

      if (!new File(fullPath).exists())
      {
         System.out.println("Generating index page: " + fullPath);
         writeResults("*", out);
         // result holds everything writeResults printed through out, since out writes into result.
         writeFile(fullPath, result.toString());
      }
   }

   private void writeFile(String path, String content)
   {
      try
      {
         FileOutputStream stream= new FileOutputStream(path);
         OutputStreamWriter out= new OutputStreamWriter(stream, "utf8");
         out.write(content);
         out.flush();
         out.close();
         stream.close();
      }
      catch (Exception err)
      {
         System.out.println("Error writing file: " + path + "\n" + err);
      }
   }

   public void writeResults(String term, PrintWriter out)
   {
      SearchIndex index;
      Enumeration files;
      Workspace file;
      Classification category;
      ActivitySet actSet;
      int topic, grade, linkCount, filesFound= 0;

      index= currentBundle.getIndex();
      if (index == null)
      {
         System.out.println("Failed to load index");
         return;
      }

      // "*" lists every workspace; any other term is looked up as a lowercase keyword.
      if (term.equals("*"))
         files= index.getFiles();
      else
      {
         SearchRequest req= queryFactory.create(term.toLowerCase());
         files= index.getResults(req);
      }

      copyFileToStream(currentBundle.pagePrefix + "qprefix.htm", out);

      out.write("<p class='heading1'>" + currentBundle.searchResultsLabel +
                "<font color='#0000CC'>" + htmlEscape(term) + "</font></p>");

      // files is null when the keyword had no match, and the loop is skipped.
      while (files != null && files.hasMoreElements())
      {
         file= (Workspace) files.nextElement();
         filesFound++;

         out.print("<p class='b'><b>" + file.name + " <font face='monospaced'>-</font> </b>");
         Enumeration classes= file.activitySets.elements();
         linkCount= 0;
         while (classes.hasMoreElements())
         {
            actSet= (ActivitySet) classes.nextElement();
            Enumeration cats= actSet.classifications.elements();
            while (cats.hasMoreElements())
            {
               category= (Classification) cats.nextElement();
               // category names are stored topic by topic, five grades each
               int catIndex= (category.topic - 1) * 5 + category.grade - 1;
               // Grade 5 is tested first, so it expands into links for grades 1 to 4 of the same
               // topic, even when the topic is 6. Activity 12 with topic 2 yields asid_12_1_2
               // through asid_12_4_2, using names at indices 5 to 8.
               if (category.grade == 5)
               {
                  // one link for each grade below 5
                  for (grade= 1; grade < 5; grade++)
                  {
                     // Puts ", " before every link except the first in a workspace paragraph.
                     if (linkCount++ != 0)
                        out.print(", ");
                     catIndex= (category.topic - 1) * 5 + grade - 1;
                     out.print("<a class='link4' href='asid_" + actSet.activityNumber
                               + '_' + grade + '_' + category.topic + "'>" + currentBundle.categoryNames[catIndex] +
                               "</a>");
                  }
               }
               else if (category.topic == 6)
               {
                  // one link for each topic below 6
                  for (topic= 1; topic < 6; topic++)
                  {
                     if (linkCount++ != 0)
                        out.print(", ");
                     // Topic 6 expands into topics 1 to 5 at the set's grade; for grade 3 the
                     // names used are at indices 2, 7, 12, 17 and 22.
                     catIndex= (topic - 1) * 5 + category.grade - 1;
                     out.print("<a class='link4' href='asid_" + actSet.activityNumber
                               + '_' + category.grade + '_' + topic + "'>" + currentBundle.categoryNames[catIndex] +
                               "</a>");
                  }
               }
               else
               {
                  // Uses catIndex from above; grade 2, topic 3 gives (3 - 1) * 5 + 2 - 1 = 11.
                  if (linkCount++ != 0)
                     out.print(", ");
                  out.print("<a class='link4' href='asid_" + actSet.activityNumber
                            + '_' + category.grade + '_' + category.topic + "'>" + currentBundle.categoryNames[catIndex] +
                            "</a>");
               }
            }
         }

         out.println("</P>");
      }

      if (filesFound == 0)
         out.print("<p class='b'>" + currentBundle.nothingFoundLabel + "</p>");

      copyFileToStream(currentBundle.pagePrefix + "qpostfix.htm", out);
   }

   private int hexValue(char c)
   {
      if (c >= '0' && c <= '9')
         return c - '0';
      if (c >= 'a' && c <= 'f')
         return c - 'a' + 10;
      if (c >= 'A' && c <= 'F')
         return c - 'A' + 10;
      // Returns 0 for a non-hex character; urlDecode calls this only after isHexDigit has passed.
      return 0;
   }

   public void addLocale(Locale locale, String indexPrefix, String pagePrefix, ResourceBundle messages)
   {
      LocaleBundle bundle= null;

      // Matches with Locale.equals. A known locale reuses its existing bundle, and the new
      // prefixes and messages are ignored.
      if (localeBundles != null)
      {
         for (Enumeration bundles= localeBundles.elements(); bundles.hasMoreElements();)
         {
            LocaleBundle candidate= (LocaleBundle) bundles.nextElement();
            if (locale.equals(candidate.locale))
            {
               bundle= candidate;
               currentBundle= bundle;
               break;
            }
         }
      }
      else
      {
         localeBundles= new Vector();
      }

      if (bundle == null)
      {
         currentBundle= new LocaleBundle(locale, indexPrefix, pagePrefix, messages);
         localeBundles.add(currentBundle);
      }
   }

   private String htmlEscape(String text)
   {
      // Replaces the five HTML-special characters with entities and copies everything else.
      StringBuffer tmp= new StringBuffer(text.length());
      for (int pos= 0; pos < text.length(); pos++)
      {
         char c= text.charAt(pos);
         switch (c)
         {
            case '<' :
               tmp.append("&lt;");
               break;
            case '>' :
               tmp.append("&gt;");
               break;
            case '&' :
               tmp.append("&amp;");
               break;
            case '"' :
               tmp.append("&quot;");
               break;
            case '\'' :
               tmp.append("&#39;");
               break;
            default :
               tmp.append(c);
         }
      }
      return tmp.toString();
   }

   private boolean isHexDigit(char ch)
   {
      String hex= "0123456789abcdefABCDEF";
      return hex.indexOf(ch) != -1;
   }

   public String search(String term) throws IOException
   {
      PrintWriter out;
      StringWriter result= new StringWriter();
      out= new PrintWriter(result);

      // These terms write only the vmindex.html file and return null instead of a page, so callers
      // must handle null.
      if (term.equals("") || term.equals("*") ||
            term.equals("math") || term.equals("manipulative"))
      {
         writeIndexPage(result, out);
         return null;
      }
      else
      {
         // Decoding happens after the check above, so a term that decodes to "*", such as "%2A",
         // gets the full listing returned as a page.
         term= urlDecode(term);
         writeResults(term, out);

         return result.toString();
      }
   }
}
