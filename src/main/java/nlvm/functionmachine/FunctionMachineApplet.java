/*
 * Runs a guess-the-rule game over a seven-row In/Out table and a hidden function picked at random.
 * Rows 0–3 are locked and fill only when the panel runs a numbered box through its machine,
 * calling setInputLabel and setOutputLabel. Rows 4–6 are unlocked and show inputs 5–7 with an
 * editable field where the user types the output. Answers are checked on Enter or when a field
 * loses focus. A correct answer replaces the field with a fixed label and moves focus to the next
 * empty unlocked row.
 */
package nlvm.functionmachine;

import matti.geom.IntPoint;
import matti.f.MathUtil;
import matti.f.Timer2;
import matti.f.TimerListener;
import matti.text.KeyEvent;
import matti.text.KeyListener;
import matti.gui.Label2;
import matti.gui.Appearance;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.a.FocusEvent2;
import matti.gui.a.FocusListener2;
import matti.gui.c.Button;
import matti.gui.c.ButtonListener;
import matti.gui.c.Clickable;

public class FunctionMachineApplet extends MApplet
	implements ButtonListener,TimerListener,KeyListener,FocusListener2
{
	FunctionMachinePanel machinePanel;
	Label2 inputBox;
	Label2 outputBox;
	Button newFunctionButton;

	String functionType;
	final int functionCount=11;
	final int boxCount=7, slotCount=7;
	int functionChoice;
	Label2[] inputLabels=new Label2[boxCount];
	Label2[] outputLabels=new Label2[boxCount];
	KeyEvent[] functionSlots=new KeyEvent[slotCount];
	/**
	 * Which rows take typed answers; the panel's four boxes cover the rows marked false.
	 */
	boolean[] unlocked={false, false, false, false, true, true, true};
	/**
	 * Set when a row's output is known, whether typed or produced by the machine.
	 */
	boolean[] filled={false, false, false, false, false, false, false};
	/**
	 * Set when a check starts and cleared only by typing, so Enter followed by a focus loss checks
	 * the same text once.
	 */
	boolean busy=false;

	public void buttonPressed(Clickable button)
	{
	}

	public void buttonReleased(Clickable button)
	{
		if(button==newFunctionButton)
			resetFunctions();
	}

	public String evaluate(String input)
	{
		String result="";
		// A non-numeric input throws NumberFormatException. A choice outside 1–11 returns the
		// empty string.
		int firstNumber=Integer.parseInt(input);
		switch(functionChoice)
		{
			case 1:
				result+=2*firstNumber+2;
				break;
			case 2:
				result+=(int)Math.pow(2, firstNumber);
				break;
			case 3:
				result+=(int)Math.pow(firstNumber, 2);
				break;
			case 4:
				result+=3*firstNumber;
				break;
			case 5:
				result+=10-firstNumber;
				break;
			case 6:
				result+=firstNumber*(firstNumber+1)/2;
				break;
			case 7:
				// Alternates with parity: input 1 gives 5 and input 2 gives 7.
				result+=6+(int)Math.pow(-1, firstNumber);
				break;
			case 8:
				result+=firstNumber-3;
				break;
			case 9:
				result+=2-firstNumber;
				break;
			case 10:
				result+=(int)Math.pow(-1,firstNumber);
				break;
			case 11:
				// Maps the input to a letter counting from 'E': input 1 gives "F" and input 3
				// gives "H".
				char letter=(char)('E'+firstNumber);
				result+=letter;
				break;
		}
		return result;
	}

	public void onTyped(KeyEvent sender, char c)
	{
		busy=false;
		machinePanel.setWrongVisible(false);
	}

	private final boolean checkAnswer(KeyEvent sender)
	{
		if(!busy)
		{
			busy=true;
			int slot=0;
			// Finds the row of the field that triggered the check, and the expected output is the
			// function applied to that row's input (row index + 1).
			while(slot<slotCount&&functionSlots[slot]!=sender)
				slot++;
			String result=evaluate(""+(slot+1));
			String guess=sender.getText();
			// An empty guess returns false with no message, but busy stays set until the user
			// types.
			if(guess!=null&&guess.length()>0)
			{
				// The comparison is on exact text, so "04" does not match "4".
				if(result.equals(guess))
				{
					machinePanel.setWrongVisible(false);
					functionSlots[slot].loseFocus();
					functionSlots[slot].setDisplayed(false);
					outputLabels[slot].setText(guess+"");
					outputLabels[slot].setDisplayed(true);
					filled[slot]=true;
					focusNextEmpty();
					return true;
				}
				else
				{
					machinePanel.setWrongVisible(true);
					return false;
				}
			}
		}
		return false;
	}

	public void onEntered(KeyEvent sender)
	{
		checkAnswer(sender);
	}

	public void focusGained(FocusEvent2 event)
	{
	}

	public void focusLost(FocusEvent2 event)
	{
		if(event.getSource().isActive())
			if(event.getSource() instanceof KeyEvent)
				checkAnswer((KeyEvent)event.getSource());
	}

	protected void initialize()
	{
		//Construct the main playing surface
		machinePanel=new FunctionMachinePanel(this);
		machinePanel.setBounds(0, 0, width-150, height);

		//Construct rows of numbers in the boxes
		final int inputColumnX=width-135;
		final int outputColumnX=width-75;

		Font2 menuFont=new Font2("Serif", 1, 15);
		Font2 labelFont=new Font2("Serif", 0, 13);
		Font2 boxFont=new Font2("Serif", 1, 20);
		Font2 slotFont=new Font2("Serif", 1, 16);

		functionType=getParameter("function_type");

		inputBox=new Label2(this, "In");
		inputBox.setBounds(inputColumnX-10, 4, 70, 23);
		inputBox.setCentered(true);
		inputBox.setFont(labelFont);
		inputBox.setFillColor(getDefaultFillColor());
		inputBox.setAppearance(Appearance.LABEL);
		inputBox.setFramed(false);
		inputBox.setMargin(new IntPoint(1, 15));

		outputBox=new Label2(this, "Out");
		outputBox.setBounds(outputColumnX, 4, 70, 23);
		outputBox.setCentered(true);
		outputBox.setFont(labelFont);
		outputBox.setFillColor(getDefaultFillColor());
		outputBox.setAppearance(Appearance.LABEL);
		outputBox.setFramed(false);
		outputBox.setMargin(new IntPoint(1, 15));

		for(int index=0;index<boxCount;index++)
		{
			inputLabels[index]=new Label2(this, "");
			// Rows are 45 pixels tall on a 46-pixel pitch, starting at y = 25.
			inputLabels[index].setBounds(inputColumnX, 25+46*index, 60, 45);
			inputLabels[index].setFont(boxFont);
			inputLabels[index].setCentered(true);
			outputLabels[index]=new Label2(this, "");
			outputLabels[index].setBounds(outputColumnX, 25+46*index, 60, 45);
			outputLabels[index].setFont(boxFont);
			outputLabels[index].setTextColor(Color2.LABEL_TEXT);
			outputLabels[index].setCentered(true);
			// Output labels and answer fields share the same bounds; each row shows one or the
			// other, depending on whether it is unlocked.
			outputLabels[index].setDisplayed(!unlocked[index]);

			//Construct an array of text fields
			functionSlots[index]=new KeyEvent(this, "");
			functionSlots[index].setBounds(outputColumnX, 25+46*index, 60, 45);
			functionSlots[index].setFont(slotFont);
			functionSlots[index].addKeyHandler(this);
			functionSlots[index].addFocusHandler(this);
			functionSlots[index].enableEditing();
			functionSlots[index].setDisplayed(unlocked[index]);
		}

		newFunctionButton=new Button(this, "New Function");
		newFunctionButton.setBounds(inputColumnX-5, height-40, 132, 30);
		newFunctionButton.setFont(menuFont);
		newFunctionButton.addButtonListener(this);
	}

	public void resetFunctions()
	{
		if(functionType!=null&&functionType.equalsIgnoreCase("wholeNums"))
			functionChoice=MathUtil.randomInt(1,7);
		else
			functionChoice=MathUtil.randomInt(1,11);

		// Rebuilds the panel's draggable boxes before the table is cleared, then puts focus on the
		// first unlocked row.
		machinePanel.resetPanel(unlocked);
		for(int index=0;index<boxCount;index++)
		{
			filled[index]=false;
			outputLabels[index].setText("");
			functionSlots[index].setText("");
			if(unlocked[index])
			{
				inputLabels[index].setText(""+(index+1));
				outputLabels[index].setDisplayed(false);
				functionSlots[index].setDisplayed(true);
			}
			else
				inputLabels[index].setText("");
		}
		focusNextEmpty();
	}

	protected void restart()
	{
		resetFunctions();
	}

	private final void focusNextEmpty()
	{
		int slot=0;
		// Skips locked and filled rows; if every unlocked row is filled, focus is left unchanged.
		while(slot<slotCount&&(!unlocked[slot]||filled[slot]))
			slot++;
		if(slot<slotCount)
			functionSlots[slot].takeFocus();
	}

	public void setInputLabel(int index, String label)
	{
		inputLabels[index].setText(label);
	}

	public void setOutputLabel(int index, String label)
	{
		outputLabels[index].setText(label);
		// Marking filled here only matters for unlocked rows, since focusNextEmpty skips locked
		// rows anyway.
		filled[index]=true;
	}

	public void runMachineIfReady(Timer2 animation)
	{
		// Each timer tick advances the panel's sequence by one step, and the timer stops once
		// runStep reports the sequence complete.
		if(machinePanel.runStep())
			animation.stop();
	}

	public FunctionMachineApplet()
	{
		setSize(550, 400);
	}
}
