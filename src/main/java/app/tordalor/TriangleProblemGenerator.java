/*
 * Builds random triangle word problems and returns each as a Term whose label is the problem text
 * and whose source is the filled TriangleState. In a state, angle i is opposite side i. Each
 * generator follows the same order: store the angles (values, in degrees) and sides (texts), let
 * TordaLor.solve fill in any missing parts, then call TordaLor.layoutDiagram. The layout step
 * parses all three sides and an angle chosen at random, so every value must be set before it runs.
 * After layout, the generator sets the solved and answered flags, records the asked element in the
 * known vector, and has the applet fill a template with the parameters. generateMixedProblem and
 * generateAnyProblem choose among the generators at random.
 */
package app.tordalor;

import matti.gui.MApplet;
import matti.util.NumberUtils;
import matti.util.StringVector;

public class TriangleProblemGenerator
{
    /**
     * Variant codes matched in generateVariantProblem; generateAnyProblem passes the same numbers
     * as literals, and any code other than the first two falls to the default branch there.
     */
    private static final int VARIANT_ONE = 1;

    private static final int VARIANT_TWO = 2;

    private static final int VARIANT_THREE = 3;

    /**
     * Supplies names through getMessage and fills templates through formatMessage; every generator
     * uses it, so the constructor must be given one before any generate call.
     */
    private MApplet applet;

    private final double HALF_PROBABILITY = .5;

    private final double THIRD_PROBABILITY = .333;

    /**
     * Five placeholders: p0 to p3 hold two given name/value pairs and p4 holds the element to
     * find, so callers pass exactly five parameters.
     */
    private String SIMPLE_TEMPLATE = "In the right triangle shown here, {p0} is {p1}, and {p2} is {p3}. Find {p4}.";

    private String TWO_UNKNOWNS_TEMPLATE = "In the right triangle shown here, {p0} is {p1}, and {p2} is {p3}. Find {p4} and {p5}.";

    /**
     * Seven placeholders: three given name/value pairs in p0 to p5 and the element to find in p6.
     */
    private String ANGLES_TEMPLATE = "In the triangle shown here, {p0} is {p1}, {p2} is {p3}, and {p4} is {p5}. Find {p6}.";

    private String ANGLES_TEMPLATE_ALT = "In the triangle shown here, {p0} is {p1}, {p2} is {p3}, and {p4} is {p5}. Find {p6}.";

    /**
     * Index i of each array names the same corner: vertex label, the side symbol opposite it and
     * the Greek id of its angle, matching how TordaLor pairs angle i with side i.
     */
    private final TriangleState newTriangleState()
    {
        final TriangleState state = new TriangleState();

        state.setLabels(new String[] { "A", "B", "C" });
        state.setSymbols(new String[] { "a", "b", "c" });
        state.setIds(new String[] { "\u03b1", "\u03b2", "\u03b3" });

        return state;
    }

    /**
     * Returns alpha, beta, gamma as degree strings, all multiples of 5. With hasRightAngle, gamma
     * is 90 and alpha is redrawn from 25 to 150 until beta = 90 - alpha is at least 25, so alpha
     * ends in 25..65; for example, alpha 40 gives beta 50.
     */
    private final String[] randomAngles(final boolean hasRightAngle)
    {
        int alpha, beta, gamma;

        if (hasRightAngle)
        {
            gamma = 90;
        }
        else
        {
            // Random angle gamma between 25 and 150.
            gamma = 5 * (5 + (int) (Math.random() * 26));
        }

        // alpha and gamma are multiples of 5, so beta is too; the loop only exits once beta is
        // inside the range.
        do
        {
            // Random alpha between 25 and 150.
            alpha = 5 * (5 + (int) (Math.random() * 26));
            // Beta is determined by alpha and gamma.
            beta = 180 - alpha - gamma;

            // This triangle is valid, if beta is between 25 and 155 inclusive.
        }

        while (beta < 25 || beta > 155);

        // Order matches the value indices 0, 1, 2 of the state.
        return new String[] { new StringBuffer("").append(alpha).toString(),
            new StringBuffer("").append(beta).toString(),
            new StringBuffer("").append(gamma).toString() };
    }

    /**
     * Generates a problem on a general triangle, where two of the sides and
     * angles a, b, alpha and beta are given and a third one is asked.
     */
    public Term generateSideAngleProblem()
    {
        final Term result = new Term();
        final TriangleState state = newTriangleState();

        // Variant: 0, 1, 2, 3
        final int variant = NumberUtils.randomInt(0, 3);

        int alpha, beta, gamma;

        // If randomInt keeps to its bounds, alpha + beta is at most 100, so gamma is at least 80;
        // for example, alpha 70 forces beta 30 and gamma 80.
        alpha = NumberUtils.randomInt(30, 70);
        beta = NumberUtils.randomInt(30, 100 - alpha);
        gamma = 180 - (alpha + beta);

        state.setValues(new String[] { new StringBuffer("").append(alpha)
            .toString(), new StringBuffer("").append(beta).toString(),
            new StringBuffer("").append(gamma).toString() });

        // Angle flags: alpha is cleared only in variant 0 and beta only in variant 1, the two
        // variants that ask for that angle; gamma is always cleared.
        state.setSolved(new boolean[] { variant != 0, variant != 1, false });

        double a, b, c;

        // Side a is random, and b and c follow by the law of sines from the ratio a / sin alpha.
        // For example, alpha 30, beta 60 and a 10 give b about 17.32 and c 20 before formatting.
        a = NumberUtils.randomInt(3, 100);
        b = a * Math.sin(Math.PI * beta / 180.0) / Math.sin(Math.PI * alpha
            / 180.0);
        c = a * Math.sin(Math.PI * gamma / 180.0) / Math.sin(Math.PI * alpha
            / 180.0);

        // These formatted strings are quoted in the problem text and parsed back as numbers by
        // layoutDiagram.
        state.setTexts(new String[] { NumberUtils.formatNumber(a, 1, false),
            NumberUtils.formatNumber(b, 1, false),
            NumberUtils.formatNumber(c, 1, false) });

        // Side flags: a is cleared only in variant 2 and b only in variant 3, where each is the
        // side asked; c is always cleared.
        state.setAnswered(new boolean[] { variant != 2, variant != 3, false });

        // Known sides & angles.
        final StringVector known = new StringVector();
        // Adds the element the text asks for, picked by variant in the order alpha, beta, a, b,
        // matching the switch below.
        known.addElement(new String[] { "\u03b1", "\u03b2", "a", "b" }[variant]);
        state.setKnown(known);

        // Layout diagram.
        TordaLor.layoutDiagram(state);

        // Text.
        String[] params = null;

        // Variant 0 gives beta, a, b and asks alpha; variant 1 gives alpha, a, b and asks beta;
        // variant 2 gives alpha, beta, b and asks a; the default gives alpha, beta, a and asks b.
        switch (variant)
        {
            case 0:
                params = new String[] { applet.getMessage("beta"),
                    state.values[1] + "º", "a", state.texts[0], "b",
                    state.texts[1], applet.getMessage("alpha") };
                break;
            case 1:
                params = new String[] { applet.getMessage("alpha"),
                    state.values[0] + "º", "a", state.texts[0], "b",
                    state.texts[1], applet.getMessage("beta") };
                break;
            case 2:
                params = new String[] { applet.getMessage("alpha"),
                    state.values[0] + "º", applet.getMessage("beta"),
                    state.values[1] + "º", "b", state.texts[1], "a" };
                break;
            default:
                params = new String[] { applet.getMessage("alpha"),
                    state.values[0] + "º", applet.getMessage("beta"),
                    state.values[1] + "º", "a", state.texts[0], "b" };
                break;
        }

        final String label = this.ANGLES_TEMPLATE;

        // Generate text.
        result.setLabel(applet.formatMessage(label, params));

        result.setSource(state);
        return result;
    }

    /**
     * @return term
     */
    public Term generateRandomAngleProblem()
    {
        final Term result = new Term();
        final TriangleState state = newTriangleState();

        // Variant: 0, 1
        final int variant = NumberUtils.randomInt(0, 1);

        int alpha, beta, gamma;

        // Same angle draw as generateSideAngleProblem, so gamma is again at least 80.
        alpha = NumberUtils.randomInt(30, 70);
        beta = NumberUtils.randomInt(30, 100 - alpha);
        gamma = 180 - (alpha + beta);

        state.setValues(new String[] { new StringBuffer("").append(alpha)
            .toString(), new StringBuffer("").append(beta).toString(),
            new StringBuffer("").append(gamma).toString() });

        // Only alpha's flag varies: it is set in variant 0, where alpha is given, and cleared in
        // variant 1, where alpha is asked.
        state.setSolved(new boolean[] { variant != 1, false, false });

        double a, b, c;

        a = NumberUtils.randomInt(3, 100);
        b = a * Math.sin(Math.PI * beta / 180.0) / Math.sin(Math.PI * alpha
            / 180.0);
        c = a * Math.sin(Math.PI * gamma / 180.0) / Math.sin(Math.PI * alpha
            / 180.0);

        state.setTexts(new String[] { NumberUtils.formatNumber(a, 1, false),
            NumberUtils.formatNumber(b, 1, false),
            NumberUtils.formatNumber(c, 1, false) });

        // Every side is flagged except a in variant 0, where a is the side asked.
        state.setAnswered(new boolean[] { variant != 0, true, true });

        // Known sides & angles.
        final StringVector known = new StringVector();
        // Records a for variant 0 and alpha for variant 1, the element each text asks for.
        known.addElement(new String[] { "a", "\u03b1" }[variant]);
        state.setKnown(known);

        // Layout diagram.
        TordaLor.layoutDiagram(state);

        // Text.
        String[] params = null;

        // Variant 0 gives alpha with the sides b and c that enclose it and asks for a; variant 1
        // gives all three sides and asks for alpha.
        switch (variant)
        {
            case 0:
                params = new String[] { applet.getMessage("alpha"),
                    state.values[0] + "º", "b", state.texts[1], "c",
                    state.texts[2], "a" };
                break;
            default:
                params = new String[] { "a", state.texts[0], "b", state.texts[1], "c", state.texts[2],
                    applet.getMessage("alpha") };
                
                break;
        }

        final String label = this.ANGLES_TEMPLATE_ALT;

        // Generate text.
        result.setLabel(applet.formatMessage(label, params));

        result.setSource(state);
        return result;
    }

    /**
     * <pre>
     * Angle C is a right angle.
     *      *  C
     *     * *  
     *    *   *
     *   *     *
     *  *       *
     * A ******* B
     * </pre>
     * 
     * Three different cases: a, b, c.
     * <ul>
     * <li>Find a if b and c are given.</li>
     * <li>Find b if a and c are given.</li>
     * <li>Find c if a and b are given.</li>
     * </ul>
     * 
     * @return term object.
     */
    public Term generateRightAngleProblem()
    {
        // Init.
        final Term result = new Term();
        // Get sides from a Pythagorean triple.
        final String[] sides = pythagoreanSides();
        final TriangleState state = newTriangleState();

        // Side c at index 2 is the hypotenuse, so it faces the 90 degree angle at C that is set
        // next.
        state.setTexts(sides);
        state.setValues(new String[] { "", "", "90" });
        // The solve call below finds all three sides known, so it takes the all-sides path: it
        // fills alpha and beta by the cosine rule and checks gamma against 90. Its boolean result
        // is not read, and layoutDiagram then has every value it parses.
        state.setSolved(new boolean[] { false, false, true });

        // Solve the diagram.
        TordaLor.solve(state);

        // Layout the diagram.
        TordaLor.layoutDiagram(state);

        // Type of problem.
        double random = Math.random();
        String[] params;
        StringVector known = new StringVector();

        // Each third of the random range clears one side, records it as asked and quotes the other
        // two from sides; for example, sides 6, 8, 10 asking for a give b 8 and c 10.
        if (random < .333)
        {
            // Find a.
            state.setAnswered(new boolean[] { false, true, true });

            known.addElement("a");

            params = new String[] { "b", sides[1], "c", sides[2], "a" };
        }
        else if (random < .666)
        {
            // Find b.
            state.setAnswered(new boolean[] { true, false, true });

            known.addElement("b");

            params = new String[] { "a", sides[0], "c", sides[2], "b" };
        }
        else
        {
            // Find c.
            state.setAnswered(new boolean[] { true, true, false });

            known.addElement("c");

            params = new String[] { "a", sides[0], "b", sides[1], "c" };
        }

        state.setKnown(known);

        // Generate text
        final String label = this.SIMPLE_TEMPLATE;
        result.setLabel(applet.formatMessage(label, params));

        // Add diagram's state.
        result.setSource(state);

        return result;
    }

    /**
     * Generates a right triangle problem (angle C is the right angle), where
     * one angle and one side are given and another side is asked.
     */
    private final Term generateVariantProblem(int variant)
    {
        final Term result = new Term();

        // Initialize known values.
        final String[] angles = randomAngles(true);
        // Gamma is 90, so C is the right angle.
        final TriangleState state = newTriangleState();

        state.setValues(angles);

        // Side to find.
        int varIndex;

        // Random side length.
        // Need not match, because laying out engine scales the diagram.
        final int side = NumberUtils.randomInt(5, 60);
        // Index of the given side.
        int rightindex = NumberUtils.randomInt(0, 2);
        // Index of the given angle.
        int answerindex = NumberUtils.randomInt(0, 1);

        // Decides which side is given (rightindex), which acute angle is given (answerindex) and
        // which side is asked (varIndex). Variant one links an angle, its opposite leg and the
        // hypotenuse: if c is given, the asked leg is the one opposite the angle; if a leg is
        // given, the angle is the one opposite it and c is asked. Variant two uses the adjacent
        // leg instead. The default gives one leg, asks for the other and keeps the random angle.
        switch (variant)
        {
            case VARIANT_ONE:
                if (rightindex == 2)
                {
                    varIndex = answerindex;
                }
                else
                {
                    varIndex = 2;
                    answerindex = rightindex;
                }
                break;

            case VARIANT_TWO:
                if (rightindex == 2)
                {
                    varIndex = answerindex == 0 ? 1 : 0;
                }
                else
                {
                    varIndex = 2;
                    answerindex = rightindex == 0 ? 1 : 0;
                }
                break;

            default:
                rightindex = NumberUtils.randomInt(0, 1);
                varIndex = rightindex == 0 ? 1 : 0;
                break;
        }

        // Only the hypotenuse is known and all angles are set, so solve goes to solveBySines: r =
        // c / sin 90 = c, a = c sin alpha and b = c sin beta. For example, c 20 with alpha 40
        // gives a about 12.86 and b about 15.32.
        state.setTexts(new String[] { "", "",
            new StringBuffer("").append(side).toString() });

        // Solve triangle.
        TordaLor.solve(state);

        // Layout diagram.
        TordaLor.layoutDiagram(state);

        // Solved angles.
        state.setSolved(new boolean[] { answerindex == 0, answerindex == 1, true });

        // Answered sides.
        state.setAnswered(new boolean[] { rightindex == 0, rightindex == 1, rightindex == 2 });

        // Generate text.

        final StringVector known = new StringVector();
        // The known vector gets the symbol of the asked side; the given angle and the right angle
        // are the ones flagged as solved, and only the given side is flagged as answered.
        known.addElement(state.symbols[varIndex]);
        state.setKnown(known);

        // A solved side is stored as the full double string, so it is parsed and formatted again
        // for the text; index 2 gives back the integer drawn for c.
        final String[] params = new String[] { state.ids[answerindex],
            state.values[answerindex] + "º", state.symbols[rightindex],
            NumberUtils.formatNumber(Double.valueOf(state.texts[rightindex]).doubleValue(), 1, false),
            state.symbols[varIndex] };

        // Assign template.
        final String label = this.SIMPLE_TEMPLATE;

        result.setLabel(applet.formatMessage(label, params));

        result.setSource(state);

        return result;
    }

    private final Term generateAngleVariantProblem(int variant)
    {
        // Starts from a right-angle problem with Pythagorean sides and all angles solved, then
        // replaces its flags, asked element and label, so the result asks for an acute angle
        // instead of a side.
        final Term result = generateRightAngleProblem();
        final TriangleState state = result.getSource();

        // State is from the generated problem.

        String[] params;
        final StringVector known = new StringVector();
        final double prob = Math.random();

        // Variant 1 gives the leg opposite the asked angle with c, variant 2 gives the adjacent
        // leg with c, and the default gives both legs; the leg opposite alpha is a and the one
        // opposite beta is b. Every branch clears all angle flags but the right angle and clears
        // the one side that is not quoted.
        if (prob < .5)
        {
            // Ask for alpha.

            switch (variant)
            {
                case 1:
                    state.setSolved(new boolean[] { false, false, true });

                    state.setAnswered(new boolean[] { true, false, true });

                    params = new String[] { "a", state.texts[0], "c",
                        state.texts[2], applet.getMessage("alpha") };

                    break;

                case 2:
                    state.setSolved(new boolean[] { false, false, true });

                    state.setAnswered(new boolean[] { false, true, true });

                    params = new String[] { "b", state.texts[1], "c",
                        state.texts[2], applet.getMessage("alpha") };

                    break;

                default:
                    state.setSolved(new boolean[] { false, false, true });

                    state.setAnswered(new boolean[] { true, true, false });

                    params = new String[] { "a", state.texts[0], "b",
                        state.texts[1], applet.getMessage("alpha") };

                    break;
            }
        }
        else
        {
            // Ask for beta.

            switch (variant)
            {
                case 1:
                    state.setSolved(new boolean[] { false, false, true });

                    state.setAnswered(new boolean[] { false, true, true });

                    params = new String[] { "b", state.texts[1], "c",
                        state.texts[2], applet.getMessage("beta") };

                    break;

                case 2:
                    state.setSolved(new boolean[] { false, false, true });

                    state.setAnswered(new boolean[] { true, false, true });

                    params = new String[] { "a", state.texts[0], "c",
                        state.texts[2], applet.getMessage("beta") };

                    break;

                default:
                    state.setSolved(new boolean[] { false, false, true });

                    state.setAnswered(new boolean[] { true, true, false });

                    params = new String[] { "a", state.texts[0], "b",
                        state.texts[1], applet.getMessage("beta") };

                    break;
            }
        }

        // Replaces the known vector set by generateRightAngleProblem with the Greek id of the
        // asked angle.
        known.addElement(prob < .5 ? "\u03b1" : "\u03b2");
        state.setKnown(known);

        final String label = this.SIMPLE_TEMPLATE;

        // Overwrites the label that generateRightAngleProblem produced.
        result.setLabel(applet.formatMessage(label, params));

        result.setSource(state);
        return result;
    }

    /**
     * Picks one of three Pythagorean triples, multiplies it by a whole factor from 1 to 20 and may
     * swap the legs. The hypotenuse stays last, so index 2 faces the right angle; for example, 5,
     * 12, 13 with factor 3 and a swap gives 36, 15, 39.
     */
    private final String[] pythagoreanSides()
    {
        int a, b, c;
        final double random = Math.random();

        if (random < .333)
        {
            a = 3;
            b = 4;
            c = 5;
        }
        else if (random < .666)
        {
            a = 5;
            b = 12;
            c = 13;
        }
        else
        {
            a = 8;
            b = 15;
            c = 17;
        }

        // Randomly use a scaling factor between 1 and 20.
        final double scale = 1 + (int) (Math.random() * 20.0);
        if (Math.random() < .5)
        {
            // Swap 'a' and 'b'.
            final int swap = a;
            a = b;
            b = swap;
        }

        // The scale is a whole number, so the products are exact and the int casts only drop the
        // .0 of the double.
        return new String[] { new StringBuffer("").append((int) (a * scale))
            .toString(),
            new StringBuffer("").append((int) (b * scale)).toString(),
            new StringBuffer("").append((int) (c * scale)).toString() };
    }

    /**
     * Cases 0 and 1 give general-triangle problems; every other value goes to generateAnyProblem
     * for a right-triangle problem.
     */
    public Term generateMixedProblem()
    {
        final int variant = NumberUtils.randomInt(0, 9);

        switch (variant)
        {
            case 0:
                return generateSideAngleProblem();
            case 1:
                return generateRandomAngleProblem();
            default:
                return generateAnyProblem();
        }
    }

    /** Generates any kind of right triangle problem. */
    public Term generateAnyProblem()
    {
        // Seven outcomes: the Pythagorean side problem, three problems that find a side from an
        // angle and three that find an angle from two sides.
        final int variant = NumberUtils.randomInt(0, 6);

        switch (variant)
        {
            case 0:
                return generateRightAngleProblem();
            case 1:
                return generateVariantProblem(1);
            case 2:
                return generateVariantProblem(2);
            case 3:
                return generateVariantProblem(3);
            case 4:
                return generateAngleVariantProblem(1);
            case 5:
                return generateAngleVariantProblem(2);
            default:
                return generateAngleVariantProblem(3);
        }
    }

    /** Problem generator. */
    public TriangleProblemGenerator(final MApplet applet)
    {
        this.applet = applet;
    }

}
