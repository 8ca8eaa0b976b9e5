/*
 * Hosts the number line and the hops on it: users drag hops onto the line, and the Go animation
 * places a timed sequence of hops that acts out the current problem. New hops appear at a fixed
 * start point. selectedHop tracks the newest or dragged hop, and the animation positions it with
 * the number line's moveArc. Every shape on the board must be a Hop, because selection handling
 * casts each one.
 */
package nlvm.numberlinearithmetic;

import java.util.Enumeration;

import matti.board.Board;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.timer.Timer;
import matti.timer.TimerListener;

public class HopBoard extends Board implements TimerListener {

    private NumberLinePanel numberLine;
    private Point startPoint;

    /**
     * Timer created by startAnimation; ticks from any other timer are ignored.
     */
    private Timer timer;

    private Hop selectedHop;
    /**
     * Next step of the animation; onAnimationTick adds one after every tick, so a branch that
     * subtracts 2 repeats the previous step on the next tick.
     */
    private int animStep;
    /**
     * Index of the hop being placed in the current loop; its position on the line is hopIndex
     * times that hop's size.
     */
    private int hopIndex;
    private int hopSize;
    private int hopCount;
    private int mode;

    /**
     * A new hop is built at startPoint, and a negative one is moved value ticks right so its far
     * end lands on the start point; the new hop becomes selectedHop and all others lose their
     * highlight.
     */
    public void addHop(int newValue, boolean positive, Color2 color) {
        clearSelection();

        selectedHop = new Hop(this, newValue, positive,
                numberLine.getTickSpacing(), startPoint);
        selectedHop.setPositiveColor(color);

        if (positive) {
            selectedHop.moveTo(startPoint);
        } else {
            selectedHop.moveTo(startPoint.offset(newValue * numberLine.getTickSpacing(), 0.0));
        }

        super.addShape(selectedHop);
        this.refresh();
    }

    public void removeSelectedHop() {
        // Removes the hop only if the board reports one as selected and that hop is also flagged
        // selected; it is unlinked from the number line before it leaves the board.
        Hop aNode = (Hop) this.getSelected();
        if (aNode != null) {
            if (aNode.isSelected()) {
                numberLine.removeArc(aNode);
                super.removeShape(aNode);
            }
        }
        this.refresh();
    }

    /**
     * Any press first clears every highlight, so a grabbed hop must be marked again through
     * startDrag.
     */
    public void mousePressed(Point xy) {
        super.mousePressed(xy);

        clearSelection();
    }

    /**
     * While dragging, once the hop's start point lies on the number line the hop is attached there
     * with addArc, again on every drag event.
     */
    public void mouseDragged(Point xy) {
        super.mouseDragged(xy);

        Hop aNode = (Hop) this.getSelected();
        if (aNode != null) {
            if (numberLine.containsPoint(aNode.getHopStart())) {
                numberLine.addArc(aNode, aNode.getHopStart());
            }
        }
    }

    public void startDrag() {
        Hop aNode = (Hop) this.getSelected();
        if (aNode != null) {
            aNode.setSelectedState(true);
            selectedHop = aNode;
            selectedHop.resetCounter();
        }
        this.refresh();
    }

    /**
     * setValue leaves the ends from before the resize, so a hop already on the line is reattached
     * at its old right end, which is where it starts; a hop that is not on the line goes back to
     * the start point.
     */
    public void setSelectedValue(int newValue) {
        Hop aNode = (Hop) this.getSelected();
        if (aNode != null) {
            if (aNode.isSelected()) {
                aNode.setValue(newValue);
                if (numberLine.hasArc(aNode)) {
                    numberLine.addArc(aNode, aNode.getRightEnd());
                } else {
                    aNode.returnToStart();
                }
            }
        }
        this.refresh();
    }

    public void setOperationLimit(int operation, int range) {
        mode = operation;
        if (numberLine != null) {
            numberLine.setRange(0, range);
        }
        this.refresh();
    }

    public void clearHops(int a, int b) {
        if (numberLine != null) {
            numberLine.clearArcs();
        }
        super.removeAllShapes();
        this.refresh();
    }

    protected void setupComponent() {
        // The number line is created here, so addHop, tick spacing and range limits all rely on
        // setupComponent having run.
        numberLine = new NumberLinePanel(this, new matti.d.Rectangle(2.0, 97.0, 1.0, 14.0));
        this.addChild(this.numberLine);
        this.refresh();
    }

    /**
     * Stores a as hopSize and b as hopCount, empties the line and the board, disables the other
     * controls and starts a timer with interval 400 whose ticks run onAnimationTick from step 1.
     */
    public void startAnimation(int a, int b, int operation) {
        hopSize = a;
        hopCount = b;
        mode = operation;
        // clear all hops
        if (numberLine != null) {
            numberLine.clearArcs();
        }
        super.removeAllShapes();
        animStep = 1;
        hopIndex = 0;
        NumberLineArithmeticApplet nlaa = (NumberLineArithmeticApplet) this.getApplet();
        nlaa.disableControls();
        
        timer = this.getApplet().startTimer(this, 400);
    }

    /**
     * Addition runs steps 1, 2, 3, 4 and 7: a forward hop at 0, then b at a. Subtraction is the
     * same with b pointing backward. Multiplication repeats steps 1 and 2 to lay b hops of a end
     * to end, then steps 5 and 6 for a hops of b. Division lays one a hop, then repeats steps 3
     * and 4 while another b hop fits: for 13 ÷ 4 the test (hopIndex+2)*4 <= 13 passes at 0 and 1
     * and fails at 2, which gives hops at 0, 4 and 8. Step 7 re-enables the controls and stops the
     * timer.
     */
    public void onAnimationTick(Timer tick) {
        if (tick == timer) {
            switch (animStep) {
                    case 1:
                        addHop(hopSize, true, new Color2(30, 126, 1));
                    break;
                    case 2:
                        if (mode == EquationPanel.MULTIPLY) {
                            numberLine.moveArc(selectedHop, hopIndex * hopSize);
                            // For 3 × 4 this places four hops of 3 at 0, 3, 6 and 9, then resets
                            // hopIndex and continues at step 5.
                            if (hopIndex < hopCount-1) {
                                hopIndex++;
                                animStep -= 2;
                            } else {
                                hopIndex = 0;
                                animStep = 4;
                            }
                        } else {
                            numberLine.moveArc(selectedHop, 0);
                        }
                    break;
                    case 3:
                        addHop(hopCount, mode != EquationPanel.SUBTRACT, Color2.ALTERNATE);
                    break;
                    case 4:
                        if (mode != EquationPanel.DIVIDE) {
                            numberLine.moveArc(selectedHop, hopSize);
                            animStep = 6;
                        } else {
                            numberLine.moveArc(selectedHop, hopIndex * hopCount);
                            if ((hopIndex+2)*hopCount <= hopSize) {
                                hopIndex++;
                                animStep -= 2;
                            } else {
                                animStep = 6;
                            }
                        }
                    break;
                    case 5:
                        addHop(hopCount, true, Color2.ALTERNATE);
                    break;
                    case 6:
                        if (mode == EquationPanel.MULTIPLY) {
                            numberLine.moveArc(selectedHop, hopIndex * hopCount);
                            // Continuing 3 × 4, three hops of 4 go to 0, 4 and 8 before step 7.
                            if (hopIndex < hopSize-1) {
                                hopIndex++;
                                animStep -= 2;
                            } else {
                                animStep = 6;
                            }
                        } else {
                            numberLine.moveArc(selectedHop, 0);
                        }
                    break;
                    case 7:
                        NumberLineArithmeticApplet nlaa = (NumberLineArithmeticApplet) this.
                                getApplet();
                        nlaa.enableControls();
                        this.refresh();
                        timer.stop();
                    break;
                    default:
            }
            animStep++;
            this.refresh();
        }
    }

    public HopBoard(MApplet applet) {
        super(applet);

        // Every hop is created at x 2, y 15 in board coordinates.
        this.startPoint = new Point(2.0, 15.0);

        ((Scene) this).setViewport(0.0, 100.0, 0.0);
        this.setBackground(new Color2(220, 250, 255));
        super.setResizable(false);
    }

    /**
     * Casts every shape to Hop before clearing its highlight.
     */
    private final void clearSelection() {
        Enumeration en = super.shapes();
        if (en != null) {
            while (en.hasMoreElements()) {
                Hop aNode = (Hop) en.nextElement();
                aNode.setSelectedState(false);
            }
        }
    }
}
