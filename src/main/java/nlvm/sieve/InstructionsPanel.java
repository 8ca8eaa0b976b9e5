/*
 * White panel that shows one text at a time in a bordered box: a general hint or one of twelve
 * numbered exercises about primes and least common multiples. setupComponent creates the box and
 * fills the exercise table, so showHint and showInstruction work only after it has run.
 */
package nlvm.sieve;

import matti.gui.Border;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Pane;
import matti.input.TextBox;

public class InstructionsPanel extends Pane
{
	/**
	 * The host cast to SieveApplet; the constructor throws ClassCastException for any other
	 * MApplet.
	 */
	SieveApplet applet;
	TextBox instructionsBox;
	String[] instructions;
	
	int instructionCount;
	
	private final void loadInstructions()
	{
		// Twelve entries, each index one less than the number printed in its text, so index 0
		// holds exercise 1.
		instructionCount = 12;
		instructions = new String[instructionCount];
			
        instructions[0] = 
			"1. Using Remove mode, click on the smallest prime number, 2." +                      
			"  Describe the numbers that have been removed.  What numbers remain?";
		
		instructions[1] = 
			"2. Click Reset.  Click on 2, then on 3, on 5, and 7."+
			"  Continue clicking on the numbers in order until no new numbers are removed." +
			"  Scroll down to count the number of primes less than 100. "; 
        
		instructions[2] = 
			"3. Other than 2 and 3, are there any other primes whose difference is 1?" +
			"  Explain why or why not. "; 
		
		instructions[3] = 
			"4. Find all the pairs of twin primes (See text, page 188) less than 200. "; 
		
		instructions[4] =  
			"5.   Locate the longest string of consecutive non-primes less than 200.";
		
		instructions[5] = 
			"6.   Reset and choose Show mode.  Click 3 and then 5.  List" +
			" five numbers that are multiples of both 3 and 5 (shown in two ways). ";
		
		instructions[6] = 
			"7.   Reset.  Click 3 and 7.  List the smallest three multiples of 3 and 7."; 
		
		instructions[7] = 
			"8.   Reset.  Find the LCM for 5 and 7.  Repeat for 7 and 11.  " +
			"Repeat for 3 and 13.";
		
		instructions[8] = 
				" 9.  Reset.  Find the LCM of 5 and 6.  Repeat for 4 and 9.  " +
				"Repeat for 9 and 11.  If m and n are two numbers, under" +
				" what conditions is their LCM equal to mn? ";
		
         instructions[9] = 
			"10. Even though multiples of only two numbers are shown at one time," +
			" it is possible to find the LCM of three numbers.  " +
			"Describe the set of common multiples of 2 and 3.  " +
			"Use that information to find the LCM of 2, 3, and 5.  " +
			"What about finding the LCM of any three numbers?  "; 
		
		instructions[10] = 
			"11. If p and q are primes, what is the LCM of p and q?"; 
		
         instructions[11] = 
			"12.  Here it is possible to show only multiples of two numbers" +
			" at the same time.  Find the LCM of 2, 3, and 5.  Find the LCM " +
			"of 6, 8, and 10.  Describe how to find the LCM of any three numbers.";
	}

	void showHint()
	{
		instructionsBox.setText("Click on any number to either delete or show its multiples" +
				" (choose a Mode).");		
	}
	
	/**
	 * Takes a zero-based index from 0 to 11; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	void showInstruction(int number)
	{
		instructionsBox.setText(instructions[number]);
	}
	
	protected void setupComponent()
	{
        instructionsBox = new TextBox(this);
        // Fixed 580 by 94 pixel box three pixels in, whatever the panel's own size.
        instructionsBox.setBounds(3,3,580,94);
        instructionsBox.setBackground(Color2.WHITE);
        instructionsBox.setBorder(Border.LINE);
        instructionsBox.setFont(new Font2("TimesRoman", Font2.PLAIN, 20));
        
        loadInstructions();
	}	

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
	}
	
	
	public InstructionsPanel(MApplet gameHost)
	{
		super(gameHost);
		this.applet = (SieveApplet)gameHost;
		this.setBorder(Border.NONE);
		this.setBackground(Color2.WHITE);
	}
}
