/*
 * Extends the Swing HTML kit so that a read-only JEditorPane reports hyperlink enter, exit and
 * click events from mouse input. One LinkMouseHandler per kit is attached to every pane the kit is
 * installed into. It maps the pointer to a document offset and finds the anchor href on the
 * character element at that offset. It resolves the href against the document base and fires
 * LinkEvents, which also carry the element, through the pane. The handler's hoverUrl remembers the
 * link under the pointer, so that ENTERED and EXITED events come in pairs and the hand cursor is
 * set and cleared. A static flag chooses between the default view factory and
 * SyncImageViewFactory.
 */
package app.activity;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Implements a clickable, active link kit for the HTML editing component.
 */

public class ClickableHtmlEditorKit extends HTMLEditorKit
{
    /**
     * Link handler, implements MouseListener and MouseMotionListener
     */
    public static class LinkMouseHandler extends MouseInputAdapter implements Serializable
    {
        /**
         * Link for which ENTERED has fired and EXITED has not yet fired, or null. It is shared by
         * every pane this handler is attached to.
         */
        URL hoverUrl = null;
        
        public LinkMouseHandler(){
            super();
        }

        public void mouseClicked(MouseEvent e)
        {
            JEditorPane editor = (JEditorPane) e.getSource();
            // Links react only when the pane is read-only, so clicks in an editable pane keep
            // their normal editing behaviour.
            if (!editor.isEditable())
            {
                // viewToModel returns -1 when the point maps to no position in the text.
                int offs = editor.viewToModel(new Point(e.getX(), e.getY()));

                if (offs < 0)
                    return;

                dispatchLinkEvent(offs, editor, CLICK_ACTION);
            }
        }

        public void mouseMoved(MouseEvent e)
        {
            JEditorPane editor = (JEditorPane) e.getSource();
            if (!editor.isEditable())
            {
                int offs = editor.viewToModel(new Point(e.getX(), e.getY()));

                if (offs < 0)
                    return;

                dispatchLinkEvent(offs, editor, MOVE_ACTION);
            }
        }

        public void mouseExited(MouseEvent e)
        {
            // if exited, reset fired event
            if (hoverUrl != null)
            {
                JEditorPane editor = (JEditorPane) e.getSource();
                // When the pointer leaves the pane while over a link, this closes the hover with
                // an EXITED event that has no description or element.
                LinkEvent ent = new LinkEvent(editor, HyperlinkEvent.EventType.EXITED, hoverUrl, null, null);
                editor.fireHyperlinkUpdate(ent);
                editor.setCursor(Cursor.getDefaultCursor());
                
                hoverUrl = null;
            }
        }

        protected void dispatchLinkEvent(int offs, JEditorPane editor, int type)
        {
            Document doc = editor.getDocument();
            if (doc instanceof HTMLDocument)
            {
                Element linkElement, currentElement;

                HTMLDocument htmlDoc = (HTMLDocument) doc;
                // getCharacterElement returns the leaf run of text at the offset. HTMLDocument
                // stores an anchor's attributes on that leaf as a nested AttributeSet keyed by
                // HTML.Tag.A.
                currentElement = linkElement = htmlDoc.getCharacterElement(offs);

                AttributeSet a = (AttributeSet) linkElement.getAttributes().
                        getAttribute(HTML.Tag.A);

                String href;
                
                if (a != null)
                {
                    href = (String) a.getAttribute(HTML.Attribute.HREF);                    
                }
                else
                    href = null;
                
                if (href != null)
                {
                    URL u;
                    try
                    {
                        u = new URL(htmlDoc.getBase(), href);
                        
                    }
                    catch (MalformedURLException m)
                    {
                        return;
                    }

                    if (type == MOVE_ACTION)
                    {
                        // Moves within the same link fire nothing. Only a change of link passes
                        // this test.
                        if (!u.equals(hoverUrl))
                        {
                            if (hoverUrl != null)
                            {
                                // When the pointer moves straight from one link to another, the
                                // old link gets EXITED before the new one gets ENTERED.
                                LinkEvent entryEvent = new LinkEvent(editor, HyperlinkEvent.EventType.EXITED, hoverUrl, null, currentElement);
                                editor.fireHyperlinkUpdate(entryEvent);
                            }
                            hoverUrl = null;
                            
                            LinkEvent ent = new LinkEvent(editor, HyperlinkEvent.EventType.ENTERED, u, href, currentElement);
                            editor.fireHyperlinkUpdate(ent);
                            
                            hoverUrl = u;
                            
                            
                            editor.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                        }
                    }
                    else if (type == CLICK_ACTION)
                    {
                        // A click closes any open hover with EXITED before it fires ACTIVATED, so
                        // listeners see the events in order. The cursor is left unchanged here.
                        if (hoverUrl != null)
                        {
                            LinkEvent ent = new LinkEvent(editor, HyperlinkEvent.EventType.EXITED, hoverUrl, null, currentElement);
                            editor.fireHyperlinkUpdate(ent);
                        }
                        hoverUrl = null;
                        
                        LinkEvent ent = new LinkEvent(editor, HyperlinkEvent.EventType.ACTIVATED, u, href, null);
                        editor.fireHyperlinkUpdate(ent);       
                    }
                    else
                    {
                        System.out.println("Unknown event");
                    }
                }
                else if (hoverUrl != null)
                {
                    // The pointer is over text that is not a link while a hover is open, so the
                    // hover is closed and the default cursor is restored.
                    LinkEvent ent = new LinkEvent(editor, HyperlinkEvent.EventType.EXITED, hoverUrl, null, currentElement);
                    editor.fireHyperlinkUpdate(ent);
                    editor.setCursor(Cursor.getDefaultCursor());
                    hoverUrl = null;
                }
            }
        }
    }    

    /** Hyperlink event that also carries its source element */
    public static class LinkEvent extends HyperlinkEvent 
    {
        /**
         * May be null, because the EXITED event from mouseExited and every ACTIVATED event are
         * built without an element.
         */
        private Element sourceElement;
        
        public LinkEvent(Object source, EventType type, URL u, String desc, Element sourceElement)
        {
            super(source, type, u, desc);
            this.sourceElement = sourceElement;
        }
        
        public Element getSourceElement()
        {
            return sourceElement;
        }
    }
    
    final public static int CLICK_ACTION = 0;
    final public static int MOVE_ACTION = 1;
    
    /**
     * Static, so one setting applies to every kit. While it is false, the viewFactory field is
     * never returned.
     */
    static boolean useCustomFactory = false;    
    
    /**
     * One handler per kit, so panes that share the kit also share its hover state.
     */
    LinkMouseHandler linkHandler = new LinkMouseHandler();
    
    ViewFactory viewFactory = new SyncImageViewFactory(this);  // the view factory
    
    /**
     * Creates the default document as an HTMLDocument
     */
    public Document createDefaultDocument()
    	{		
		// The superclass already creates an HTMLDocument, so the cast cannot fail.
		return (HTMLDocument) super.createDefaultDocument();
		}
	
    public void install(JEditorPane c) 
    {        
        // Unlike deinstall, this does not call super.install, so the superclass's own install
        // steps are not run.
        c.addMouseListener(linkHandler);
        c.addMouseMotionListener(linkHandler);        
    }

    public void deinstall(JEditorPane c)
    {
        c.removeMouseListener(linkHandler);
        c.removeMouseMotionListener(linkHandler);
        // The listeners are removed before the superclass deinstalls its own parts.
        super.deinstall(c);
    }

    public ViewFactory getViewFactory()
    {    
        if (!useCustomFactory)
            return super.getViewFactory();
        else
            return viewFactory;
    }
}
