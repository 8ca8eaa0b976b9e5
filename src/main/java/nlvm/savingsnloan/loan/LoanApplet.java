/*
 * A loan calculator that works in two modes picked by radio buttons. In period mode it takes the
 * number of years and computes the payment per period. In payment mode it takes the payment and
 * computes how long the loan takes to pay off. readInputs loads the shared fields (loanAmount,
 * interestRate, years or payment, periodsPerYear) and must run before computePayment or
 * computeYears. Those methods then call buildSchedule, which fills leftSeries with balance points
 * for the chart and sets totalPaid and totalInterest. Pressing Enter in a field or releasing
 * Calculate runs recalculate, while typing, changing the frequency or switching modes hides the
 * old results.
 */
package nlvm.savingsnloan.loan;

import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Label;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.gui.controls.GraphElement;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioGroup;
import matti.gui.controls.RadioListener;
import matti.util.MathUtil;

import brilara.gui.lists.DropDownListBox;
import brilara.gui.lists.DropDownListBoxListener;
import brilara.gui.lists.ListItem;

import nlvm.savingsnloan.BaseCalculatorApplet;
import nlvm.savingsnloan.DepositChart;

public class LoanApplet extends BaseCalculatorApplet
	implements ButtonListener, RadioListener, KeyListener, DropDownListBoxListener
{	
	/**
	 * Set by computeYears when the payment cannot pay off the loan. recalculate reads it to leave
	 * the results hidden. It is reset on a mode change and at the start of computePayment.
	 */
	boolean paymentInvalid=false;
	
	//variables
	double loanAmount=10000.0;
	/**
	 * In period mode this is the loan term read from the field. In payment mode computeYears
	 * overwrites it with the whole years of the payoff time.
	 */
	int years=10;
	/**
	 * Only computeYears sets this: the whole months (0 to 11) left over after years in payment
	 * mode.
	 */
	int months=0;
	/**
	 * The amount paid each period. It is an input in payment mode and the result of computePayment
	 * in period mode.
	 */
	double payment=100;
	/**
	 * Yearly rate as a fraction. The field shows a percent, and readInputs divides by 100, so 6
	 * becomes 0.06.
	 */
	double interestRate=0.06;
	/**
	 * Comes from the data string of the chosen frequency item: 52, 12, 4 or 1. The default of 12
	 * matches the Monthly item that onStart selects.
	 */
	int periodsPerYear=12;
	/**
	 * The number of scheduled payments counted by buildSchedule, also passed to the chart as the
	 * horizontal extent.
	 */
	int numPayments;
	double totalPaid;
	double totalInterest;
	
	//ui
	String paymentQuestion="How much is each payment?";
	String yearsQuestion="How many years to pay off the loan?";
	RadioButton periodOption;
	RadioButton paymentOption;
	RadioGroup optionGroup;
	
	Label loanAmountLabel;
	KeyEvent loanAmountField;
	Label interestLabel;
	KeyEvent interestField;
	Label yearsLabel;
	KeyEvent yearsField;
	Label interestWarningLabel;
	Label paymentLabel;
	KeyEvent paymentField;
	Label frequencyLabel;
	DropDownListBox frequencyList;
	Label totalInterestLabel;
	Label totalInterestValue;
	Label totalPaidLabel;
	Label totalPaidValue;
	Label yearsToPayLabel;
	Label yearsToPayValue;
	
	String paymentAmountText="Amount of payment:";
	String yearsText="Number of years to pay off loan: ";
	
	
	Label resultPromptLabel;
	Label resultValue;
	
	
	Button calculateButton;
	
	
	//Graph
	DepositChart chart;
	
	//Fonts
	Font2 titleFont=new Font2("SansSerif",1,18);
	Font2 listFont=new Font2("SansSerif",0,12);
	Font2 warningFont=new Font2("SansSerif",0,12);
	Font2 optionFont=new Font2("SansSerif",0,13);
	Font2 buttonFont=new Font2("SansSerif",1,13);
	Font2 labelFont=new Font2("SansSerif",0,13);
	Font2 valueFont=new Font2("SansSerif",1,13);

	/**
	 * Reads the inputs again on each run, so edited fields take effect. In payment mode, if
	 * computeYears flags the payment as invalid, nothing is shown except the warning label that
	 * computeYears made visible.
	 */
	private final void recalculate(){
		if (periodOption.isSelected()){
			readInputs();
			computePayment();
			totalPaidValue.setText(formatAmount(totalPaid));
			totalInterestValue.setText(formatAmount(totalInterest));
			
			resultValue.setText(formatAmount(payment));
			
			
			
			totalPaidLabel.setVisible(true);
			totalPaidValue.setVisible(true);
			totalInterestLabel.setVisible(true);
			totalInterestValue.setVisible(true);
			
			resultPromptLabel.setVisible(true);
			resultValue.setVisible(true);
			
		}else if (paymentOption.isSelected()){
			readInputs();
			computeYears();
			
			if (!paymentInvalid){
				totalPaidLabel.setVisible(true);
				totalPaidValue.setText(formatAmount(totalPaid));
				totalPaidValue.setVisible(true);
				totalInterestLabel.setVisible(true);
				totalInterestValue.setText(formatAmount(totalInterest));
				totalInterestValue.setVisible(true);
				yearsToPayLabel.setVisible(true);
				resultPromptLabel.setVisible(true);
				resultValue.setVisible(true);
				String yearsToPayText;
				// The short result rounds up to the next whole year when months remain: 11 years 6
				// months shows as "12 years" here and in full in yearsToPayValue.
				if (months==0){
					resultValue.setFormattedText("{p0} years",years);
					yearsToPayText=format("{p0} years",years);
				}else{
					resultValue.setFormattedText("{p0} years",years+1);
					yearsToPayText=format("{p0} years, {p1} months",years,months);
				}
				yearsToPayValue.setText(yearsToPayText);
				yearsToPayValue.setVisible(true);
			}
			
		}
	}

	public void buttonPressed(Clickable button) {

	}

	/**
	 * Recalculation happens on release, not on press, so buttonPressed does nothing.
	 */
	public void buttonReleased(Clickable button) {
		if (button==calculateButton){
			recalculate();
		}
	}
	
	/**
	 * tmonths adds part of a year to the schedule length. computePayment passes 0, and
	 * computeYears passes the leftover months so the chart covers the fractional year.
	 */
	private final void buildSchedule(int tmonths){
		totalPaid=0.0;
		numPayments=0;
		// Truncates to whole payments. Monthly with 11 years and 6 months gives 12*11.5 = 138, and
		// weekly with the same term gives 52*11.5 = 598.
		numPayments=(int)(periodsPerYear*(years+tmonths/12.0));

		leftSeries.clear();
		double owed=0.0;
		
		//now we create points to present to the charting component
		for (int i=0;i<=numPayments;i++){
			
			//repeat the previous balance at this period so the chart draws a step
			if (i>0){
				double[] prevCoords=new double[2];
				// Balance after i-1 payments, using the closed form L(1+r/n)^i - P((1+r/n)^i -
				// 1)/(r/n), written with n*P/r. At a zero rate it falls back to L - P*i. Adding
				// this point at the same x as the new balance makes two points per period after
				// the first, 1 + 2*numPayments in all.
				double balance=interestRate==0 ? loanAmount-payment*(i-1) : loanAmount*Math.pow((1+interestRate/periodsPerYear),i-1) - periodsPerYear*payment*(Math.pow((1+interestRate/periodsPerYear),i-1)-1)/interestRate;
				prevCoords[0]=i;
				prevCoords[1]=balance;
				leftSeries.add(prevCoords);
			}

			double[] coords=new double[2];
			double balance=interestRate==0 ? loanAmount-payment*i : loanAmount*Math.pow((1+interestRate/periodsPerYear),i) - periodsPerYear*payment*(Math.pow((1+interestRate/periodsPerYear),i)-1)/interestRate;
			coords[0]=i;
			coords[1]=balance;
			leftSeries.add(coords);
			owed=balance;
			
			
			// No payment is made at period 0.
			if (i>0) totalPaid+=payment;
		}
		// What is still owed after the last period counted is paid off too: whole payments with
		// the interest, then a last, partial one. $100 a month on $10,000 at 6% leaves $97.09
		// after 138 payments, paid as $97.58 a month later.
		for (owed*=1+interestRate/periodsPerYear; owed>0; owed=(owed-payment)*(1+interestRate/periodsPerYear))
			totalPaid+=Math.min(payment,owed);
		// Interest is whatever was paid beyond the principal. For $10,000 over 10 years at 6%
		// monthly, 120 payments of $111.02 give about $13,322.46 paid and $3,322.46 interest.
		totalInterest=totalPaid-loanAmount;
	}
	
	private final void computePayment(){

		paymentInvalid=false;
		// Standard annuity payment L*(r/n)*(1+r/n)^N / ((1+r/n)^N - 1) with N =
		// years*periodsPerYear. For $10,000, 6% and 120 months, 1.005^120 ≈ 1.8194, so the payment
		// is 50*1.8194/0.8194 ≈ $111.02. A zero rate splits the loan evenly: 10000/120 = $83.33.
		payment=interestRate==0 ? loanAmount/(years*periodsPerYear) : (loanAmount*interestRate/periodsPerYear*Math.pow((1+interestRate/periodsPerYear),(years*periodsPerYear))/(Math.pow((1+interestRate/periodsPerYear),(years*periodsPerYear))-1));
		
		//build the balance for each period and hand it to the chart
		buildSchedule(0);
		
		// The chart is given the series only after buildSchedule has refilled leftSeries and set
		// numPayments.
		chart.setSeries(leftSeries, numPayments, years,12,0);
		chart.redraw();
		
	}
	
	private final void computeYears(){
		
		// Solves the annuity formula for the number of payments N: ln(P/(P - L*r/n)) equals
		// N*ln(1+r/n). At a zero rate it is simply N = L/P.
		double ryears=interestRate==0 ? loanAmount/payment : (Math.log(payment/(payment-loanAmount*interestRate/periodsPerYear)));
		
		// A payment equal to one period's interest divides by zero and gives Infinity. A smaller
		// one takes the log of a negative number and gives NaN. Either way the loan is never paid
		// off, so the warning is shown instead.
		if (Double.isNaN(ryears) || Double.isInfinite(ryears)){
			interestWarningLabel.setVisible(true);
			paymentInvalid=true;
		}else{
			paymentInvalid=false;
			// Dividing by n*ln(1+r/n) turns N into years. For $10,000 at 6% with $100 monthly: ln
			// 2 / (12*ln 1.005) ≈ 0.6931/0.05985 ≈ 11.58, so years = 11 and months =
			// (int)(0.58*12) = 6.
			double perYear=interestRate==0 ? periodsPerYear : (periodsPerYear*Math.log(1+interestRate/periodsPerYear));
			years=(int)(ryears/perYear);
			months=(int)((ryears/perYear-years)*12);
			
			buildSchedule(months);
			
			
			chart.setSeries(leftSeries, numPayments, years, 12,months);
			chart.redraw();
		}
		
	}

	public void keyTyped(KeyEvent field, char ch) {
		// Any keystroke hides the results and the chart, so figures for the old inputs are not
		// shown next to edited ones.
		clearResults();
	}
	
	private final void clearResults(){
		// Hides every result label and the warning, and empties the chart. Labels keep their text
		// until the next calculation sets it.
		chart.clearData();
		
		interestWarningLabel.setVisible(false);
		totalInterestLabel.setVisible(false);
		totalInterestValue.setVisible(false);
		totalPaidLabel.setVisible(false);
		totalPaidValue.setVisible(false);
		yearsToPayLabel.setVisible(false);
		yearsToPayValue.setVisible(false);
		
		resultPromptLabel.setVisible(false);
		resultValue.setVisible(false);
		
		chart.redraw();
	}

	public void textEntered(KeyEvent field) {
		recalculate();
	}
	/**
	 * Parses each field and writes it back in normalized form. An amount, rate or payment whose
	 * stripped text does not parse (an emptied field) is read as 0.
	 */
	private final void readInputs(){
		// Each numeric field is parsed after normalizeNumber and written back formatted, so the
		// user sees the value that was actually used. A null or unparsable amount counts as 0.
		String tStr=loanAmountField.getText();
		if (tStr!=null){
			String tt=normalizeNumber(tStr);
			try{
				loanAmount=new Double(tt).doubleValue();
			}catch (NumberFormatException e){
				loanAmount=0.0;
			}
		}else{
			loanAmount=0.0;
		}
		loanAmountField.setText(formatAmount(loanAmount));
		
		tStr=interestField.getText();
		if (tStr!=null){
			String tt=normalizeNumber(tStr);
			try{
				interestRate=new Double(tt).doubleValue()/100.0;
			}catch (NumberFormatException e){
				interestRate=0.0;
			}
		}else{
			interestRate=0.0;
		}

		interestField.setText(formatPercent(interestRate));	
		
		
		if (periodOption.isSelected()){
			String tString=yearsField.getText();
			//a fractional number of years is rounded before reading it as a whole number
			if (tString.indexOf(".")!=-1){
				tString=normalizeNumber(tString);
				double tt=new Double(tString).doubleValue();
				yearsField.setText( ""+MathUtil.round(tt));
			}
			Integer tInt=yearsField.getInteger();
			if (tInt!=null){
				years=tInt.intValue();
			}else{
				years=0;
			}

		}else if (paymentOption.isSelected()){
			// The payment field is read only in payment mode, so in period mode payment keeps the
			// value computePayment produced last.
			tStr=paymentField.getText();
			if (tStr!=null){
				String tt=normalizeNumber(tStr);
				try{
					payment=new Double(tt).doubleValue();
				}catch (NumberFormatException e){
					payment=0.0;
				}
			}else{
				payment=0.0;
			}
			paymentField.setText(formatAmount(payment));
		}
		
		// The item's data string holds the periods per year, so the visible label text, which
		// localize may translate, is never parsed.
		String tData=(String)frequencyList.getItem(frequencyList.getSelectedIndex()).data;
		periodsPerYear=new Integer(tData).intValue();
			
	}
	
	


	
	/**
	 * super.initialize runs first. Components are then created and given fonts, listeners and
	 * starting visibility, and layoutComponents runs last because it sets bounds on all of them.
	 */
	public void initialize(){
	
		super.initialize();
		
		leftLabel=new Label(this,paymentQuestion);
		leftLabel.setFont(titleFont);
		leftLabel.alignCenter();

		
		
		
		periodOption=new RadioButton(this,"Set the period.");	
		periodOption.setFont(optionFont);
		periodOption.addRadioListener(this);
		
		paymentOption=new RadioButton(this,"Set the payment.");
		paymentOption.setFont(optionFont);
		paymentOption.addRadioListener(this);
		
		optionGroup=new RadioGroup();
		optionGroup.add(periodOption);
		optionGroup.add(paymentOption);
		// Period mode is the starting mode, matching the visible years field and the payment
		// question in the title.
		periodOption.setSelected(true);
		paymentOption.setSelected(false);
		
		
		loanAmountLabel=new Label(this,"Amount of loan:");
		loanAmountLabel.setFont(labelFont);
		
		loanAmountField=new KeyEvent(this,formatAmount(loanAmount));
		loanAmountField.setColumns(5);
		loanAmountField.addKeyListener(this);

		
		
		interestLabel=new Label(this,"Interest:");
		interestLabel.setFont(labelFont);
		
		interestField=new KeyEvent(this,formatPercent(interestRate));
		interestField.setColumns(5);
		interestField.addKeyListener(this);

		
		
		yearsLabel=new Label(this,"Years:");
		yearsLabel.setFont(labelFont);
	
		yearsField=new KeyEvent(this,""+years);
		yearsField.setColumns(5);
		yearsField.addKeyListener(this);
		

		
		
		
		paymentLabel=new Label(this,"Amount of payment:");
		paymentLabel.setFont(labelFont);
		// The payment row starts hidden, since it only belongs to payment mode.
		paymentLabel.setVisible(false);
		
		paymentField=new KeyEvent(this,formatAmount(payment));
		paymentField.setColumns(5);
		paymentField.addKeyListener(this);
		paymentField.setVisible(false);

		
		
		
		interestWarningLabel=new Label(this,"Amount must cover the interest for the period");
		interestWarningLabel.setFont(warningFont);
		interestWarningLabel.setForeground(Color2.RED);
		interestWarningLabel.setVisible(false);
		
		
		totalInterestLabel=new Label(this,"Total interest paid:");
		totalInterestLabel.setFont(labelFont);
		totalInterestLabel.setVisible(false);
		
		totalInterestValue=new Label(this,"0");
		totalInterestValue.setFont(valueFont);
		totalInterestValue.setVisible(false);
		
		
		
		
		
		frequencyLabel=new Label(this,"Frequency of payments:");
		frequencyLabel.setFont(labelFont);
		
		
		
		// The second argument of each item is the periods per year that readInputs parses from the
		// selected item.
		frequencyList=new DropDownListBox(this);
		frequencyList.addItem(new ListItem(localize("Weekly"),"52"));
		frequencyList.addItem(new ListItem(localize("Monthly"),"12"));
		frequencyList.addItem(new ListItem(localize("Quarterly"),"4"));
		frequencyList.addItem(new ListItem(localize("Annually"),"1"));
		frequencyList.setFont(listFont);
		frequencyList.addListener(this);
		
		
		totalPaidLabel=new Label(this,"Total paid:");
		totalPaidLabel.setFont(labelFont);
		totalPaidLabel.setVisible(false);
		
		totalPaidValue=new Label(this,"0");
		totalPaidValue.setFont(valueFont);
		totalPaidValue.setVisible(false);
		
		
		
		
		yearsToPayLabel=new Label(this,"Years to pay:");
		yearsToPayLabel.setFont(labelFont);
		yearsToPayLabel.setVisible(false);
		
		yearsToPayValue=new Label(this,"");
		yearsToPayValue.setFont(valueFont);
		yearsToPayValue.setVisible(false);

		
		calculateButton=new Button(this,"Calculate");
		calculateButton.setFont(buttonFont);
		calculateButton.addButtonListener(this);
		
		
		resultPromptLabel=new Label(this,paymentAmountText);
		resultPromptLabel.setFont(labelFont);
		resultPromptLabel.setVisible(false);
		
		resultValue=new Label(this,"");
		resultValue.setFont(valueFont);
		resultValue.setVisible(false);


		
		chart=new DepositChart(this);
		chart.setSeriesNames(localize("Deposits"),localize("Interest earned"));
		
		layoutComponents();
		
	}
	
	
	
	/**
	 * Places the input column on the right edge and the results column on the left under the radio
	 * buttons, then gives the chart the rest of the height. Only the chart and the input column
	 * depend on getWidth() and getHeight().
	 */
	public final void layoutComponents(){
		
		int margin=10;
		int colDistance=10;
		int rowDistance=30;
		int rowHeight=25;
		
		int titleHeight=30;
		int titleTop=5;
		
		
				
		int titleLabelLeft=margin;
		int titleLabelWidth=getWidth()-2*margin-titleLabelLeft;
		leftLabel.setBounds(titleLabelLeft,titleTop,titleLabelWidth,titleHeight);

		int todwn=titleTop+titleHeight;
				
		
		int radioButtonWidth=((GraphElement)periodOption).getPreferredSize().getWidth();
		periodOption.setBounds(5,todwn,radioButtonWidth,rowHeight);
		
		radioButtonWidth=((GraphElement)paymentOption).getPreferredSize().getWidth();
		paymentOption.setBounds(5,todwn+rowDistance,radioButtonWidth,rowHeight);
		
		int labelWidth=165;
		int fieldWidth=100;
		
		
		// For a 600-pixel-wide applet, fields start at 600-100-10 = 490 and labels at 490-165-5 =
		// 320, so the labels end 5 pixels before the fields.
		int left1=getWidth()-fieldWidth-colDistance;
		int left2=left1-labelWidth-5;
		
		
		loanAmountLabel.setBounds(left2,todwn,labelWidth,rowHeight);
		loanAmountLabel.alignRight();
		loanAmountField.setBounds(left1,todwn,fieldWidth,rowHeight);
		todwn+=rowDistance;
		
		
		interestLabel.setBounds(left2,todwn,labelWidth,rowHeight);
		interestLabel.alignRight();
		interestField.setBounds(left1,todwn,fieldWidth,rowHeight);
		todwn+=rowDistance;
		
		
		yearsLabel.setBounds(left2,todwn,labelWidth,rowHeight);
		yearsLabel.alignRight();
		yearsField.setBounds(left1,todwn,fieldWidth,rowHeight);
		

		
		// The payment row takes the same position as the years row. radioButtonChanged shows only
		// one of them at a time.
		paymentLabel.setBounds(left2,todwn,labelWidth,rowHeight);
		paymentLabel.alignRight();
		paymentField.setBounds(left1,todwn,fieldWidth,rowHeight);

		todwn+=rowDistance;
		
		
		
		frequencyLabel.setBounds(left2,todwn,labelWidth,rowHeight);
		frequencyLabel.alignRight();
		frequencyList.setBounds(left1,todwn,fieldWidth,rowHeight);
		
		
		
		calculateButton.setBounds(left1,todwn+rowDistance,fieldWidth,rowHeight);
		

		
		
		int left3=5;
		// Results start two rows below the title, at 5+30+60 = 95, just under the second radio
		// button at 65.
		todwn=titleTop+titleHeight+2*rowDistance;
		int res=colDistance;
		
		
		int width1=170;
		int left5=res+width1+5;
		int width3=130;
		
		int width2=60;
		
		int gwidth=300;
		

		
		// The warning is placed on the same row as the total-interest line.
		interestWarningLabel.setBounds(res,todwn,gwidth,rowHeight);
		interestWarningLabel.alignRight();
		

		
		totalInterestLabel.setBounds(res,todwn,width1,rowHeight);
		totalInterestLabel.alignLeft();
		
		totalInterestValue.setBounds(left5,todwn,width3,rowHeight);
		totalInterestValue.alignLeft();
		
		todwn+=rowDistance;

		
		totalPaidLabel.setBounds(res,todwn,width1,rowHeight);
		totalPaidLabel.alignLeft();
		
		totalPaidValue.setBounds(left5,todwn,width3,rowHeight);
		totalPaidValue.alignLeft();
		
		todwn+=rowDistance;

		
		
		yearsToPayLabel.setBounds(res,todwn,width1,rowHeight);
		yearsToPayLabel.alignLeft();
		
		yearsToPayValue.setBounds(left5,todwn,width3+width2,rowHeight);
		yearsToPayValue.alignLeft();
		
		
		todwn+=rowDistance;
		
				
		// The prompt is wider than the labels above: "Number of years to pay off loan: ".
		resultPromptLabel.setBounds(res,todwn,width1+width2,rowHeight);
		resultPromptLabel.alignLeft();
		
		resultValue.setBounds(left5+width2,todwn,width3+50,rowHeight);
		resultValue.alignLeft();
		
		int chartTop=todwn+rowDistance;

		// The chart spans the width less 10 pixels and runs to 2 pixels above the bottom, starting
		// one row below the result line.
		chart.setBounds(left3, chartTop, getWidth()-10, getHeight()-chartTop-2);

		
	}
	
	
	/**
	 * Hides the results so that totals from the old frequency are not shown. The new frequency is
	 * read at the next calculation.
	 */
	public void listItemSelected(DropDownListBox list, ListItem item) {
		clearResults();
		
		interestWarningLabel.setVisible(false);
		totalInterestLabel.setVisible(false);
		totalInterestValue.setVisible(false);
		totalPaidLabel.setVisible(false);
		totalPaidValue.setVisible(false);
		yearsToPayLabel.setVisible(false);
		yearsToPayValue.setVisible(false);
		
		resultPromptLabel.setVisible(false);
		resultValue.setVisible(false);
		
	}

	public void onStart() {
		// Index 1 is the Monthly item, which agrees with the starting periodsPerYear of 12.
		frequencyList.selectItem(1);	
	}


	/**
	 * Only the button that is now selected changes the form. It sets the title question and result
	 * prompt for its mode, and swaps the years and payment rows, which share one position.
	 */
	public void radioButtonChanged(RadioButton button) {
		clearResults();
		
		paymentInvalid=false;
		if (button==paymentOption)
		{
			if (button.isSelected())
			{
				leftLabel.setText(yearsQuestion);
				resultPromptLabel.setText(yearsText);
				resultValue.setText("");
				

				yearsLabel.setVisible(false);
				yearsField.setVisible(false);
				
				
				paymentLabel.setVisible(true);
				paymentField.setVisible(true);
			}
		}
		else if (button==periodOption)
		{
			if (button.isSelected())
			{
				leftLabel.setText(paymentQuestion);
				resultPromptLabel.setText(paymentAmountText);
				resultValue.setText("");
				

				paymentLabel.setVisible(false);
				paymentField.setVisible(false);
				
				yearsLabel.setVisible(true);
				yearsField.setVisible(true);
				
				
			}
		}
	}


}
