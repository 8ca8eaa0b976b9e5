/*
 * Routes a clicked link to an app action by testing the URL in a fixed order. Activity links
 * containing "asid_" open an activity file, two page names show a full listing or a search prompt,
 * web URLs open in a browser, and anything else is shown as a navigation page.
 */
package app.activity;

import javax.swing.JEditorPane;

class NavHyperlinkHandler extends LinkHandler
{
   public NavHyperlinkHandler(JEditorPane editorPane, AppFrame app)
   {
      super(editorPane, app);
   }

   public void followLink(String url)
   {
      try
      {
         int i= url.indexOf("asid_");

         if (i != -1)
         {
            // Drops the five characters of "asid_", so "asid_12_3_1" passes "12_3_1" to
            // openActivityFile.
            String actStr= url.substring(i + 5, url.length());
            try
            {
               app.openActivityFile(actStr, false);
            }
            catch (Exception err)
            {
               System.out.println("Link failed: " + err.toString());
               return;
            }
         }
         else if (url.indexOf("vmindex.html") != -1)
            app.searchAndShow("*");
         else if (url.indexOf("search.html") != -1)
            app.promptSearch();
         else if (url.indexOf("http://") != -1 || url.indexOf("https://") != -1)
            AppFrame.openBrowser(url);
         else
            app.displayNavPage(url);
      }
      catch (Exception e)
      {
         System.out.println("Exception caught in NavHyperlinkHandler.hyperlinkUpdate()" + e);
      }
   }
}
