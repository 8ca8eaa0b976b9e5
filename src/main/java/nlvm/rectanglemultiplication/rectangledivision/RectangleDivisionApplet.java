package nlvm.rectanglemultiplication.rectangledivision;

import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioButtonListener;
import matti.gui.controls.RadioGroup;
import matti.util.MathUtil;

/**
 * Division with remainder as a rectangle. The user draws a rectangle as wide as the divisor on the
 * picture, and the dividend's cells fill its rows: the full rows are the quotient and the cells
 * left over are the remainder. In Show Me the dividend spinner sets the dividend and the result
 * panel reads the picture; in Test Me the division panel poses a problem and checks the answer.
 */
public class RectangleDivisionApplet extends MApplet implements RadioButtonListener {

    PicturePanel picturePanel ;
    private DividendPanel dividendPanel ;
    private DivisionPanel divisionPanel ;
    private DivisionResultPanel resultPanel ;

    private RadioButton showMeButton ;
    private RadioButton testMeButton ;

    /**
     * The dividend of Show Me, which the spinner sets, and that of Test Me's problem.
     */
    private int dividend ;
    private int problemDividend ;

    protected void initialize() {
        // The picture takes the left side, the dividend panel its top-left corner.
        picturePanel = new PicturePanel(this);
        picturePanel.setBackgroundColor(getBackgroundColor());
        picturePanel.setArea(2, 2, 334, 416);

        dividendPanel = new DividendPanel(this);
        dividendPanel.setBounds(4, 4, 160, 60);
        dividendPanel.setBackgroundColor(getBackgroundColor());

        // The division panel (Test Me) and the result panel (Show Me) share the right side.
        divisionPanel = new DivisionPanel(this);
        divisionPanel.setBounds(340, 10, 300, 360);
        divisionPanel.setBackgroundColor(getBackgroundColor());

        resultPanel = new DivisionResultPanel(this);
        resultPanel.setBounds(340, 10, 300, 360);
        resultPanel.setBackgroundColor(getBackgroundColor());

        int x = 420;
        int y = 375;
        showMeButton = new RadioButton(this, "Show Me");
        showMeButton.setBounds(x, y, 120, 20);
        showMeButton.addRadioButtonListener(this);
        testMeButton = new RadioButton(this, "Test Me");
        testMeButton.setBounds(x, y + 20, 120, 20);
        testMeButton.addRadioButtonListener(this);
        RadioGroup modeButtons = new RadioGroup();
        modeButtons.add(showMeButton);
        modeButtons.add(testMeButton);
        showMeButton.setSelected(true);

        // Show Me starts with the first problem's dividend.
        newProblem();
        dividend = problemDividend;
        dividendPanel.setQuotientValue(dividend);
        setTestMode(false);
    }

    public void radioButtonSelected(RadioButton button) {
        setTestMode(button == testMeButton);
    }

    /**
     * Show Me: the dividend panel and the result panel. Test Me: the division panel, with a new
     * problem.
     */
    private final void setTestMode(boolean testMode) {
        dividendPanel.setVisible(!testMode);
        resultPanel.setVisible(!testMode);
        divisionPanel.setVisible(testMode);
        if (testMode)
            newProblem();
        else
            setDividend(dividend);
    }

    /**
     * A new problem: a divisor of 2 to 9 and a quotient of 1 to 9 with any remainder, so the
     * dividend is at most 89 and its rows fit the picture's ten. The picture's rectangle starts
     * again as wide as the grid.
     */
    public void newProblem() {
        int divisor = MathUtil.randomInt(2, 9);
        int quotient = MathUtil.randomInt(1, 9);
        int remainder = MathUtil.randomInt(0, divisor - 1);
        problemDividend = divisor * quotient + remainder;
        divisionPanel.setProblem(problemDividend, divisor, quotient, remainder, divisor);
        picturePanel.setDividend(problemDividend);
        picturePanel.setDivisor(10);
    }

    /**
     * The dividend panel's spinner sets the dividend of Show Me's picture.
     */
    public void setDividend(int dividend) {
        this.dividend = dividend;
        picturePanel.setDividend(dividend);
        refreshPanels();
    }

    /**
     * The result panel reads the picture: the dividend in groups of the rectangle's width.
     */
    public void refreshPanels() {
        int width = picturePanel.getDivisor();
        resultPanel.setProblem(dividend, width, dividend / width, dividend % width);
        picturePanel.repaint();
    }

    public RectangleDivisionApplet() {
        setBackgroundColor(Color2.APPLET_BACKGROUND);
    }
}
