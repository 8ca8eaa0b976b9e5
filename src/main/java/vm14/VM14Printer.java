/*
 * Prints one applet as a single page through the Java print API. printApplet stores the applet and
 * its size, then startPrint sets up a PrinterJob whose Pageable reports one page on letter-size
 * paper with 36-point margins and hands back this object as the Printable. Once the user confirms
 * the print dialog, the job calls print, which draws the applet centered; a failure is shown in an
 * error dialog.
 */
package vm14;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import javax.swing.JOptionPane;

public class VM14Printer implements Printable {
    private Applet  applet;
    private int     width, height;
    private String  title;
    private static String TITLE_SUFFIX = " - Virtual Manipulative";

    public VM14Printer(String t) {
        title=t;
    }

    public int print(Graphics g, PageFormat pf, int page) {
        // Only page index 0 exists, matching the single page reported by the pageable.
        if (page>=1) return Printable.NO_SUCH_PAGE;

        // Center the applet inside the clip area, after a 36pt margin
        Rectangle cr=g.getClipBounds();
        // Example: with a clip width of 540 and an applet width of 400, xOffset is 36+70=106; an
        // applet wider than the clip gets just the 36 margin.
        int xOffset=36+Math.max(0, (cr.width - width)/2);
        int yOffset=36+Math.max(0, (cr.height - height)/2);
        // Applets wider than tall are moved 18 points left.
        if (width > height) xOffset-=18;

        // The child context is translated, so the applet paints at its own origin; it is disposed
        // right after to release it.
        Graphics pg=g.create(xOffset, yOffset, cr.width, cr.height);
        applet.print(pg);
        pg.dispose();

        return Printable.PAGE_EXISTS;
    }

    public void printApplet(Applet applet, int width, int height) {
        this.applet=applet;
        this.width=width;
        this.height=height;

        startPrint();
    }

    private void startPrint() {
        PrinterJob printJob= PrinterJob.getPrinterJob();

        printJob.setJobName(title+TITLE_SUFFIX);
        PageFormat pf=printJob.defaultPage();
        if (width > height) pf.setOrientation(PageFormat.LANDSCAPE);

        printJob.setPageable(new PrintPageable(printJob, this));
        // If the user cancels the dialog, nothing is printed.
        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(applet, "Printing failed: " + e.getMessage(),
                        title+TITLE_SUFFIX, JOptionPane.ERROR_MESSAGE);
            };
        }
    }

    class PrintPageable implements Pageable {
        PrinterJob  job;
        VM14Printer  printer;

        PrintPageable(PrinterJob job, VM14Printer printer) {
            super();
            this.job=job;
            this.printer=printer;
        }

        public int getNumberOfPages() {
            return 1;
        }

        public PageFormat getPageFormat(int pageIndex) {
            PageFormat pf= job.defaultPage();
            // Width and height come from the enclosing printer, so printApplet must set them
            // before the job asks for the format.
            if (width > height) pf.setOrientation(PageFormat.LANDSCAPE);
            Paper pperPaper= pf.getPaper();
            // A 540x756 area inside 612x792 paper leaves 36 points on every side.
            pperPaper.setImageableArea(36, 36, 540, 756);
            pperPaper.setSize(612, 792);
            pf.setPaper(pperPaper);

            return pf;
        }

        public Printable getPrintable(int pageIndex) {
            return printer;
        }
    }
}
