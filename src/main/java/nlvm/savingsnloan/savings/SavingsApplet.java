package nlvm.savingsnloan.savings;

import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.gui.Label;
import matti.gui.Font2;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;
import matti.gui.c.RadioButton;
import matti.gui.c.RadioGroup;
import matti.gui.c.ButtonSource;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

import nlvm.savingsnloan.BaseCalculatorApplet;
import nlvm.savingsnloan.DepositChart;

public class SavingsApplet extends BaseCalculatorApplet implements ButtonListener, ButtonSource, KeyListener, DropDownListBoxListener {

    protected double principal = 100.00;       // Amount deposited.
    /**
     * Stored as a fraction, not a percent: 0.03 means 3%.
     */
    protected double interestRate = 0.03;       // Annual percentage rate.

    protected int years = 10;            // Years deposit held.

    protected int compoundsPerYear = 365;         // Interest compounding frequency (times/year).

    protected int depositsPerYear = 12;            // Regular deposit frequency (times/year).

    /**
     * Set by the plot methods: 100 for regular deposits, years * compoundsPerYear for a single
     * deposit.
     */
    protected int totalPeriods;                    // Total periods for which calculation is performed.

    protected double totalDeposited;              // The total amount deposited.

    protected double balance;                   // The future value shown to the user.

    RadioButton singleDepositOption, regularDepositsOption;
    RadioGroup depositTypeGroup;

    // Input controls.
    Label amountLabel;
    KeyEvent principalField;

    Label interestLabel;
    KeyEvent interestField;

    Label yearsLabel;
    KeyEvent yearsField;

    Label compoundedLabel;
    DropDownListBox compoundingDropDown;

    Label frequencyLabel;  //Hidden in the single deposit case
    DropDownListBox depositFrequencyDropDown; //Hidden in the single deposit case

    Label totalInterestLabel;
    Label totalInterestValue;
    Label finalBalanceLabel;
    Label finalBalanceValue;

    Button calculateButton;

    DepositChart chart;

    // Some handy fonts.
    Font2 titleFont = new Font2("SansSerif", 1, 18);
    Font2 descriptionFont = new Font2("SansSerif", 0, 12);
    Font2 dropDownFont = new Font2("SansSerif", 0, 12);
    Font2 radioFont = new Font2("SansSerif", 0, 13);
    Font2 buttonFont = new Font2("SansSerif", 1, 13);
    Font2 labelFont = new Font2("SansSerif", 0, 13);
    Font2 valueFont = new Font2("SansSerif", 1, 13);

    /**
     * Calculate the future value of an investment in 2 situations, namely for
     * single deposit and for regular deposits.
     */
    private final void calculate() {

        // Each branch reads the inputs before plotting, because the plot methods set balance and
        // totalDeposited from the fields that readInputs fills in.
        if (singleDepositOption.isSelected()) {
            // Read inputs provided by the user.
            readInputs();

            plotSingleDeposit();     // So balance & totalDeposited can be calculated.

            // Show results.
            finalBalanceValue.setText(formatAmount(balance));
            // Interest is whatever the final balance holds beyond the money put in.
            totalInterestValue.setText(formatAmount(balance - totalDeposited));
        } else if (regularDepositsOption.isSelected()) {
            // Read inputs provided by the user.
            readInputs();

            // Plot graph. This will calculate the future value & total deposits.
            plotRegularDeposits();

            // Show results.
            finalBalanceValue.setText(formatAmount(balance));
            totalInterestValue.setText(formatAmount(balance - totalDeposited));
        }

        // Show all output labels.
        totalInterestLabel.setVisible(true);
        finalBalanceValue.setVisible(true);
        finalBalanceLabel.setVisible(true);
        totalInterestValue.setVisible(true);
    } 

    /**
     * Handle button events.
     */
    public void buttonPressed(Clickable b) {
    }

    /**
     * Calculation happens on release; press is ignored.
     */
    public void buttonReleased(Clickable b) {
        calculate();
    }

    /**
     * Plot data for regular deposits.
     */
    private final void plotRegularDeposits() {
        double futureValue,           // Plot value.
         interestTotal;    // Plot value.

        leftSeries.clear();
        rightSeries.clear();

        // Always make graph with 100 points.
        totalPeriods = 100;

        // Compute data and append to data series.
        int nSets = years * depositsPerYear;
        // Regular-deposit points are sampled at a fixed 100 steps rather than per deposit, so t
        // runs from 0 up to years.
        for (int i = 0; i <= totalPeriods; i++) {
            // Determine time coordinate for this point.
            double t = (double) i * years / totalPeriods;

            // Future value of regular deposit.
            futureValue = interestRate == 0 ? principal * depositsPerYear * t
                    : principal * depositsPerYear
                    * (Math.pow(1 + interestRate / compoundsPerYear, compoundsPerYear * t) - 1)
                    / interestRate;

            // Append to series.
            leftSeries.add(new double[]{i, futureValue});
            balance = futureValue;  // So balance will always match last point on plot.

            // Total of money deposited until now.
            interestTotal = principal * (nSets * i / totalPeriods);
            rightSeries.add(new double[]{i, interestTotal});
        }
        // Counts every scheduled deposit, not only those up to the last plotted point. Example:
        // 100 * 10 * 12 = 12000.
        totalDeposited = principal * years * depositsPerYear;

        // Plot the balance series.
        chart.setSeries(leftSeries, totalPeriods, years, 12, 0);

        // Plot the interest series.
        chart.setSecondSeries(rightSeries, totalPeriods, years, 12, 0);

        // Force the chart to repaint.
        chart.repaint();
    }  

    /**
     * Plot data for a single deposit.
     */
    private void plotSingleDeposit() {
        double interestEarned;    // Plot value.

        leftSeries.clear();
        rightSeries.clear();

        // Compute plot data points and append to data series.
        totalPeriods = years * compoundsPerYear;
        balance = principal;
        interestEarned = 0.0;
        boolean skip;
        int step, cnt;
        // Plots are capped near 100 vertices. Above 100 periods only every step-th period is kept,
        // plus the final one. Example: 3650 / 100 gives step 36.
        if (totalPeriods <= 100) {
            skip = false;
            step = 0;
        } else {
            skip = true;
            step = totalPeriods / 100;
        }
        cnt = 0;

        // Runs totalPeriods + 1 times, so period 0 shows the untouched principal. The point at
        // period p includes exactly p compoundings, because interest is added at the top using the
        // amount computed in the previous pass.
        for (int period = 0; period < totalPeriods + 1; period++) {
            balance += interestEarned;
            // Skip some vertices if needed.
            if (!skip || (period % step == 0) || period == totalPeriods) {
                //This is the balanceSeries
                leftSeries.add(new double[]{period, balance});
                //This is the principalSeries
                rightSeries.add(new double[]{period, principal});
            }

            // Interest earned in this period.
            interestEarned = balance * interestRate / compoundsPerYear;
        }
        totalDeposited = principal;

        // Plot the balance series.
        chart.setSeries(leftSeries, totalPeriods, years, 12, 0);

        // Plot the interest series.
        chart.setSecondSeries(rightSeries, totalPeriods, years, 12, 0);

        // Force the chart to repaint.
        chart.repaint();
    } 

    /**
     * Clear output areas whenever a change occurs outside the calculate method.
     */
    public void keyTyped(KeyEvent event, char key) {
        // Any typed key hides the results and empties the chart until the next calculation.
        clearResults();
    }

    private final void clearResults() {
        // Resets balance and hides every output label, so stale results are never shown beside
        // changed inputs.
        balance = 0.0;
        totalInterestLabel.setVisible(false);
        finalBalanceValue.setVisible(false);
        finalBalanceLabel.setVisible(false);
        totalInterestValue.setVisible(false);
        chart.clearData();
        chart.repaint();
    }

    /**
     * Perform the calculation when a text field reports this key event.
     */
    public void keyReleased(KeyEvent event) {
        // Recomputes from the current field contents whenever a key is released in one of the text
        // fields.
        calculate();
    }

    /**
     * Read user inputs from controls and converts them to internal (numeric) form.
     */
    private void readInputs() {

        // Read deposit principal.
        String value = principalField.getText();
        if (value != null) {
            String clean = normalizeNumber(value);
            // Text that does not parse, an emptied field too, reads as 0.
            try {
                principal = (new Double(clean)).doubleValue();
            } catch (NumberFormatException e) {
                principal = 0.0;
            }
        } else {
            principal = 0.0;
        }
        // Update GUI to look nice.
        principalField.setText(formatAmount(principal));

        // Read annual % rate.
        value = interestField.getText();
        if (value != null) {
            String clean = normalizeNumber(value);
            // The user types a percentage, and it is stored as a fraction: "3" becomes 0.03.
            try {
                interestRate = (new Double(clean)).doubleValue() / 100;  // Fraction.
            } catch (NumberFormatException e) {
                interestRate = 0.0;
            }
        } else {
            interestRate = 0.0;
        }
        // Update GUI to look nice.
        interestField.setText(formatPercent(interestRate));

        // Read years deposit held.
        Integer intValue = yearsField.getIntValue();
        if (intValue != null) {
            years = intValue.intValue();
        } else {
            years = 0;
        }

        // Determine compounding frequency.
        String compoundingString = (String) compoundingDropDown.getItem(compoundingDropDown.getSelectedIndex()).data;
        // Each drop-down item carries its periods per year as integer text in data, which is
        // parsed here. Daily is "365" and Annually is "1".
        compoundsPerYear = (new Integer(compoundingString)).intValue();

        // Determine deposit frequency.
        String frequencyString = (String) depositFrequencyDropDown.getItem(depositFrequencyDropDown.getSelectedIndex()).data;
        depositsPerYear = (new Integer(frequencyString)).intValue();
    }

    /**
     * Initialize the applet including GUI and variables.
     */
    public void initialize() {
        super.initialize();

        // Main title of the calculator.
        leftLabel = new Label(this, "Savings Calculator");
        leftLabel.setFont(titleFont);

        // Optional description of this calculator functions.
        rightLabel = new Label(this);
        rightLabel.setText("Choose to make a single deposit or regular deposits, "
                + "then enter the requested information.");
        rightLabel.setFont(descriptionFont);

        // Radio control: Single Deposit.
        singleDepositOption = new RadioButton(this, "Single Deposit");
        singleDepositOption.setFont(radioFont);
        singleDepositOption.addChangeListener(this);

        // Radio control: Regular Deposits.
        regularDepositsOption = new RadioButton(this, "Regular Deposits");
        regularDepositsOption.setFont(radioFont);
        regularDepositsOption.addChangeListener(this);

        // Group the two radio buttons.
        depositTypeGroup = new RadioGroup();
        depositTypeGroup.add(singleDepositOption);
        depositTypeGroup.add(regularDepositsOption);
        // Single Deposit starts selected, which matches the deposit-frequency controls starting
        // hidden.
        singleDepositOption.setSelected(true);
        regularDepositsOption.setSelected(false);

        // Text field: Amount deposited.
        amountLabel = new Label(this, "Amount deposited:");
        amountLabel.setFont(labelFont);
        principalField = new KeyEvent(this, formatAmount(principal));
        principalField.setColumns(5);
        principalField.addKeyListener(this);

        // Text field: Interest Rate (%)
        interestLabel = new Label(this, "Interest:");
        interestLabel.setFont(labelFont);
        interestField = new KeyEvent(this, formatPercent(interestRate));
        interestField.setColumns(5);
        interestField.addKeyListener(this);

        // Text field: Years deposit held.
        yearsLabel = new Label(this, "Years:");
        yearsLabel.setFont(labelFont);
        yearsField = new KeyEvent(this, "" + years);
        yearsField.setColumns(5);
        yearsField.addKeyListener(this);

        // Drop-down: Compounding frequency.
        compoundedLabel = new Label(this, "Compounded:");
        compoundedLabel.setFont(labelFont);
        compoundingDropDown = new DropDownListBox(this);
        compoundingDropDown.addItem(new ListItem(translate("Daily"), "365"));
        compoundingDropDown.addItem(new ListItem(translate("Weekly"), "52"));
        compoundingDropDown.addItem(new ListItem(translate("Monthly"), "12"));
        compoundingDropDown.addItem(new ListItem(translate("Quarterly"), "4"));
        compoundingDropDown.addItem(new ListItem(translate("Annually"), "1"));
        compoundingDropDown.setFont(dropDownFont);
        compoundingDropDown.addListener(this);

        frequencyLabel = new Label(this, "Frequency of deposits:");
        frequencyLabel.setFont(labelFont);
        // Hidden at start because the frequency only applies to regular deposits. onRadioChanged
        // toggles it.
        frequencyLabel.setVisible(false);

        // Drop-down: Deposit frequency.
        depositFrequencyDropDown = new DropDownListBox(this);
        depositFrequencyDropDown.addItem(new ListItem(translate("Daily"), "365"));
        depositFrequencyDropDown.addItem(new ListItem(translate("Weekly"), "52"));
        depositFrequencyDropDown.addItem(new ListItem(translate("Monthly"), "12"));
        depositFrequencyDropDown.addItem(new ListItem(translate("Quarterly"), "4"));
        depositFrequencyDropDown.addItem(new ListItem(translate("Annually"), "1"));
        depositFrequencyDropDown.setFont(dropDownFont);
        depositFrequencyDropDown.addListener(this);
        depositFrequencyDropDown.setVisible(false);

        // Button: Calculate.
        calculateButton = new Button(this, "Calculate");
        calculateButton.setFont(buttonFont);
        calculateButton.addButtonListener(this);

        // Output label: Total interest earned.
        totalInterestLabel = new Label(this, "Total interest earned:");
        totalInterestLabel.setFont(labelFont);
        totalInterestLabel.alignLeft();
        totalInterestLabel.setVisible(false);

        // Output value: Total interest earned.
        totalInterestValue = new Label(this, "");
        totalInterestValue.setFont(valueFont);
        totalInterestValue.alignLeft();
        totalInterestValue.setVisible(false);

        // Output label: Total future value.
        finalBalanceLabel = new Label(this, "Final savings balance:");
        finalBalanceLabel.setFont(labelFont);
        finalBalanceLabel.alignLeft();
        finalBalanceLabel.setVisible(false);

        // Output value: Final savings balance.
        finalBalanceValue = new Label(this, "");
        finalBalanceValue.setFont(valueFont);
        finalBalanceValue.alignLeft();
        finalBalanceValue.setVisible(false);

        // Create a new chart.
        chart = new DepositChart(this);
        chart.setSeriesNames(translate("Deposits"), translate("Interest earned"));

        // Must run last, because it sets bounds on every component created above.
        this.layoutComponents();
    }

    /**
     * Layout the components on the form.
     */
    public final void layoutComponents() {
        // A margin on the sides of the form.
        final int margin = 10;
        // Rows start at y 5. The title takes 30 and the description 25, so the radios and the
        // first input row begin at y 60.
        final int margin2 = margin;

        int x = margin;
        int y = 5;

        // Single-line height of buttons, labels etc..
        final int rowHeight = 30;
        final int controlHeight = 25;

        // Position the title, which is on top covering whole width.
        leftLabel.setBounds(x, y, getWidth() - 2 * x, controlHeight + 5);
        y += controlHeight + 5;

        // Position the description, on the top, left.
        rightLabel.setBounds(x, y, getWidth() - 2 * x, controlHeight);
        y += controlHeight;

        // Position the radio button: Single Deposit, as first radio in the top left.
        int radioButtonWidth = singleDepositOption.getPreferredSize().getWidth();
        singleDepositOption.setBounds(x, y, radioButtonWidth, controlHeight);

        // Position the radio button: Regular Deposits
        radioButtonWidth = regularDepositsOption.getPreferredSize().getWidth();
        regularDepositsOption.setBounds(x, (y + rowHeight), radioButtonWidth, controlHeight);

        // Input Labels (text fields).
        final int labelWidth = 165;
        final int inputWidth = 100;
        // Inputs are right-aligned to the form edge and labels sit 5 pixels left of them. The
        // label column starts 170 pixels before the input column.
        int inputX = getWidth() - (inputWidth + margin2);
        x = inputX - (labelWidth + 5);

        amountLabel.setBounds(x, y, labelWidth, controlHeight);
        amountLabel.alignRight();
        principalField.setBounds(inputX, y, inputWidth, controlHeight);
        y += rowHeight;

        interestLabel.setBounds(x, y, labelWidth, controlHeight);
        interestLabel.alignRight();
        interestField.setBounds(inputX, y, inputWidth, controlHeight);
        y += rowHeight;

        yearsLabel.setBounds(x, y, labelWidth, controlHeight);
        yearsLabel.alignRight();
        yearsField.setBounds(inputX, y, inputWidth, controlHeight);
        y += rowHeight;

        compoundedLabel.setBounds(x, y, labelWidth, controlHeight);
        compoundedLabel.alignRight();
        compoundingDropDown.setBounds(inputX, y, inputWidth, controlHeight);
        y += rowHeight;

        frequencyLabel.setBounds(x, y, labelWidth, controlHeight);
        frequencyLabel.alignRight();
        depositFrequencyDropDown.setBounds(inputX, y, inputWidth, controlHeight);
        y += rowHeight;

        calculateButton.setBounds(inputX, y, inputWidth, controlHeight);

        // Position of the output labels (not edits)
        y -= rowHeight;
        x = margin2;
        final int outputLabelWidth = 180;
        final int outputValueX = x + outputLabelWidth + 5;
        final int outputValueWidth = 120;

        // Total Interest output area.
        totalInterestLabel.setBounds(x, y, outputLabelWidth, controlHeight);
        totalInterestValue.setBounds(outputValueX, y, outputValueWidth, controlHeight);
        y += rowHeight;

        // Future Value output area.
        finalBalanceLabel.setBounds(x, y, outputLabelWidth, controlHeight);
        finalBalanceValue.setBounds(outputValueX, y, outputValueWidth, controlHeight);
        y += rowHeight;

        // Position the chart display.

        chart.setBounds(margin, y, getWidth() - 2 * margin, getHeight() - y - 2);
    }

    /**
     * Handle dropdown list box item selection events.
     */
    public void listItemSelected(DropDownListBox source, ListItem item) {
        clearResults();
    }

    /**
     * Reset applet default values to the beginning.
     */
    public void restart() {
        // Index 0 is Daily ("365") and index 2 is Monthly ("12"). These match the initial
        // compoundsPerYear and depositsPerYear.
        compoundingDropDown.selectItem(0);    //Intrest comp. Daily
        depositFrequencyDropDown.selectItem(2);    //Deposit Monthyl
    }

    public void onRadioChanged(RadioButton rbutton) {

        // Results are cleared on every radio change, before checking which button changed.
        clearResults();

        if (rbutton == singleDepositOption) {
            // Only the button that became selected updates the display. The change event for the
            // button being deselected does nothing more here.
            if (singleDepositOption.isSelected()) {
                // Clear outputs.
                finalBalanceValue.setText("");
                totalInterestValue.setText("");

                // Change the display as appropriate.
                frequencyLabel.setVisible(false);
                depositFrequencyDropDown.setVisible(false);
            }
        } else if (rbutton == regularDepositsOption) {
            if (regularDepositsOption.isSelected()) {
                // Clear outputs.
                finalBalanceValue.setText("");
                totalInterestValue.setText("");

                // Change the display as appropriate.
                frequencyLabel.setVisible(true);
                depositFrequencyDropDown.setVisible(true);
            }
        }
    }
}
