package app.activity;

import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/** A HyperLinkListener that supports normal hyperlink transport and also some special links that
 * are defined by the implementer of subclasses. */
class LinkHandler implements HyperlinkListener {

    /**
     * originalHtml, anchorId and hoveredElement describe the one hover swap in progress. A
     * non-null hoveredElement means a swap is showing.
     */
    protected AppFrame app;
    private JEditorPane editorPane;
    private String originalHtml;
    private String anchorId;
    private AbstractDocument.AbstractElement hoveredElement;

    public LinkHandler(JEditorPane editorPane, AppFrame app) {
        this.editorPane = editorPane;
        this.app = app;
        editorPane.setDoubleBuffered(true);
    }

    /** Scroll to the named anchor on the currently displayed page. */
    private void scrollToAnchor(String anchorName) {
        Document doc = editorPane.getDocument();
        if (doc instanceof HTMLDocument) {
            HTMLDocument htmlDoc = (HTMLDocument) doc;
            HTMLDocument.Iterator iter = htmlDoc.getIterator(HTML.Tag.A);
            // Every anchor with the matching name is scrolled to in turn, so the last match
            // decides the final position.
            for (; iter.isValid(); iter.next()) {
                AttributeSet attrs = iter.getAttributes();
                String nm = (String) attrs.getAttribute(HTML.Attribute.NAME);
                if (nm != null && nm.equals(anchorName)) {
                    try {
                        Rectangle r = editorPane.modelToView(iter.getStartOffset());
                        if (r != null) {
                            // have the anchor take a whole screen
                            r.height = editorPane.getVisibleRect().height;
                            editorPane.scrollRectToVisible(r);
                        }
                    } catch (BadLocationException e) {
                        System.out.println("Unable to scroll to anchor: " + anchorName + "\n" + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Do something when the hyperlink is clicked. Currently handles http links and anchors.
     *
     * @param desc The hyperlink description
     */
    public void followLink(String desc) {
        try {
            // check if we should open a browser for the url
            if (desc.indexOf("http://") != -1 || desc.indexOf("https://") != -1) {
                AppFrame.openBrowser(desc);
            } else {
                // see if we need to move to an anchor -- extract page and page anchors
                int offset = desc.indexOf('#');
                // A link scrolls in place only when its part before '#' equals the current page's
                // full URL string. Everything else, including an anchor on another page, reloads
                // through setPage. With no page loaded, the exception is caught below.
                if (offset != -1) {
                    String pageName = desc.substring(0, offset);
                    String anchorName = desc.substring(offset + 1, desc.length());

                    // see if we have move to a new page.  If so, load it.
                    String currentName = editorPane.getPage().toString();
                    if (pageName.equals(currentName)) {// we are at the current page, so just scroll to the anchor
                        scrollToAnchor(anchorName);
                        return;
                    }
                }
                editorPane.setPage(desc);
            }
        } catch (Exception e) {
            System.out.println("Unable to execute link\n" + e);
        }
    }

    /** Put up the image at mouse-over to serve as hint to reader. */
    public void showHoverState(HyperlinkEvent e) {
        // Rebuilds the hovered link as new HTML with the image src changed from _n. to _o., so
        // "home_n.gif" becomes "home_o.gif". The original HTML is kept for restoreHtml. Only
        // ClickableHtmlEditorKit link events carry the source element this needs.
        if (!(e instanceof ClickableHtmlEditorKit.LinkEvent)) {
            return;
        }
        ClickableHtmlEditorKit.LinkEvent event = (ClickableHtmlEditorKit.LinkEvent) e;

        // build the links
        String aTag = "<a ";
        String newIMGTag = "<img";
        String originalIMGTag = "<img";
        String key = "1";
        AttributeSet attrSet = event.getSourceElement().getAttributes();
        boolean hasImage = false;
        Enumeration e1 = attrSet.getAttributeNames();
        while (e1.hasMoreElements()) {
            Object o = e1.nextElement();

            // the anchor tag carries the id and href
            if (o instanceof HTML.Tag) {
                if (HTML.Tag.A.toString().equals(((HTML.Tag) o).toString())) {
                    String s = attrSet.getAttribute((HTML.Tag) o).toString();
                    // The id value runs from after "id=" to the next space; for example, "id=nav
                    // href=a.html" gives the key "nav".
                    int index = s.indexOf("id=");
                    if (index == -1) {
                        break;
                    }
                    index += 3;
                    int index2 = s.indexOf(" ", index);
                    if (index2 == -1) {
                        index2 = s.length() - 1;
                    }
                    key = s.substring(index, index2);
                    anchorId = new String(key);

                    index = s.indexOf("href=") + 5;
                    if (index == -1) {
                        break;
                    }
                    index2 = s.indexOf(" ", index);
                    if (index2 == -1) {
                        index2 = s.length() - 1;
                    }
                    String href = s.substring(index, index2);

                    aTag += "href='" + href + "' id='" + key + "'>";
                    continue;
                }
            }

            // copy the img attributes
            if (o instanceof HTML.Attribute) {
                HTML.Attribute attr = (HTML.Attribute) o;
                String attrName = attr.toString();
                String attrValue = attrSet.getAttribute(attr).toString();

                // swap an _n. image for its _o. version
                if ("src".equals(attrName)) {
                    int i = attrValue.indexOf("_n.");
                    if (i != -1) {
                        String temp = attrValue.replaceFirst("_n\\.", "_o.");
                        newIMGTag += " src='" + temp + "'";
                        // hasImage follows the last src attribute seen, and only a src containing
                        // _n. triggers the swap.
                        hasImage = true;
                    } else {
                        newIMGTag += " src='" + attrValue + "'";
                        hasImage = false;
                    }
                } else {
                    newIMGTag += " " + attrName + "='" + attrValue + "'";
                }
                // The original tag copies every attribute unchanged, ready for restoring on exit.
                originalIMGTag += " " + attrName + "='" + attrValue + "'";
            }
        }

        // if we have an image, modify the pic
        if (hasImage) {
            // swap in the hover image, remembering the original html
            ClickableHtmlEditorKit.useCustomFactory = true;
            String newHtml = aTag + newIMGTag + "></a>";
            try {
                originalHtml = aTag + originalIMGTag + "></a>";
                HTMLDocument doc = (HTMLDocument) editorPane.getDocument();
                // The element is looked up by the id value read from the anchor above.
                AbstractDocument.AbstractElement elm = (AbstractDocument.AbstractElement) doc.getElement(key);
                doc.setOuterHTML(elm, newHtml);
                // Recorded only after the swap succeeds, so a failed swap leaves the next ENTERED
                // event free to try again.
                hoveredElement = elm;
            } catch (Exception excp) {
                System.out.println("Exception thrown on mouseOver: " + excp);
            }
        }
    }

    /**
     * Undoes showHoverState by putting originalHtml back in place of the element with anchorId.
     * The hovered element and the custom-factory flag set there are cleared even if the restore
     * fails.
     */
    public void restoreHtml(HyperlinkEvent event) {
        if (!(event instanceof ClickableHtmlEditorKit.LinkEvent)) {
            return;
        }
        try {
            HTMLDocument doc = (HTMLDocument) editorPane.getDocument();
            editorPane.setCaretPosition(0);
            doc.setOuterHTML(doc.getElement(anchorId), originalHtml);
        } catch (Exception excp) {
            System.out.println("Exception thrown on mouseExit: " + excp);
        }
        hoveredElement = null;
        ClickableHtmlEditorKit.useCustomFactory = false;
    }

    /**
     * ENTERED swaps only when no swap is showing, and EXITED restores only when one is, so enter
     * and exit events do not stack swaps.
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            followLink(e.getURL().toString());
        } else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED && hoveredElement == null) {
            showHoverState(e);
        } else if (e.getEventType() == HyperlinkEvent.EventType.EXITED && hoveredElement != null) {
            restoreHtml(e);
        }
    }
}
