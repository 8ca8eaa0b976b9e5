/*
 * Prints a document by laying it out in an off-screen editor pane and painting its leaf views page
 * by page. The load methods place the document in a fresh JEditorPane, and doPrint shows the print
 * dialog and passes this Printable to the printer job. For each page, print scales the pane and
 * advances a running vertical offset. paintView paints only the leaves that fit and pulls the page
 * bottom up to any leaf the bottom would cut. pageOffset, pageHeight and lastPage carry this state
 * between calls and are reset at the end of printing or on failure.
 */
package app.activity;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

/** Prints an HTML, plain text or editor pane document. */
public class PagePrinter implements Printable {

    protected int lastPage = -1;// last page printed

    protected JEditorPane editorPane;
    /**
     * Height of the page being printed, which paintView may shrink; it is added to pageOffset when
     * the next page starts.
     */
    protected double pageHeight = 0;
    protected double pageOffset = 0;

    protected boolean fitToWidth = true;
    protected PageFormat pageFormat;
    protected PrinterJob printerJob;

    public Document getDocument() {
        if (null != editorPane) {
            return editorPane.getDocument();
        }
        return null;
    }

    public boolean isFitToWidth() {
        return fitToWidth;
    }

    public PagePrinter() {
        pageFormat = new PageFormat();
        printerJob = PrinterJob.getPrinterJob();
    }

    public void showPageSetup() {
        // pageDialog returns the original format unchanged if the user cancels.
        pageFormat = printerJob.pageDialog(pageFormat);
    }

    /** Renders one page; a new page index moves the offset down by the previous page's height. */
    public int print(Graphics g, PageFormat pf, int page) {
        double SCALE = 0.8;
        Graphics2D g2 = (Graphics2D) g;
        // Laying out at imageable width / 0.8 makes the pane fill the page once it is scaled by
        // 0.8; for example, a width of 468 gives a pane 585 wide.
        editorPane.setSize((int) (pf.getImageableWidth() / SCALE), Integer.MAX_VALUE);
        editorPane.validate();
        View rootView = editorPane.getUI().getRootView(editorPane);

        // content wider than the laid-out width is shrunk to fit; otherwise it is drawn at 80%
        if (fitToWidth && editorPane.getMinimumSize().getWidth() > pf.getImageableWidth() / SCALE) {
            // Example: a minimum width of 700 against 585 gives a ratio of 468 / 700, about 0.67,
            // so the widest content still fits.
            double ratio = pf.getImageableWidth() / editorPane.getMinimumSize().getWidth();
            g2.scale(ratio, ratio);
        } else {
            g2.scale(SCALE, SCALE);
        }

        // Advances only for a new page index, since the printer job may call print more than once
        // for the same page. Example: page 0 with a 900-high clip sets the height to 900, a leaf
        // cut at 880 shrinks it, and page 1 starts at offset 880.
        if (page > lastPage) {
            lastPage = page;
            pageOffset += pageHeight;
            pageHeight = g2.getClipBounds().getHeight();
        }
        g2.translate(g2.getClipBounds().getX(), g2.getClipBounds().getY());
        if (paintView(g2, new Rectangle(0, (int) -pageOffset,
                (int) editorPane.getMinimumSize().getWidth(),
                (int) editorPane.getPreferredSize().getHeight()), rootView)) {
            return PAGE_EXISTS;
        } else {
            // No leaf remains at or below the page top, so the state is reset for the next job.
            pageOffset = 0;
            pageHeight = 0;
            lastPage = -1;
            return NO_SUCH_PAGE;
        }
    }

    public void printHtml(HTMLDocument doc) {
        loadHtml(doc);
        doPrint();
    }

    public void printEditorPane(JEditorPane pane) {
        useEditorPane(pane);
        doPrint();
    }

    public void printPlain(PlainDocument doc) {
        loadPlain(doc);
        doPrint();
    }

    protected void doPrint() {
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (printerJob.printDialog()) {
            printerJob.setPrintable(this, pageFormat);
            try {
                printerJob.print();
            } catch (PrinterException e) {
                pageOffset = 0;
                pageHeight = 0;
                lastPage = -1;
                System.out.println("Error Printing Document");
                JOptionPane.showMessageDialog(editorPane, "Error Printing Document", null, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Recursively paints the leaf views that fit on the current page; a leaf cut by the page
     * bottom shortens the page height. Returns true if any leaf lies at or below the clip top.
     */
    protected boolean paintView(Graphics2D g, Shape allocation, View view) {
        boolean retval = false;
        Rectangle clip = g.getClipBounds();

        if (view.getViewCount() > 0) {
            for (int i = 0; i < view.getViewCount(); i++) {
                Shape ca = view.getChildAllocation(i, allocation);
                if (ca != null) {
                    if (paintView(g, ca, view.getView(i))) {
                        retval = true;
                    }
                }
            }
        } else {
            // this is a leaf ...
            if (allocation.getBounds().getMaxY() >= clip.getY()) {
                retval = true;
                // A leaf taller than the page is painted, clipped, on every page it crosses; any
                // other leaf is painted only when it lies wholly inside the clip.
                if (allocation.getBounds().getHeight() > clip.getHeight() && allocation.intersects(clip)) {
                    view.paint(g, allocation);
                } else {
                    if (allocation.getBounds().getY() >= clip.getY()) {
                        if (allocation.getBounds().getMaxY() <= clip.getMaxY()) {
                            view.paint(g, allocation);
                        } else {
                            // A leaf cut by the page bottom is not painted here. pageHeight keeps
                            // the smallest such top, so the next page starts at the highest cut
                            // leaf.
                            if (allocation.getBounds().getY() < pageHeight) {
                                pageHeight = allocation.getBounds().getY();
                            }
                        }
                    }
                }
            }
        }
        return retval;
    }

    protected void setContentType(String contentType) {
        editorPane.setContentType(contentType);
    }

    public void loadHtml(HTMLDocument doc) {
        editorPane = new JEditorPane();
        setContent("text/html", doc);
    }

    public void useEditorPane(JEditorPane pane) {
        this.editorPane = pane;
        // The content type and the document are copied into a fresh pane, so the resizing done in
        // print does not affect the given pane.
        this.editorPane = new JEditorPane();
        String contentType = pane.getContentType();
        Document document = pane.getDocument();
        setContent(contentType, document);
    }

    public void loadPlain(PlainDocument doc) {
        editorPane = new JEditorPane();
        setContent("text/plain", doc);
    }

    protected void setContent(String contentType, Document doc) {
        // The type is set first because setContentType installs a new editor kit and document,
        // which would replace a document that was set earlier.
        setContentType(contentType);
        editorPane.setDocument(doc);
    }

    public void setFitToWidth(boolean fit) {
        fitToWidth = fit;
    }

}
