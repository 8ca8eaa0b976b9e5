/*
 * Runs a factor-tree exercise in two phases. While building is true, the user types numbers into a
 * number field placed over the hidden selected node. submitAnswer checks each value against the
 * parent, fills the node and its sibling, grows children for composites and moves on to the next
 * unfilled node. Once every leaf holds a prime, the factorization is shown; with two trees a drag
 * phase follows, where prime leaves are copied and dropped into the drop zone's regions.
 * endTransformation judges each drop and marks matched leaves, and checkCompletion opens the
 * GCF/LCM panel when all leaves are marked.
 */
package nlvm.factortree;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.ScreenPoint;
import matti.gui.Color;
import matti.gui.Color2;
import matti.gui.DrawContext;
import matti.gui.Font;
import matti.gui.Outline;
import matti.gui.button.ButtonListener;
import matti.gui.button.Clickable;
import matti.input.InputField;
import matti.input.InputListener;
import matti.input.NumberField;
import matti.input.TextPanel;
import matti.shape.Figure;
import matti.board.SelectionListener;
import matti.board.Shape;
import matti.shape.ShapePanel;
import matti.board.TransformListener;
import matti.board.Transformation;
import matti.util.RandomUtil;

public class FactorTreePanel extends ShapePanel implements SelectionListener, TransformListener, ButtonListener, InputListener {
    private static Color2 firstTreeColor = new Color2 (0xFF, 0xFF, 0x80);
    private static Color2 secondTreeColor = new Color2 (0x80, 0xFF, 0xFF);

    private static String singleNumberHint =
        "Type in a factor and press ENTER. Repeat, " +
        "to find all prime factors.";

    private static String singleValueHint =
        "Type in the value to factor and press ENTER. " +
        "Then type in factors until you have found " +
        "them all.";

    private static String multiValueHint =
        "Type in the values to factor and press ENTER. " +
        "Then type in factors until you have found " +
        "them all.";

    private static String commonFactorsHint =
        "Drag the common primes factors into the green " +
        "region. Drag the other factors into the matching " +
        "color regions.";

    private static String gcdLcmHint =
        "Enter the greatest common factor and least " +
        "common multiple.";

    private static String differentNumberMessage =
        "Please enter a different number.";

    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    public static final int MODE_SINGLE = 1;
    public static final int MODE_PAIR = 2;

    private FactorTreeApplet applet;

    private int valueOne;
    private int valueTwo;

    private FactorNode firstTree;
    private FactorNode secondTree;

    /**
     * Node hidden under the number field and waiting for a typed value; null when nothing is being
     * edited.
     */
    private FactorNode selectedNode;

    private NumberField dragPad;
    private GcfLcmPanel answerBox;

    /**
     * True during the typing phase. Set false once all leaves are prime, which switches drags from
     * moving whole trees to copying single factors.
     */
    private boolean building = true;
    /**
     * Set in beginTransformation and read in endTransformation to judge which region the dragged
     * factor belongs in.
     */
    private boolean factorInFirstTree = false;

    private FactorDropZone factorDropZone;

    /**
     * 1 or 2. With 1 the second tree is still built but hidden, so code touching secondTree does
     * not see null.
     */
    private int treeCount = 1;
    private int problemType = MODE_SINGLE;

    private TextPanel messageArea;

    private Color normalTextColor = Color.ALERT;

    /**
     * messageShown marks an error text and resultShown the factorization text. Both share
     * messageArea, so mousePressed can hide errors while leaving a result visible.
     */
    private boolean messageShown = false;
    private boolean resultShown = false;

    private Color resultColor = Color.DARK;

    public void beginTransformation (Shape shape) {
        // The dragged shape is a copy, and its source is the original leaf, so the lookup runs on
        // the original.
        if (building || treeCount != 2) return;

        FactorNode fn = (FactorNode) shape;
        fn = fn.source;

        factorInFirstTree = firstTree.containsNode (fn);
    }

    public void buttonPressed (Clickable clickable) {
        startProblem();
    }

    public void buttonReleased (Clickable clickable) {}

    public void onCharTyped (InputField event, char ch) {
        // Any keystroke hides a shown message, so an error clears as soon as the user retypes.
        if (!messageArea.isShown()) return;

        messageArea.setShown (false);
        messageShown = resultShown = false;
    }

    void checkCompletion() {
        // Every leaf of both trees must be marked by an accepted drop. Each loop stops at the
        // first unmarked leaf, and the second loop is skipped once one is found.
        boolean allHovered = true;

        for (Enumeration n = firstTree.getLeaves();
             n.hasMoreElements() && allHovered;) {
            FactorNode fn = (FactorNode) n.nextElement();
            allHovered = fn.hovered;
        }

        for (Enumeration n = secondTree.getLeaves();
             n.hasMoreElements() && allHovered;) {
            FactorNode fn = (FactorNode) n.nextElement();
            allHovered = fn.hovered;
        }

        if (!allHovered) return;

        // The message area is hidden first because the answer panel is placed over the same strip
        // at the bottom.
        messageArea.setShown (false);
        messageShown = resultShown = false;

        answerBox.showProblem (
            firstTree.getValue(),
            secondTree.getValue());
        answerBox.setShown (true);

        setInstruction (gcdLcmHint);
    }

    /**
     * Counts leaves holding this value that no drop has marked yet.
     */
    private final int countFactors (int factor, FactorNode tree) {
        int count = 0;

        for (Enumeration n = tree.getLeaves();
             n.hasMoreElements();) {
            FactorNode fn = (FactorNode) n.nextElement();
            if (fn.hovered || fn.getValue() != factor) continue;
            ++count;
        }

        return count;
    }

    public void draw (DrawContext g) {
        g.setDrawColor (Color.LINE);

        // Edges are drawn before super.draw so the node shapes cover the line ends.
        firstTree.drawEdges (g);
        if (secondTree != null)
            secondTree.drawEdges (g);

        super.draw (g);
    }

    public void endTransformation (Shape shape) {
        String message = null;
        FactorNode coveringFactor;

        // Whole-tree moves and any drop while building only need a re-layout and a redraw.
        if (building || getCurrentTransformation() instanceof FactorNodeView) {
            firstTree.layoutChildren();
            if (treeCount == 2)
                secondTree.layoutChildren();

            refresh();
            return;
        }

        // Clears the drop-zone text before judging the new drop.
        showMessage (null, true);

        // The dragged copy and its original are both marked at once. The marks are undone below if
        // the drop is rejected.
        FactorNode sink = (FactorNode) shape;
        sink.hovered = true;

        FactorNode source = sink.source;
        source.hovered = true;

        int factor = source.getValue();

        if (treeCount == 2) {
            if (factorDropZone.inFirstZone (sink) &&
                !factorDropZone.inSecondZone (sink)) {
                // A factor from the second tree dropped in the first-only region is wrong either
                // way. If it also divides the first value it belonged in the common region;
                // otherwise it is no factor of the first value.
                if (!factorInFirstTree) {
                    if (firstTree.getValue() % factor == 0) {
                        message =
                            applet.formatPair ("{p0} is also a factor " +
                                        "of {p1}.",
                                        factor,
                                        secondTree.getValue());
                        showMessage (message, false);
                    }
                    else {
                        message =
                            applet.formatPair ("{p0} is not a factor " +
                                        "of {p1}.",
                                        factor,
                                        firstTree.getValue());
                        showMessage (message, false);
                    }
                }
                else {
                    // A factor from the first tree is rejected here when the second tree still
                    // holds more unmarked copies of it than the first has left. Example: 12 =
                    // 2×2×3 and 8 = 2×2×2; dropping a 2 from 12 leaves one unmarked 2 in 12
                    // against three in 8, and 1 < 3 gives the message.
                    int factorCount =
                        countFactors (factor, secondTree);

                    if (factorCount != 0) {
                      int factorCount2 =
                          countFactors (sink.getValue(),
                                        firstTree);

                        if (factorCount2 < factorCount) {
                            message =
                                applet.formatPair ("{p0} is also a " +
                                            "factor of {p1}.",
                                            factor,
                                            secondTree.getValue());
                            showMessage (message, false);
                        }
                    }
                }
            }
            else if (factorDropZone.inFirstZone (sink) &&
                     factorDropZone.inSecondZone (sink)) {
                // A common drop must be paired with an unmarked equal leaf in the other tree.
                // Marking that leaf uses it up, so each shared prime is matched once per tree.
                int otherNumber = factorInFirstTree
                                ? secondTree.getValue()
                                : firstTree.getValue();

                coveringFactor = findUnmarkedFactor (factor,
                    factorInFirstTree ?  secondTree : firstTree);

                // No match left: if the factor still divides the other value, that tree's copies
                // are already used up; otherwise it is not a factor at all.
                if (coveringFactor == null) {
                    if (otherNumber % factor == 0) {
                        message =
                            applet.formatPair ("{p0} does not have that " +
                                        "many factors of {p1}.",
                                        otherNumber, factor);
                        showMessage (message, false);
                    }
                    else {
                        message =
                            applet.formatPair ("{p0} is not a factor " +
                                        "of {p1}.",
                                        factor, otherNumber);
                        showMessage (message, false);
                    }
                }
                else {
                    coveringFactor.hovered = true;
                }
            }
            else if (!factorDropZone.inFirstZone (sink) &&
                     factorDropZone.inSecondZone (sink)) {
                // Mirror of the first-only case, with the trees swapped.
                if (factorInFirstTree) {
                    if (secondTree.getValue() % factor == 0) {
                        message =
                            applet.formatPair ("{p0} is also a factor " +
                                        "of {p1}.", factor,
                                        firstTree.getValue());
                        showMessage (message, false);
                    }
                    else {
                        message =
                            applet.formatPair ("{p0} is not a factor " +
                                        "of {p1}.", factor,
                                        secondTree.getValue());
                        showMessage (message, false);
                    }
                }
                else {
                    int factorCount =
                        countFactors (factor, firstTree);

                    if (factorCount != 0) {
                      int factorCount2 =
                          countFactors (sink.getValue(),
                                        secondTree);

                      if (factorCount2 < factorCount) {
                        message =
                          applet.formatPair ("{p0} is also a factor " +
                                      "of {p1}.", sink.getValue(),
                                      firstTree.getValue());
                        showMessage (message, false);
                      }
                    }
                }
            }
            else {
                // A drop outside both regions is silently undone with no message.
                removeShape (sink);
                source.hovered = false;
            }

            // Reset the drop state, since the drag has ended.
            factorDropZone.setDropState (-1);
        }

        // An accepted copy is pinned in place. A rejected copy is removed and its original is
        // freed to be dragged again, while a leaf marked as a common match stays marked.
        if (message == null)
            sink.setMovable (false);
        else {
            removeShape (sink);
            source.hovered = false;
        }

        if (treeCount != 1)
            checkCompletion();

        refresh();
    }

    /**
     * Depth-first, left before right. It returns the first node whose value is not shown, or null
     * if all values are shown. An unfilled node is returned before its children are visited.
     */
    protected FactorNode firstLeaf(FactorNode parent) {
        if (parent == null) return null;

		if (!parent.showValue) return parent;

		FactorNode leftLeaf = firstLeaf (parent.left);
		FactorNode rightLeaf = firstLeaf (parent.right);

		if (leftLeaf != null) return leftLeaf;

        return rightLeaf;
    }

    /**
     * Search order: an unfilled first root, then an unfilled second root (two trees only), then
     * the first unfilled node of the first tree, then of the second.
     */
    protected FactorNode nextLeaf() {
        if (!firstTree.showValue)
            return firstTree;

        if (!secondTree.showValue && treeCount == 2)
            return secondTree;

        FactorNode node = firstLeaf (firstTree);
        if (node != null || treeCount == 1)
        	return node;

        return firstLeaf (secondTree);
    }

    public void submitAnswer (NumberField tf) {
        if (!tf.hasValue()) return;

        int value = tf.intValue();
        // 0 and 1 are rejected, since they cannot split a value.
        if (value <= 1) {
            messageArea.setContent (differentNumberMessage);
            messageArea.setTextColor (normalTextColor);
            messageShown = true;

            messageArea.setShown (true);
            return;
        }

        FactorNode nextLeaf = null;

        // For a non-root node the typed value must be a proper divisor of the parent. With parent
        // 12, typing 5 gives "5 does not evenly divide 12", typing 12 asks for a different number,
        // and typing 3 is accepted.
        if (selectedNode != firstTree && selectedNode != secondTree) {
            FactorNode parent = selectedNode.parent;
            FactorNode sibling;

            if (parent.getValue() % value != 0 ||
                value == parent.getValue()) {
                messageArea.setTextColor (normalTextColor);
                messageShown = true;

                if (value != selectedNode.parent.getValue()) {
                    String message =
                        applet.formatPair ("{p0} does not evenly divide " +
                                    "{p1}.", value,
                                    selectedNode.parent.getValue());
                     messageArea.setContent (message);
                }
                else
                    messageArea.setContent (differentNumberMessage);

                messageArea.setShown (true);
                return;
            }

            selectedNode.setValue (value);
            resetSelection();
            selectedNode.showValue = true;

            if (!selectedNode.isPrime()) {
                selectedNode.createChildren();
                nextLeaf = selectedNode.left;
            }

            // The sibling receives the quotient, e.g. 12 / 3 = 4. Both composites get children,
            // and the typed node's left child is preferred as the next node to fill.
            sibling = parent.left == selectedNode
                    ? parent.right : parent.left;
            sibling.setValue (parent.getValue() / value);
            sibling.showValue = true;

            if (!sibling.isPrime()) {
                sibling.createChildren();
                if (nextLeaf == null)
                    nextLeaf = sibling.left;
            }
        }
        else {
            // A root typed by the user; nextLeaf picks the next unfilled node, which may be the
            // other root.
            selectedNode.setValue (value);
            resetSelection();
            selectedNode.showValue = true;
            if (!selectedNode.isPrime())
                selectedNode.createChildren();

            nextLeaf = nextLeaf();
        }

        // Both trees are re-laid out because new children change their width.
        firstTree.layoutChildren();
        if (secondTree != null)
            secondTree.layoutChildren();

        // With no new child to move to, selectNextNode looks for an unfilled leaf in this tree,
        // then in the other.
        if (nextLeaf == null) {
            selectNextNode (selectedNode);
        }

        if (allPrimesDone()) {
            building = false;

            // The values are read back from the trees because in pair mode they were typed rather
            // than chosen.
            if (treeCount == 2) {
               valueOne = firstTree.getValue();
               valueTwo = secondTree.getValue();
               showFactorLabels();
               factorDropZone.setVisible (true);
               setInstruction (commonFactorsHint);
            }

            showResult();
        }
        else if (nextLeaf != null)
            shapeSelected (nextLeaf);

        refresh();
    }

    public void shapeSelected (Shape shape) {
        // Selection only matters while building. The previous node is unhidden, and clicking a
        // node that already shows its value clears the selection.
        if (!building) return;

        if (selectedNode != null) {
            selectedNode.setHidden (false);
        }

        selectedNode = (FactorNode) shape;

        if (!selectedNode.showValue)
            selectNode (selectedNode);
        else {
            selectedNode.setHidden (false);
            selectedNode = null;
        }
    }

    /**
     * Returns the first unmarked leaf holding this value, or null if there is none.
     */
    private final FactorNode findUnmarkedFactor
            (int factor, FactorNode tree) {
        for (Enumeration n = tree.getLeaves();
            n.hasMoreElements();) {
            FactorNode fn = (FactorNode) n.nextElement();
            if (fn.hovered || fn.getValue() != factor)
                continue;
            return fn;
        }
        return null;
    }

    // Done once no leaf still holds 1 or a composite value.
    private final boolean allPrimesDone() {
        for (Enumeration n = firstTree.getLeaves();
             n.hasMoreElements();) {
            FactorNode fn = (FactorNode) n.nextElement();
            if (fn.getValue() != 1 && fn.isPrime())
                continue;
            return false;
        }

        if (treeCount != 2)
            return true;

        for (Enumeration n = secondTree.getLeaves();
             n.hasMoreElements();) {
            FactorNode fn = (FactorNode) n.nextElement();
            if (fn.getValue() != 1 && fn.isPrime())
                continue;
            return false;
        }

        return true;
    }

    public void shapeDeselected (Shape shape) {}

    public void mousePressed (Point point) {
        // Only an error message hides on click, and a pending typed value is submitted before the
        // click is handled, so clicking elsewhere commits the entry.
        if (messageShown) {
            if (messageArea.isShown())
                messageArea.setShown (false);
            messageShown = false;
        }

        showMessage (null, true);

        if (selectedNode != null && dragPad.isShown())
            submitAnswer (dragPad);

        super.mousePressed (point);
    }

    private final void chooseRandomValues() {
        // Both values start at 1 so the loop runs at least once. Each value is a product of two
        // picks from randomInt(2, 10), e.g. 3×4 = 12 and 2×4 = 8, redrawn until the two differ.
        valueOne = valueTwo = 1;

        while (valueOne == valueTwo) {
            valueOne = RandomUtil.randomInt(2, 10) *
                       RandomUtil.randomInt(2, 10);
            valueTwo = RandomUtil.randomInt(2, 10) *
                       RandomUtil.randomInt(2, 10);
        }
    }

    protected void showFactorLabels() {
        String commonFactorsLabel =
            applet.translate ("Common Factors");

        String factorOneLabel =
            applet.format ("Factors of {p0}", valueOne);

        String factorTwoLabel =
            applet.format ("Factors of {p0}", valueTwo);

        factorDropZone.setLabels (factorOneLabel,
                                  commonFactorsLabel,
                                  factorTwoLabel);
    }

    void startProblem() {
        if (messageArea.isShown())
            messageArea.setShown (false);

        // MODE_SINGLE gives random values with filled roots. Otherwise the roots stay empty for
        // the user to type, and the hint depends on the tree count.
        if (problemType == MODE_SINGLE) {
            chooseRandomValues();
            setInstruction (singleNumberHint);
        }
        else {
            valueOne = valueTwo = 0;
            if (treeCount == 2)
                setInstruction (multiValueHint);
            else
                setInstruction (singleValueHint);
        }

        // Make sure the factor drop zone is hidden
        factorDropZone.setVisible (false);

        answerBox.setShown (false);

        // Old trees and dragged copies are removed before the new trees are built.
        removeAllShapes();

        Point p = new Point (
            -14.0, getTopY() - 3.0);

        firstTree = new FactorNode
            (this, firstTreeColor, p);

        firstTree.setValue (valueOne);

        // In MODE_SINGLE the root is given and already split, so typing starts at its left child.
        if (problemType == MODE_SINGLE) {
            firstTree.showValue = true;
            firstTree.createChildren();
            selectNode (firstTree.left);
        }
        else
            selectNode (firstTree);

        // A blank message clears any leftover drop-zone text.
        showMessage (" ", true);

        p.x += 26;
        secondTree = new FactorNode
            (this, secondTreeColor, p);

        // With two trees in pair mode the second root is left empty for typing.
        if (treeCount == 1)
            secondTree.setVisible(false);
        else if (problemType != MODE_PAIR) {
            secondTree.setValue (valueTwo);
            secondTree.showValue = true;
            secondTree.createChildren();
        }

        // Building is set only after both trees exist.
        building = true;

        if (treeCount == 2)
            showFactorLabels();

        refresh();
    }

    protected Transformation createTransformation (Shape node, Point point) {
        FactorNode factorNode = (FactorNode) node;

        if (building || treeCount == 1) {
            // A click on the node being edited does not start a drag, so the number field keeps
            // its entry.
            if (dragPad.isShown() && selectedNode != null &&
                    ((Figure) selectedNode).contains (point))
                return null;

            // Any other press ends the edit without submitting and drags the whole tree containing
            // the node.
            dragPad.setShown (false);
            dragPad.setText ("");
            selectedNode = null;

            if (firstTree.containsNode (factorNode))
                return new FactorNodeView(this, firstTree);
            else
                return new FactorNodeView(this, secondTree);
        }

        // Copies already dropped cannot be picked up again.
        if (factorNode.source != null)
            return null;

        // An unmarked prime leaf spawns a new copy to drag, and the original stays in its tree.
        if (factorNode.isPrime() && !factorNode.hovered) {
            FactorNode fn = new FactorNode (factorNode);
            addShape (fn);

            return super.createTransformation (fn, point);
        }
        else {
            if (firstTree.containsNode (factorNode))
                return new FactorNodeView(this, firstTree);

            return new FactorNodeView(this, secondTree);
        }
    }

    /**
     * The second argument picks dark or alert colour, not visibility. This does nothing before
     * initialization or with one tree.
     */
    public void showMessage (String message, boolean visible) {
        if (!isInitialized()) return;
        if (treeCount == 2) {
            factorDropZone.setMessage (message, visible);
            refresh();
        }
    }

    void selectNextFirst() {
        selectNextNode (firstTree);
    }

    void selectNextNode (FactorNode node) {
        // Searches the node's own tree first, then the other tree when there are two.
        FactorNode tree =
            firstTree.containsNode (node)
                ? firstTree : secondTree;

        for (Enumeration n = tree.getLeaves();
             n.hasMoreElements();) {
            FactorNode fn = (FactorNode) n.nextElement();
            if (fn.showValue)
                continue;
            shapeSelected (fn);
            return;
        }

        if (treeCount != 2)
          return;

        tree = tree == secondTree ? firstTree : secondTree;
        for (Enumeration n = tree.getLeaves();
             n.hasMoreElements();) {
            FactorNode fn = (FactorNode) n.nextElement();
            if (fn.showValue)
                continue;
            shapeSelected (fn);
            return;
        }
    }

    private final void setInstruction (String instruction) {
        applet.setMessage (instruction);
    }

    public void setTreeCount (int value) {
        // Restarts only once initialized; before that, setupComponent's startProblem picks up the
        // stored value.
        treeCount = value;

        if (isInitialized())
            startProblem();
    }

    public void setProblemType (int mode) {
        this.problemType = mode;

        if (isInitialized())
            startProblem();
    }

    protected void setupComponent() {
        // These statics are shared by every node and scaled to this panel. They must be set before
        // startProblem creates nodes.
        FactorNode.UNIT = getScale() * 25.0;
        FactorNode.HALF_UNIT = getScale() * 12.0;

        dragPad = new NumberField (this);
        dragPad.setAllowNegative (false);
        dragPad.setAllowDecimal (false);

        dragPad.setAlignment (4);
        dragPad.initField();
        dragPad.place (0, 0, 52, 26);
        dragPad.setShown (false);
        dragPad.setColumns (3);

        dragPad.addInputListener (this);

        int margin = 10;
        // Example: 400 × 400 pixels gives a 380-wide area from y 340 to 390, leaving a 10-pixel
        // bottom margin.
        int messageWidth = pixelWidth - 2*margin;
        int messageY = pixelHeight - 60;
        int messageHeight = 50;

        messageArea = new TextPanel (this);
        messageArea.setMultiline (true);
        messageArea.setFont (
            new Font ("Serif", 1, 18));
        messageArea.setOutline (Outline.STANDARD);

        messageArea.setBackdrop (getBackdrop());

        messageArea.place (margin, messageY, messageWidth, messageHeight);
        messageArea.setShown (false);

        messageShown = resultShown = false;

        factorDropZone =
            new FactorDropZone (
                loadImage ("factor_drop.gif"));

        addChild (factorDropZone);

        if (treeCount != 2)
            factorDropZone.setVisible (false);

        // Add the GCF/LCM panel
        margin = 2;
        // With margin 2 and height 58 the top is pixelHeight - 60, the same top as messageArea, so
        // the two overlap and checkCompletion hides one before showing the other.
        int gcfLcmX = margin;
        int gcfLcmHeight = 58;
        int gcfLcmY = pixelHeight
                    - gcfLcmHeight
                    - margin;
        int gcfLcmWidth = pixelWidth
                        - 2*margin;

        answerBox =
            new GcfLcmPanel (this);

        answerBox.place (gcfLcmX,
                      gcfLcmY,
                      gcfLcmWidth,
                      gcfLcmHeight);
        answerBox.setShown (false);
        answerBox.setBackdrop (getBackdrop());
        answerBox.setOutline (Outline.STANDARD);

        startProblem();
    }

    /**
     * Requires a selected node; it is unhidden and the number field is hidden and locked.
     */
    void resetSelection() {
        messageArea.setShown (false);
        messageShown = resultShown = false;

        selectedNode.setHidden (false);

        dragPad.setEditable (false);
        dragPad.setShown (false);
    }

    void selectNode (FactorNode node) {
        // The node is hidden and the field placed at its position shifted by -UNIT and HALF_UNIT,
        // converted to screen pixels. Focus sends typing straight to the field.
        node.setHidden (true);

        Point p = new Point ( - FactorNode.UNIT, FactorNode.HALF_UNIT);
        ScreenPoint dest = toScreen (node.getPosition ().plus (p));
        dragPad.moveTo (dest);

        dragPad.setText ("");
        dragPad.setEditable (true);
        dragPad.setShown (true);
        dragPad.focus();

        selectedNode = node;
    }

    public void transforming (Shape node) {
        // Only copy drags in the two-tree drag phase update the drop state.
        if (building || treeCount != 2 || getCurrentTransformation() instanceof FactorNodeView)
            return;

        FactorNode fn = (FactorNode) node;
        boolean overFirst = factorDropZone.inFirstZone (fn);
        boolean overSecond = factorDropZone.inSecondZone (fn);

        // Drop states: 0 both zones, 1 first only, 2 second only, -1 neither
        if (overFirst && overSecond)
            factorDropZone.setDropState (0);
        else if (overFirst && !overSecond)
            factorDropZone.setDropState (1);
        else if (!overFirst && overSecond)
            factorDropZone.setDropState (2);
        else
            factorDropZone.setDropState (-1);

        refresh();
    }

    public NumberField getDragPad() {
        return dragPad;
    }

    public void showResult() {
        String message = "";

        FactorNode fn = firstTree;

        // Example: 12 with leaves 2, 2, 3 builds "12 = 2 × 2 × 3 × ", and cutting 3 characters
        // leaves "12 = 2 × 2 × 3". A prime root 7 gives "7 = 7".
        String ft = buildFactorString
                    (fn, message + fn.getValue() + " = ");
        String text = ft.substring (0, ft.length() - 3);

        if (treeCount == 2) {
            FactorNode fn2 = secondTree;

            String st = buildFactorString
                        (fn2, text + " \n " + fn2.getValue() +
                         " = ");
            text = st.substring (0, st.length() - 3);
        }

        messageArea.setContent (text);
        messageArea.setTextColor (resultColor);

        resultShown = true;
        messageArea.setShown (true);
    }

    /**
     * Visits leaves left to right and appends each value followed by a spaced × sign. Inner nodes
     * add nothing, and a null node returns the text unchanged.
     */
    public String buildFactorString (FactorNode node, String text) {
        String divisionSign = "\u00D7";

        if (node != null) {
            String ft = buildFactorString
                        (node.left, text);
            text = buildFactorString
                   (node.right, ft);
            if (node.left == null && node.right == null)
                text += node.getValue() + " " + divisionSign + " ";
        }

        return text;
    }

    public void clearMessage() {
        messageArea.setContent ("");
        messageArea.setShown (false);
    }

    public FactorTreePanel (FactorTreeApplet applet) {
        super (applet);
        this.applet = applet;

        addTransformListener (this);
        addSelectionListener (this);
        setResizable (false);
        // The world range -30..30 holds the drop zone's coordinates, which run from -28 to 27.
        setRange (-30.0, 30.0);
    }
}
