package nlvm.fillnpour;

import matti.geom.Point;
import matti.geom.Rect;
import matti.graph.GraphElement;
import matti.gui.BorderStyle;
import matti.gui.Canvas2;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.MApplet;
import matti.gui.Page;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.Clickable;
import matti.util.RandomNumbers;
import matti.util.StepListener;
import matti.util.Task;
import matti.xml.XmlElement;

public class FillNPourPage 
      extends Page 
	  implements ButtonListener,
                 StepListener {

    //-------- member variables:

    FillNPourApplet applet;

    GraphElement titleLabel, messageLabel, problemLabel, targetLabel; 
                 // labels of the display

    Button fillLeftButton, fillRightButton, emptyLeftButton,
	       emptyRightButton;
		   // buttons for manipulating the two containers

    AnimatedPanel pourRightButton, pourLeftButton;  
         // special animation-buttons for pouring back & forth between containers
  
    boolean challengeMode = false;
  
	Button challengeButton;  // button to switch in/out of "challenge" mode
	Button newProblemButton; // button which is used to get a new problem

    int maxContainerSize = 10;  // maximum number of ounces that can go in one of the containers

    Font2 font = new Font2("TimesRoman",1,18);
    
	int capacity1, capacity2;  // number of ounces for each of the two containers
	int target;    // number of ounces in target
	boolean leftSolved, rightSolved;  // true, if the left container or the right
	                               //container has the target value.
	
	double amount1, amount2;   // the amount of water in the two containers
	
	Task 
	         secondPour = null, firstPour = null, transfer = null;
	  // the process emptying a container, the process filling a container,
	  // and the process (i.e. "transfer") where water is moving between the containers.
	
	boolean fillFirst, transferForward, fillSecond;
	  // these variables control which container is filled, which one is emptied
	  // and in which direction the transfer goes while the matching process runs.
	
	double savedAmount1, savedAmount2;  // amounts at the start of a transfer between
	                           //the two containers.
	
    // tables of possible "problems". At any one time, one of these two tables
    // is used to choose a problem.
    //
    // Each row is one problem: {{capacity of container 1}, {capacity of container 2},
    // {possible target values}}. A row is picked at random, then one of its target
    // values is picked at random.
	// The capacity values are loaded into "capacity1" and "capacity2" and the target 
	// value is loaded into "target".
    int[][][] problemsNormal;
          // problems to be used when the puzzle is NOT in "challenge" mode.
    int[][][] problemsChallenge;
          // problems to be used for the "Challenge Mode" puzzles. 
		  
		  
    int lastProblem = -1;  // used to save index of last random problem
                           // selected so it does not get selected again

    protected XmlElement 
		  config = null; // XML configuration specifying value for capacity1, capacity2, and target.


    //-------------- implementation:

    // water colors (body, surface) for the containers
    Color2[][] spriteTable;
    
	int spriteRow = 0; // chosen at random when we make a new problem.

    Image2 currentImage;
    Image2 spareImage;
    Image2 duckImage;
    Image2 cherryImage;

    //---- event handlers:

    public void buttonPressed( Clickable b ) {
		// do nothing on a press.
	}
			

    //--- method to handle button clicks.
	public void buttonReleased(Clickable b) {
       // Mouse was released over one of the buttons; perform the indicated action.
	   
	   // -- distinguish between any pours that are currently in progress and others that are not:
		boolean inprog = ! ((firstPour == null) && (transfer == null) && 
			 (secondPour == null));
		// If true, then a pour is in progress, else it is not.
		
       // the following 2 lines mean that the solved graphics are to be reset (i.e. off)
       //whenever any button is clicked.
	   leftSolved = false; rightSolved = false;
	   // The solved flags and message are cleared even when the click below is then ignored
	   // because a pour is running.
	   this.updateStatus();  // clear the message label.
				
       // need to react to various possible buttons:
	   if (b == fillLeftButton) {
		  // user is trying to fill container 1.
		  if (inprog) return;  // don't handle buttons if anything is going on.
		  this.fillContainer(1);
	   }
	   else if (b == fillRightButton) {
		  // user is trying to fill container 2.
		  if (inprog) return;  // don't handle buttons if anything is going on.
		  this.fillContainer(2);
	   }
	   else if (b == emptyLeftButton) {
		   // user is trying to empty container 1.
	      if (inprog) return;  // don't handle buttons if anything is going on.
		  this.emptyContainer(1);
	   }
	   else if (b == emptyRightButton) {
		   // user is trying to empty container 2.
	      if (inprog) return;  // don't handle buttons if anything is going on.
		  this.emptyContainer(2);
	   }
       else if (b == newProblemButton) {
		   // user wants a new problem presented. 
		   this.settlePours();  // settle any animations that are currently in progress
		                        // so we do not have to worry about them during problem switch
		   this.newProblem();
	   }
       else if (b == challengeButton) {
		   // user wants to switch in/out of this mode
           this.settlePours();   // settle any animation currently in progress.
           this.setChallengeMode(!challengeMode);
		   
	   }
  }

	
    // -- method that looks at one or the other of the containers and, if
   //the amount is the target value, keeps track of what happened (i.e. the
   //left or the right container was the right one.)
   private final void checkTarget() {	
   	 // -- look for the target value in amounts
  	  if (amount1 == target) {
			  // Amounts only change in whole ounces or are set to a capacity or 0, so comparing
			  // the double to the int target is exact. The left container is checked first. If
			  // both hold the target, only the left one is marked solved.
			  this.leftSolved = true;
		 	  this.currentImage = duckImage;
			  this.updateStatus();  // update the message on the screen.
			  this.redraw();   // redraw the canvas which includes the new sprite.
		  }
  	  else if (amount2 == target) {
		  	   this.rightSolved = true;
				this.currentImage = cherryImage;
				this.updateStatus();  // update the message on the screen.
				this.redraw();   // redraw the canvas which includes the new sprite.
			   
  		  }
	  }


    public void draw(Graphics2 g) {
		// draw the two containers
		this.drawContainer(g, 20, 300, 4, capacity1, amount1, leftSolved); // left
		this.drawContainer(g, 200, 300, 4, capacity2, amount2, rightSolved);
	   
	   //labels:
		g.useFont(font);
	  g.useColor(Color2.INK);
       // Each capacity label is placed 12 pixels higher per ounce. For example, capacity 10 is
       // drawn at y 100.
       g.drawText(""+capacity1,50, 220-12*capacity1);
	   g.drawText(""+capacity2,235, 220-12*capacity2);
       
	   //want to display the amounts:
	   int displayTop1 = 90; int displayTop2 = 275;
	   int y1 = this.pageHeight() - 45;
	   int y2 = this.pageHeight() - 45;
	   // Amounts are shown truncated to whole ounces.
	   g.drawText(""+(int)amount1,displayTop1, y1);
	   g.drawText(""+(int)amount2,displayTop2, y2);
	}

	// subroutine that draws one of the containers
	// x = left edge of container
	// y = bottom of container
    // heightPix = scale factor for the container's width and the ellipses' height
	// sizeOunces = number of ounces water that the container holds
	// amountOunces = number of ounces water that container is holding now (a double, e.g. 2.5)
	//
	// NOTE: Does not actually write the numerical values ON the picture.
	//       that is up to the main program after drawing the shell.
	private final void drawContainer(Graphics2 g, int x, int y, int heightPix, 
							 int sizeOunces, double amountOunces, boolean solved ) {
		final int ellipseWidth = 20;
		final int levelHeight = 15; 
		final int ellipseHeight = 8;

		// With no water, only the outline is drawn.
		if (amountOunces > 0) {
			// first draw the water (if there is any)

			// draw bottom and sides:
			g.useColor(spriteTable[spriteRow][0]);
			// With heightPix=4 the ellipses are 80 wide and 32 high. Example with y=300 and amount
			// 3: the box spans 239 to 284. 284 is the centre of the bottom ellipse, and 239 is the
			// centre of the top water ellipse drawn below.
			g.fillEllipse(new Rect(x, y-heightPix*ellipseHeight, 
							   heightPix*ellipseWidth, heightPix*ellipseHeight));
			g.fillBox(new Rect(x, (int)(y-amountOunces*levelHeight
								-heightPix*ellipseHeight/2),
							   heightPix*ellipseWidth, (int)(amountOunces*levelHeight)));

			// draw the top of the water:
			g.useColor(spriteTable[spriteRow][1]);

			// top of the water ellipse	
			g.fillEllipse(new Rect(x, 
							  (int)(y-amountOunces*levelHeight
								  -heightPix*ellipseHeight),
							  heightPix*ellipseWidth, heightPix*ellipseHeight));
		}


        // now draw the outside of the cup:
		g.useColor(Color2.INK);
		// bottom ellipse:
		g.drawEllipse(new Rect(x, y-heightPix*ellipseHeight, 
						   heightPix*ellipseWidth, heightPix*ellipseHeight));
		
		// upper half of container's top ellipse:
		g.drawEllipseArc(new Rect(x, 
						  y-sizeOunces*levelHeight
							-heightPix*ellipseHeight,
						  heightPix*ellipseWidth, heightPix*ellipseHeight), 
                 0.0, Math.PI);
		// left and right sides, based on coordinates of centers of ellipses:
		g.drawSegment(x,  y-heightPix*ellipseHeight/2, 
				x, y-sizeOunces*levelHeight
				 -heightPix*ellipseHeight/2);
		// Both sides run from the centre line of the bottom ellipse to the centre line of the rim
		// ellipse, which sits sizeOunces*15 pixels higher.
		g.drawSegment(x+ heightPix*ellipseWidth,  y-heightPix*ellipseHeight/2,
			  x+ heightPix*ellipseWidth, y-sizeOunces*levelHeight
			   -heightPix*ellipseHeight/2);		
		
		// Now, if the problem has been solved, then draw the sticker on top of the water!
		if (solved) {
			// The sticker is drawn after the upper half of the rim and before the lower half, so
			// the front edge of the rim overlaps it. currentImage must be set whenever solved is
			// true.
			g.drawPicture(this.currentImage, new Point(x + heightPix, 
							  (int)(y-amountOunces*levelHeight
								  -2*heightPix*ellipseHeight)));
		}

		// lower half of container's top ellipse:
			g.drawEllipseArc(new Rect(x, 
						  y-sizeOunces*levelHeight
							-heightPix*ellipseHeight,
						  heightPix*ellipseWidth, heightPix*ellipseHeight), 
                 0.0, -Math.PI );

	} // end draw-container.

    // loadConfig --
	// set it to a new puzzle according to the given configuration.
	
    public void loadConfig(XmlElement fnpe) {

		// newProblem sees a non-null config and reads this child instead of choosing at random.
		this.config = fnpe.firstChild();
		this.newProblem();

	}

	// readConfig --
	// reads capacities and target from the configuration and sets up that problem.
	protected void readConfig() {
		// read problem: -- load values accordingly:
        capacity1 = config.getInt("size1", 11);
		capacity2 = config.getInt("size2", 7);
		target = config.getInt("target", 1);

		// This descends to the first child, not a sibling, so each later problem comes from the
		// next nested element. Once config becomes null, newProblem goes back to the random
		// tables.
		config = config.firstChild();  // get the first child element, if any
		
		this.resetState();
	} // end readConfig
	
	
	
	
	//  newProblem --
	//   choose a problem at random from the current table of problems (or from the
    //  XML configuration, if there is one) and display it.
    public void newProblem() {
		// A configuration takes priority over the random tables.
		if (config != null) { this.readConfig(); return; }
		// if there is an XML program configuration, use it.
		
		int randomNumber;
	  
	  int len;
	  // len is the highest row index, so it is passed as an inclusive upper bound. The loop below
	  // needs at least two rows, otherwise it can never pick a row other than lastProblem.
	  if (challengeMode) len = problemsChallenge.length - 1;
	  else len = problemsNormal.length - 1;
	  // highest row index that can be chosen.
	  while (true) {  // find a new random number used to select a problem from the table of problems.
		  randomNumber = RandomNumbers.between(0,len);
		  if (randomNumber != lastProblem) break;  
		  // loop while the random number is the same as last time.
	  }
	  // lastProblem is shared by both tables. After a mode switch, the same index is skipped in
	  // the other table.
	  lastProblem = randomNumber;
	  // grab that element from the problem table:
	  
	  if (challengeMode) {
		  capacity1 =  problemsChallenge[randomNumber][0][0];
		  capacity2 =  problemsChallenge[randomNumber][1][0];
		  // choose a random target amount from the problem's list:
		  int randomInd = RandomNumbers.between(0, problemsChallenge[randomNumber][2].length -1);
		  target = problemsChallenge[randomNumber][2][randomInd];
	 }
	 else {
		  capacity1 = problemsNormal[randomNumber][0][0];
		  capacity2 = problemsNormal[randomNumber][1][0];
		  // choose a random target amount from the problem's list:
		  int randomInd = RandomNumbers.between(0, problemsNormal[randomNumber][2].length -1);
		  target = problemsNormal[randomNumber][2][randomInd];
	 }
      
	
		// resetState also refreshes the messages, settles pours and redraws.
		resetState();
   	
    } // end newProblem.
   
   
   private final void resetState() {
	   this.currentImage = null; this.leftSolved = false; this.rightSolved = false;
		
		this.amount1 = 0; this.amount2 = 0;
		this.updateStatus();
		
		 // choose a new random index to pick out a color for the water from our sample list:
	   spriteRow = RandomNumbers.between(0,spriteTable.length -1);
	   
	   this.updateMessages();
	   
	   this.settlePours();

        this.redraw();  // redraw the screen.
   }

	
	public void onPourFinished(AnimatedPanel ap){
	    if (ap == pourRightButton){
	    	// The right-pouring panel moves water from the left container into the right one.
	    	startTransfer(1); 
	    }
	    else if(ap == pourLeftButton){
	    	startTransfer(2);
	    }
	}   
  
	// method(s) to deal with challenge mode --
	// whenever we toggle this off and on, we get a new problem.
	private final void setChallengeMode(boolean value) {
		
			this.challengeMode = value;
		
		// -- now, we have the button come up calling itself the opposite of what it is:
		if (this.challengeMode) {
			// The label names the mode a click switches to, not the current one.
			this.challengeButton.setLabel("Return to Practice");
		}
		else this.challengeButton.setLabel("Challenge!");

		// New problem to work on:
		this.newProblem();
		// newProblem has already refreshed the messages through resetState. This call repeats that
		// work.
		this.updateMessages();
		
	}
	private final void updateMessages() {
	   // --- first the problem description:
		String tmstring;
	  if (challengeMode) {
		  tmstring = "This problem is impossible. Experiment to see if you can "+
		  "determine why the given target ";
		  // A target of 1 gets the singular "ounce".
		  if (target == 1) tmstring += "(1 ounce)";
		  else tmstring += "({p2} ounces)";
		  tmstring += " cannot be obtained by ";
		  tmstring += "working with the given containers, one {p0} ounces and one {p1} ounces.";

	  }
	  else {  // normal, not challenge mode:
		  tmstring = "You have a soda fountain but only two unmarked containers "+
		  "(one {p0} ounces and one {p1} ounces) that can be filled or "+
		  "emptied or poured back and forth as needed. "+
		  "Your goal is to get precisely the target amount "+
		  (target == 1 ? "({p2} ounce)" : "({p2} ounces)")+
		  " in one of the containers.";
	  }
	  
		// formatText replaces {p0}, {p1} and {p2} with these values in order: capacity1,
		// capacity2, target.
		Integer values[] = {new Integer(capacity1),
							new Integer(capacity2),
							new Integer(target)};
		final String messagetext = ((MApplet) applet).formatText(tmstring, values);  //replace parameters with their values.
		
		this.problemLabel.setText(messagetext);
		
		//then target label:
		String tmp;
	  if (target == 1) {
		  tmp = "Your target amount: 1 ounce";
	  }
	  else tmp = "Your target amount: {p0} ounces";

	  // Here {p0} refers to target, not capacity1.
	  this.targetLabel.setFormattedText(tmp,target);
	}
   
   // set up a particular problem and start it.
   public void setProblem(int moeCapacity, int larryCapacity, int target) {
	   // This bypasses the problem tables. lastProblem and config are left as they are.
	   this.capacity1 = moeCapacity;
	   this.capacity2 = larryCapacity;
	   this.target = target;
	   this.resetState();
   }
	
	

 
   // GUI setup stuff: images, labels, buttons and pour animations.
   public void setupComponent() {
		
	   // install graphics for sprite on solved problem
	   duckImage = this.loadImage("PourPcDuck_03.gif");
	   cherryImage = this.loadImage("PourPcCherry_02.gif");
	   this.currentImage = null;
	   
	   // GUI stuff: fonts for labels, buttons, and messages:
		Font2 ti = new Font2("Serif",1,20);
		Font2 tx = new Font2("Serif",0,17);
	   Font2 msg = new Font2("Serif",1,17);
	   Font2 bf = new Font2("Serif",1,14);

	   // Everything right of x=300 belongs to the text column. The right container ends at
	   // 200+80=280, so the two do not overlap.
	   final int leftstuff = 300;
	   
	   /** -- set up required CONTROLS & BUTTONS TO ALLOW EXPLORATION. **/
		
		/// labels for problem state and such go up on the right side.
		
		titleLabel = new GraphElement(this, "Fill and Pour");
      titleLabel.setRegion(2, 2, this.pageWidth()-4, 30);
      titleLabel.setFont(ti);
      titleLabel.setCanvasColor(getCanvasColor());
      ((Canvas2) this.titleLabel).setBorderStyle(BorderStyle.NONE);
      this.titleLabel.setInteractive(false);
      this.titleLabel.setCentered(true);


		problemLabel = new GraphElement(this);
      problemLabel.setRegion(leftstuff, 32, this.pageWidth()-leftstuff-2, this.pageHeight()-140);
      problemLabel.setFont(tx);
      problemLabel.setCanvasColor(getCanvasColor());
      ((Canvas2) this.problemLabel).setBorderStyle(BorderStyle.NONE);
      this.problemLabel.setInteractive(false);

		targetLabel = new GraphElement(this);
      targetLabel.setRegion(leftstuff, this.pageHeight() - 120, this.pageWidth() - leftstuff - 2, 55);
      targetLabel.setFont(tx);
      ((Canvas2) targetLabel).setCanvasColor(getCanvasColor());
      ((Canvas2) this.targetLabel).setBorderStyle(BorderStyle.NONE);
      this.targetLabel.setInteractive(false);

		messageLabel = new GraphElement(this);
		messageLabel.setRegion(4, 33, leftstuff - 8, 30);
		messageLabel.setFont(msg);
		messageLabel.setTextColor(Color2.MESSAGE_TEXT);
		messageLabel.setCanvasColor(getCanvasColor());
		((Canvas2) this.messageLabel).setBorderStyle(BorderStyle.NONE);
		messageLabel.setInteractive(false);
		this.messageLabel.setCentered(true);

		// buttons for a new problem and for switching challenge mode.
		
   // Button: newProblemButton
		newProblemButton = new Button(this,"New Problem");
		newProblemButton.setRegion(leftstuff + 42, this.pageHeight() - 65, 150, 22);
		// -- install the images for it:
	  newProblemButton.setImages("BlankBtn_150_N.gif","BlankBtn_150_D.gif");
	  ((Canvas2) this.newProblemButton).setCanvasColor(getCanvasColor());
	  ((Canvas2) this.newProblemButton).setFont(bf);
		newProblemButton.setLabelColor(Color2.BUTTON_TEXT);
      newProblemButton.addButtonListener(this);
		
		
   challengeButton = new Button(this,"Challenge!");

	// Button: challengeButton -- below the newProblemButton.
		challengeButton.setRegion(leftstuff+42, this.pageHeight() - 35, 150, 22);
	  challengeButton.setImages("BlankBtn_150_N.gif","BlankBtn_150_D.gif");
		challengeButton.setLabelColor(Color2.BUTTON_TEXT);
      ((Canvas2) challengeButton).setCanvasColor(getCanvasColor());
      ((Canvas2) challengeButton).setFont(bf);
      
      challengeButton.addButtonListener(this);

	// Button: fillLeftButton (for the left container!)
		fillLeftButton = new Button(this,"Fill");
		fillLeftButton.setRegion(20, this.pageHeight() - 65, 67, 22);
	  fillLeftButton.setImages("BlankBtn_67_N.gif","BlankBtn_67_D.gif");
		fillLeftButton.setLabelColor(Color2.BUTTON_TEXT);
	  ((Canvas2) this.fillLeftButton).setFont(bf);
      ((Canvas2) fillLeftButton).setCanvasColor(getCanvasColor());
      
      fillLeftButton.addButtonListener(this);
 
 	// Button: fillRightButton 
		fillRightButton = new Button(this,"Fill");
		fillRightButton.setRegion(200, this.pageHeight() - 65, 67, 22);
	  this.fillRightButton.setImages("BlankBtn_67_N.gif","BlankBtn_67_D.gif");
		fillRightButton.setLabelColor(Color2.BUTTON_TEXT);
	  ((Canvas2) this.fillRightButton).setFont(bf);
	  ((Canvas2) this.fillRightButton).setCanvasColor(getCanvasColor());

      
      fillRightButton.addButtonListener(this);
		
	// Button: emptyLeftButton 
		emptyLeftButton = new Button(this,"Empty");
		emptyLeftButton.setRegion(20, this.pageHeight() - 35, 67, 22);
   	emptyLeftButton.setImages("BlankBtn_67_N.gif","BlankBtn_67_D.gif");
		emptyLeftButton.setLabelColor(Color2.BUTTON_TEXT);
	  ((Canvas2) this.emptyLeftButton).setCanvasColor(getCanvasColor());
	  ((Canvas2) this.emptyLeftButton).setFont(bf);
      
      emptyLeftButton.addButtonListener(this);


	// Button: emptyRightButton 
		emptyRightButton = new Button(this,"Empty");
		emptyRightButton.setRegion(200, this.pageHeight() -35, 67, 22);
   	this.emptyRightButton.setImages("BlankBtn_67_N.gif","BlankBtn_67_D.gif");
		emptyRightButton.setLabelColor(Color2.BUTTON_TEXT);
	  ((Canvas2) this.emptyRightButton).setCanvasColor(getCanvasColor());
	  ((Canvas2) this.emptyRightButton).setFont(bf);
      
      emptyRightButton.addButtonListener(this);

    
	// pourRightButton: animated panel pouring from left to right
		pourRightButton = new AnimatedPanel(this);
		// The pour panels fill the gap between the left container (x 20 to 100) and the right one
		// (x 200 to 280).
		pourRightButton.setRegion(120, 220, 75,57);
	   // a lot of pictures have to be swapped in and out
	    Image2 f0, f1, f2, f3, f4;
		f0 = ((Canvas2) this.pourRightButton).loadImage("PourR1.gif");
		f1 = ((Canvas2) this.pourRightButton).loadImage("PourR2.gif");
		f2 = ((Canvas2) this.pourRightButton).loadImage("PourR3.gif");
		f3 = ((Canvas2) this.pourRightButton).loadImage("PourR4.gif");
		f4 = ((Canvas2) this.pourRightButton).loadImage("PourR5.gif");
      pourRightButton.setFrames(f0,f1,f2,f3,f4);
	  ((Canvas2) this.pourRightButton).setCanvasColor(getCanvasColor());
	  ((Canvas2) this.pourRightButton).setFont(bf);
      ((Canvas2) this.pourRightButton).setBorderStyle(BorderStyle.NONE);
		
		// pourLeftButton: another animated panel, pouring from right to left
		pourLeftButton = new AnimatedPanel(this);
		pourLeftButton.setRegion(120, 160, 75,57);
      	 
	   Image2 l0, l1, l2, l3, l4;
		l0 = ((Canvas2) this.pourRightButton).loadImage("PourL1.gif");
		l1 = ((Canvas2) this.pourRightButton).loadImage("PourL2.gif");
		l2 = ((Canvas2) this.pourRightButton).loadImage("PourL3.gif");
		l3 = ((Canvas2) this.pourRightButton).loadImage("PourL4.gif");
		l4 = ((Canvas2) this.pourRightButton).loadImage("PourL5.gif");
 
		pourLeftButton.setFrames(l0,l1,l2,l3,l4);
	  ((Canvas2) this.pourLeftButton).setCanvasColor(getCanvasColor());
	  ((Canvas2) this.pourLeftButton).setFont(bf);
      ((Canvas2) this.pourLeftButton).setBorderStyle(BorderStyle.NONE);
		
   }   // end setupComponent.
 

    
    // -- settlePours --
    // If user tries some operation (e.g. emptying a container or pouring)
    // before the current pour or fill has finished, then we instantly move
    // straight to that outcome
    private final void settlePours() {
		// Each task in flight jumps straight to its final amounts and is then stopped and
		// unscheduled. Its field is nulled, so a later step for it can no longer match in
		// onAnimationStep.
		if (firstPour != null) {
			if (fillFirst) {  // we were filling container 1,
				amount1 = capacity1;
			}
			else { // we were filling container 2:
				amount2 = capacity2;
			}
			firstPour.abort();  // abort it,
			this.getScheduler().remove(firstPour);  // take it out of the list.
			firstPour = null;
		}
		if (secondPour != null) {
			// fillSecond set to true means container 1 is being emptied, even though the name says
			// fill.
			if (fillSecond) { // we were draining container 1.
				amount1 = 0;
			}
			else amount2 = 0; // we were draining container 2.
			
			secondPour.abort();   // stop the scheduled process,
			this.getScheduler().remove(secondPour);   // take out of the task list.
			secondPour = null;
			
		}
		
		// This works from the current amounts, which may already be partly moved. Because the
		// total is conserved, the result is the same as finishing the animation.
		if (transfer != null) {
			if (transferForward) {
				if (amount1 + amount2 <= capacity2) {
					// everything fits into the second container.
					amount2 += amount1;  // move the rest of the water
						//from 1 to 2.
					amount1 = 0;
				}
				else {  // the second container gets full ...
					   // Only the room left in container 2 leaves container 1. Example:
					   // capacity2=7, amount1=5, amount2=4 gives 5-3=2 in container 1 and 7 in
					   // container 2. The total of 9 is unchanged.
					   amount1 = amount1 - (capacity2 - amount2);
						// give the second container all it can hold from the first
					  amount2 = capacity2;  // it is full!
				}
			}
			else {  // we were transferring to the left.
				if (amount2 + amount1 <= capacity1) {
					  amount1 += amount2;  // move the rest of the second container
						//to the first.
					  amount2 = 0;
				}
				else {  // the first container gets full ...
					   amount2 = amount2 - (capacity1 - amount1);
						// give the first container all it can hold from the second
					  amount1 = capacity1;  // it is full!
				}
			}
			
			transfer.abort();  // stop the transfer process.
			this.getScheduler().remove(transfer);   // take it out of the task list.
			transfer = null;
			
		}
		// way to make sure everything gets brought up to date now:
		this.redraw();
	} // end settlePours.




    	

// -- emptyContainer --
// animated process that lets it all go down the hole.

// called from buttonReleased.
	private final void emptyContainer(int whichContainer) {
		// if any of the pours is already in progress, then cancel it instantly:
		this.settlePours();
		// Emptying always settles other pours first, so at most one task runs at a time.
		this.fillSecond = (whichContainer == 1); // (left container?)
		// now you can start the new pour:
		this.secondPour = this.getScheduler().schedule(this,100);

	} // end emptyContainer
    
	// -- fillContainer --
	// animated process that represents action of filling one container from the fountain.
	
	// called from buttonReleased.
	private final void fillContainer(int whichContainer) {
		// if any of the pours is already in progress, then cancel it instantly:
		this.settlePours();
		this.fillFirst = (whichContainer == 1); // (left container?)
        // The task calls back onAnimationStep on this page.
        this.firstPour = this.getScheduler().schedule(this,100);  // start the fill process

	} // end fillContainer

	
	

	private final void startTransfer(int whichContainer) {
			// called from onPourFinished

		// a pour or fill might still be in progress. If so, then
		// it is settled first:
		this.settlePours();
		
	  // 1 means pouring left to right, which is what pourRightButton asks for.
	  this.transferForward = (whichContainer == 1);
		// only need to start the animation process. 
        // onAnimationStep contains all the necessary logic.
        savedAmount1 = amount1;
        savedAmount2 = amount2;
		this.transfer = this.getScheduler().schedule(this,100);
	} // end startTransfer

	
	
	
	/**
	 * Called by the scheduler for each of the three tasks. Each step moves exactly one ounce. The
	 * step that finds nothing left to move changes no amount; it checks the target and retires the
	 * task. Any task that is not firstPour or secondPour is treated as the transfer.
	 */
	public void onAnimationStep(Task task)	 {
		// called from the scheduler.
		
		if (task == firstPour) {  // we are filling a container
             if ((amount1 < capacity1) && (fillFirst)) {
			     amount1 += 1.0;
			 	}
		     else if ((amount2 < capacity2) && (! fillFirst)) {
			     amount2 += 1.0;
			 	}
		     else { // fill is finished.
			     this.checkTarget();  // see if a container has the target amount
			     this.getScheduler().remove(firstPour);  // remove from task list
			     firstPour = null;
			     task.abort();
		     }
        
		}
		// secondPour means that we are emptying one of the two containers.

		else if (task == secondPour){  // we are emptying one of the two containers.
           if ((amount1 > 0.0) && (fillSecond)) {
			     amount1 -= 1.0;
			 	}
		    else if ((amount2 > 0.0) && (! fillSecond)){
			     amount2 -= 1.0;
			 	}
		    else { // we have finished the process ...
			    this.checkTarget();  // see if a container has the target amount
			    this.getScheduler().remove(secondPour);
			    secondPour = null;
			    task.abort();
		    }

		}
		
        else {  // it is the transfer process.
          // moving water from one container to the other during a transfer.

		  if ((amount1 > 0.0)  && (   ((int) amount2) < capacity2) && 
               (transferForward)) {  
			   	// pour from container 1 to 2 
	               amount1 -= 1;
	               // The receiver is recomputed from the amounts saved at the start, so the total
	               // stays constant. Example: saved1=6, saved2=5, capacity2=7. Step one gives 5
	               // and 6, step two gives 4 and 7. On step three (int)amount2 is no longer below
	               // 7, so the transfer finishes with 4 and 7.
	               amount2 = (savedAmount2) + (savedAmount1 - amount1);
	               // This clamp keeps the receiving container at or below its capacity.
	               if (amount2 > capacity2) {
						// adjust: subtracted too many ounces. add back one.
					   amount1 += 1;
					// adjust: set amount2 to max.
	                   amount2 = capacity2;
	               }
	            }
        
		    else if (amount2 > 0.0 &&  
                    ( ((int) amount1)  < capacity1) && 
                    (! transferForward)) {

			     	// pour from container 2 to 1 
	               amount2 -= 1;
		          // This mirrors the forward case, with the roles of the two containers swapped.
		          amount1 = (savedAmount1) + (savedAmount2 - amount2);
	               if (amount1 > capacity1) {
						// adjust: subtracted too many ounces. add back one.
						amount2 += 1;
					// adjust: set amount1 to max.
	                   amount1 = capacity1;
	               }
	            }
		    else { // the transfer is finished ...
			    this.checkTarget();  // see if a container has the target amount
			    this.getScheduler().remove(transfer);
			    transfer = null;
			    task.abort();
		    }
		}
		this.redraw();  // redraw the screen.

	} // end step
	
private final void updateStatus() {	
	// updates the message label to tell the results.
	if (!leftSolved && !rightSolved) // neither one
		this.messageLabel.setText("");
	else this.messageLabel.setText("Congratulations!");
}
    
    // constructors for section:
    public FillNPourPage(FillNPourApplet applet) {
		super(applet);

			// init the problem set for "normal" (solvable) problems
	    this.problemsNormal =
		new int[][][] {
			// each row gets a problem: an array for each capacity and an array for
            // the target values.
            {{6},{10},{2,8}},
            {{6},{11},{1,2,3,4,7,8,9,10}},
            	{{5},{8},{1,2,4,6,7}},
            	{{5},{9},{1,2,3,6,7,8}},
            
            {{7},{11},{1,2,3,5,6,8,9,10}},
            {{8},{12},{4}},
            {{7},{12},{1,2,3,4,6,8,9,10,11}}
        };
		
	// if in "challenge" mode use these impossible problems!
	 this.problemsChallenge = 
		new int[][][] {
			// each row gets a problem: an array for each capacity and an array for
            // the target values for the individual problems.
            {{6},{10},{1,3,5}},
            {{3},{9},{1,2,7}},
            {{6},{9},{1,2,7}},
            {{8},{12},{2,6,10}},
            {{8},{10},{1,5,9}},
            {{6},{12},{2,4}}
                
        };
    
	
	// -1 never matches a row, so the first random pick is unrestricted.
	this.lastProblem = -1;
	
	// no config yet
	this.config = null;


        /**
	 * spriteTable: pairs of water colors (body, surface), chosen by a random index.
	 */
	this.spriteTable =  new Color2[][] {
	    {Color2.SODA_ONE, Color2.FOAM_ONE},
        {Color2.SODA_TWO,Color2.FOAM_TWO},
        {Color2.SODA_THREE,Color2.FOAM_THREE},
        {Color2.SODA_FOUR,Color2.FOAM_FOUR},
        {Color2.SODA_FIVE,Color2.FOAM_FIVE},
        {Color2.FOAM_FOUR,Color2.FOAM_SIX}
    };

    spriteRow = 0;
	
	// updateMessages casts this applet to MApplet to format text.
	this.applet = applet;

	  this.setCanvasColor(Color2.PAGE_BACKGROUND);
	   
}

} // end FillNPourPage
