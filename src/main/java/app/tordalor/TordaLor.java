package app.tordalor;

import matti.geom.Point;

/**
 * Triangle solver.
 * 
 */
public class TordaLor
{
    /**
     * Absolute tolerance on side lengths in the sine-rule check. Also the lower bound on the
     * squared third side in solveSsa.
     */
    private static final double SIDE_TOLERANCE = 1e-4;

    /**
     * Compared against cosines when testing for a flat triangle, and against degrees when checking
     * a given angle.
     */
    private static final double ANGLE_TOLERANCE = 1e-4;

    /**
     * Reset to empty at the start of each solve.
     */
    private static String errorMessage = "";

    /** Current state. */
    private static TriangleState state;

    private static final String SIDES_NOT_POSITIVE = "Sides of the triangle should have positive values.";

    private static final String ANGLES_NOT_POSITIVE = "Angles of the triangle should have positive values.";

    private static final String INVALID_TRIANGLE = "The values specified do not form a valid triangle.";

    private static final String AMBIGUOUS_TRIANGLE = "The values specified result in an ambiguous triangle.";

    private static final String NOT_ENOUGH_INFO = "There is not enough information to solve your triangle.";

    /**
     * Counts non-empty side texts. Returns -1 as soon as one is negative or does not parse. Zero
     * passes and counts as known.
     */
    private final static int countKnownSides()
    {
        int result = 0;
        double d = 0.0;
        String text;
        for (int i = 0; i < 3; i++)
        {
            text = state.texts[i];

            if (hasValue(text))
            {
                d = parseValue(text);

                if (d < 0.0 || Double.isNaN(d))
                {
                    return -1;
                }

                result++;
            }
        }
        return result;
    }

    /**
     * Same as countKnownSides, for the angle texts in state.values.
     */
    private final static int countKnownAngles()
    {
        int result = 0;
        double d = 0.0;
        String text;
        for (int i = 0; i < 3; i++)
        {
            text = state.values[i];

            if (hasValue(text))
            {
                d = parseValue(text);

                if (d < 0.0 || Double.isNaN(d))
                {
                    return -1;
                }

                result++;
            }
        }
        return result;
    }

    private final static boolean computeAngleFromSides(final int angleIndex,
        final int sideIndex1, final int sideIndex2, final int sideIndex3)
    {
        // Check if it is valid triangle. (angle alpha & side a)

        final double side1 = parseValue(state.texts[sideIndex1]);
        final double side2 = parseValue(state.texts[sideIndex2]);
        final double side3 = parseValue(state.texts[sideIndex3]);

        // Law of cosines for the angle opposite side1. Example: side1 5 with sides 3 and 4 gives
        // (9 + 16 − 25) / 24 = 0, i.e. 90°.
        final double d = (side2 * side2 + side3 * side3 - side1 * side1)
            / (2 * side2 * side3);

        // Values near ±1 mean an angle near 0° or 180°. Values beyond ±1 mean the sides break the
        // triangle inequality. Both are reported as invalid.
        if (Math.abs(d) > 1 - ANGLE_TOLERANCE)
        {
            errorMessage = INVALID_TRIANGLE;
            return false;
        }
        else
        {
            // It is valid diagram.
            // Check if angle is known.
            // If known, diagram has an error.
            // Otherwise, assign value.

            final double angle = Math.toDegrees(Math.acos(d));

            final String text = state.values[angleIndex];

            if (hasValue(text))
            {
                if (Math.abs(parseValue(text) - angle) > ANGLE_TOLERANCE)
                {
                    errorMessage = INVALID_TRIANGLE;

                    return false;
                }
            }
            else
            {
                // Set angle value.
                state.values[angleIndex] = new StringBuffer("").append(angle)
                    .toString();
            }

            return true;
        }
    }

    /**
     * Layout a triangle diagram.
     * 
     * @param state state of the triangle
     * @return always true.
     */
    static public boolean layoutDiagram(final TriangleState state)
    {
        // Prob. of triangle orientation and of the vertex choices.
        double p = .5;

        // Index of the largest side.
        int lsi = 0;

        // Length of the largest side.
        double m = 0;

        // Expects a fully solved state, since all side and angle texts are parsed. A side that
        // does not parse is NaN and never wins the largest-side search.
        final double[] sides = new double[3];
        final Point[] vertices = new Point[3];
        for (int i = 0; i < 3; i++)
        {
            sides[i] = parseValue(state.texts[i]);

            // Strict comparison keeps the first index on ties.
            if (m < sides[i])
            {
                m = sides[i];
                lsi = i;
            }
        }

        int nlsi = nextIndex(lsi);
        int plsi = previousIndex(lsi);

        final double nv = parseValue(state.texts[nlsi]);
        final double pv = parseValue(state.texts[plsi]);

        // The larger of the two other sides.
        int ms;
        double mv;
        if (nv > pv)
        {
            ms = nlsi;
            mv = nv;
        }
        else
        {
            ms = plsi;
            mv = pv;
        }

        final boolean horiz = Math.random() < p;

        // Margin as a fraction of the diagram size.
        double a = 0.15;

        // Side laid along the axis; the vertex opposite to it is computed.
        int v = lsi;
        double length = m;

        // Only in a horizontal layout, and then half the time (a quarter overall), the larger of
        // the other two sides goes on the axis instead, with a wider margin.
        if (horiz && Math.random() < p)
        {
            a = 0.25;
            v = ms;
            length = mv;
        }

        int v1, v2;

        // Chooses at random which end of the axis side is v1, the vertex whose angle is used.
        if (Math.random() < p)
        {
            v1 = nextIndex(v);
            v2 = previousIndex(v);
        }
        else
        {
            v1 = previousIndex(v);
            v2 = nextIndex(v);
        }

        // Diagram size.
        final double w = 20;
        final double h = 20;

        // Scale from side lengths to coordinates.
        final double s = (1 - 2 * a) * (horiz ? w : h) / length;

        // With margin 0.15 the axis runs from 3 to 17, 14 units long, so s = 14 / length. Margin
        // 0.25 gives 5 to 15.
        final double minU = 0 + a * w;
        final double maxU = 20 - a * w;
        final double maxV = 20 - a * h;
        final double minV = 0 + a * h;

        // Vertices of the side laid along the axis.
        if (horiz)
        {
            vertices[v1] = new Point(minU, 0);
            vertices[v2] = new Point(maxU, 0);
        }
        else
        {
            vertices[v1] = new Point(0, maxV);
            vertices[v2] = new Point(0, minV);
        }

        // Compute a third vertex.

        final double angle = Math.toRadians(parseValue(state.values[v1]));

        // Length of the other side scaled to coordinates.
        double v1wa = s * parseValue(state.texts[v2]);
        double du = 0.0;
        double dv = 0.0;
        double v1wu, v1wv;

        // The side from v1 to vertex v is the one opposite v2, hence texts[v2]. It meets the axis
        // side at the angle values[v1].
        if (horiz)
        {
            // dv is the height of vertex v off the axis, and dv / tan(angle) equals
            // v1wa·cos(angle). Example: v1wa 10 at 30° gives height 5 and offset 8.66. Near 90°
            // the offset tends to 0.
            dv = v1wa * Math.sin(angle);
            v1wu = minU + dv / Math.tan(angle);
            v1wv = minV + dv;
        }
        else
        {
            du = v1wa * Math.sin(angle);
            v1wu = minU + du;
            v1wv = maxV - v1wa * Math.cos(angle);
        }

        vertices[v] = new Point(v1wu, v1wv);

        // The free coordinate of each vertex, centring the triangle in the diagram.
        if (horiz)
        {
            // Centres a span of height dv within [minV, maxV], then puts labels at one level or
            // the other at random. Example: minV 3, maxV 17 and dv 8 give 6 and 14.
            final double missingv = minV + (maxV - minV - dv) / 2.0;

            if (Math.random() < .5)
            {
                vertices[v1].y = missingv;
                vertices[v2].y = missingv;
                vertices[v].y = missingv + dv;
            }
            else
            {
                vertices[v1].y = missingv + dv;
                vertices[v2].y = missingv + dv;
                vertices[v].y = missingv;
            }
        }
        else
        {
            final double missingu = minU + (maxU - minU - du) / 2.0;

            if (Math.random() < .5)
            {
                vertices[v1].x = missingu + du;
                vertices[v2].x = missingu + du;
                vertices[v].x = missingu;
            }
            else
            {
                vertices[v1].x = missingu;
                vertices[v2].x = missingu;
                vertices[v].x = missingu + du;
            }
        }

        // Set vertices.
        state.setVectors(vertices);

        return true;
    }

    /**
     * Cyclic order 0→1→2→0; previousIndex runs the other way.
     */
    private final static int nextIndex(final int index)
    {
        return (index + 1) % 3;
    }

    private final static int previousIndex(final int index)
    {
        return (index == 0) ? 2 : index - 1;
    }

    /**
     * Null and empty both mean unknown.
     */
    private final static boolean hasValue(final String text)
    {
        return text != null && !"".equals(text);
    }

    /**
     * Solves a triangle.
     * 
     * Fills in the missing sides and angles of the state object. If the
     * state does not describe a valid triangle, the error message describes
     * the problem.
     * 
     * @param state triangle state.
     * @return true if no errors.
     */
    static public boolean solve(final TriangleState state)
    {
        // Every helper reads this static field and writes errorMessage, so one solve must finish
        // before another starts.
        TordaLor.state = state;

        errorMessage = "";

        // Count known parts of the triangle.
        final int nSides = countKnownSides();
        final int nAngles = countKnownAngles();

        // Sides are checked first, so bad sides and bad angles together report only the side
        // message.
        if (nSides == -1)
        {
            errorMessage = SIDES_NOT_POSITIVE;

            return false;
        }

        if (nAngles == -1)
        {
            errorMessage = ANGLES_NOT_POSITIVE;

            return false;
        }

        // With three sides the given angles are not used for solving, only checked against the
        // computed ones.
        if (nSides == 3)
        {
            // All sides are known.
            // Find angles by using cosine rule
            // and check for error.
            return verifyAllAngles();
        }
        else if (nAngles == 0)
        {
            errorMessage = NOT_ENOUGH_INFO;
            return false;
        }
        else if (nAngles == 1)
        {
            // Solve by ssa.
            if (nSides < 2)
            {
                errorMessage = NOT_ENOUGH_INFO;
                return false;
            }
            else
            {
                // Proceed to solving with SSA.
                return solveSsa();
            }
        }
        else
        // At least two angles are known.
        {
            if (nSides == 0)
            {
                errorMessage = NOT_ENOUGH_INFO;
                return false;
            }

            if (nAngles == 2)
            {
                // Compute the third angle.
                computeMissingAngle();
            }

            // Solve with laws of sine.
            return solveBySines();
        }
    }

    /** Verifies diagram accuracy when all sides are known. */
    private final static boolean verifyAllAngles()
    {
        // Compute missing angles.
        if (computeAngleFromSides(0, 0, 1, 2)
            && computeAngleFromSides(1, 1, 0, 2)
            && computeAngleFromSides(2, 2, 0, 1))
        {
            // Angle i is always paired with side i as its opposite. The && stops at the first
            // failure, so later angles stay unset.
            return true;
        }

        return false;
    }

    /** Solves SSA configuration. */
    private final static boolean solveSsa()
    {
        int a = 0;
        int b = 0;
        int c = 0;

        // Find the angle.
        int angleIndex = 0;
        String angleText = state.values[0];

        // Find the known angle.
        if (!hasValue(angleText))
        {
            angleIndex = 1;
            angleText = state.values[1];

            if (!hasValue(angleText))
            {
                angleIndex = 2;
                angleText = state.values[2];
            }
        }

        // Other two sides.
        a = nextIndex(angleIndex);
        b = previousIndex(angleIndex);
        c = angleIndex;

        // If two sides are known, 
        // Find the third side with cosine rule.

        final double angle = Math.toRadians(parseValue(angleText));
        final String aText = state.texts[a];
        final String bText = state.texts[b];
        // Both sides next to the known angle are given, so the law of cosines gives the third
        // side. verifyAllAngles then checks the known angle against it.
        if (hasValue(aText) && hasValue(bText))
        {
            // Two sides are known.
            // Compute third.
            
            final double aa = parseValue(aText);
            final double bb = parseValue(bText);
            
            final double result = aa * aa + bb * bb - 2.0 * aa * bb * Math.cos(angle);
            
            if (result < SIDE_TOLERANCE)
            {
                errorMessage = INVALID_TRIANGLE;
                return false;
            }

            // This branch is reached only with fewer than three known sides, so the side opposite
            // the angle is empty and is filled here. Example: sides 3 and 4 around 90° give 9 + 16
            // − 0 = 25, so the side is 5.
            state.texts[c] = new StringBuffer("").append(Math.sqrt(result)).toString();

            return verifyAllAngles();
        }

        // Solve with sine rule.

        // We know "angle" opposite side "c".
        final double side = parseValue(state.texts[c]);
        // The law of sines constant sin(known angle) / opposite side.
        final double ratio = Math.sin(angle) / side;

        // The other known side; the angle opposite to it is computed first.
        int firstIndex = a;
        // The remaining angle is computed from the angle sum.
        int missingAngleIndex = b;

        // firstIndex becomes the second known side and missingAngleIndex the unknown side; both
        // sit next to the known angle.
        if (!hasValue(aText))
        {
            firstIndex = b;
            missingAngleIndex = a;
        }

        final double value = parseValue(state.texts[firstIndex]);

        // With an acute known angle and the other known side longer than the side opposite that
        // angle, two triangles can fit the data, so this case is rejected. A right or obtuse
        // angle, or a shorter other side, leaves exactly one triangle.
        if (!(angle >= Math.PI / 2) && !(value <= side))
        {
            // Ambiguous triangle case.
            errorMessage = AMBIGUOUS_TRIANGLE;

            return false;
        }

        // Only one possibility, because large side is opposite to large angle.
        final double d = value * ratio;

        // d is the sine of the angle opposite the other known side; above 1 no triangle exists.
        // Example: angle 60°, opposite side 10 and other side 5 give d = 5·0.866/10 ≈ 0.433, about
        // 25.7°, and a third angle of 180 − 25.7 − 60 ≈ 94.3°.
        if (d > 1)
        {
            errorMessage = INVALID_TRIANGLE;

            return false;
        }

        // Set the other angle value.
        final double One = Math.toDegrees(Math.asin(d));

        state.values[firstIndex] = new StringBuffer("").append(One).toString();

        // Compute and set the missing angle value.

        final double Two = 180.0 - One - Math.toDegrees(angle);

        // The angle is stored before the sign check, so on failure the state keeps the
        // non-positive value.
        state.values[missingAngleIndex] = new StringBuffer("").append(Two)
            .toString();

        if (Two <= 0.0)
        {
            // Two angles must be positive.
            errorMessage = INVALID_TRIANGLE;

            return false;
        }

        // Solve again with laws of sine.
        return solveBySines();
    }

    /** Solves SAA or ASA configuration. */
    private final static boolean solveBySines()
    {
        // Find the side and angle pair.
        int sideIndex = 0;
        // Takes the first known side. Its opposite angle is known because every caller has all
        // three angles filled by this point.
        String sideText = state.texts[sideIndex];

        if (!hasValue(sideText))
        {
            sideIndex = 1;
            sideText = state.texts[1];

            if (!hasValue(sideText))
            {
                sideIndex = 2;
                sideText = state.texts[sideIndex];
            }
        }

        // Compute "r".
        final double angle = Math
            .toRadians(parseValue(state.values[sideIndex]));
        // r is the common ratio side / sin(opposite angle). Example: side 10 opposite 30° gives r
        // = 20, so a side opposite 90° is 20.
        final double r = parseValue(sideText) / Math.sin(angle);

        int a, b;
        a = nextIndex(sideIndex);
        b = previousIndex(sideIndex);

        // Compute other sides.
        if (deriveSideFromSine(a, a, r) && deriveSideFromSine(b, b, r))
        {
            // Verify the diagram using cosine rule.
            return verifyAllAngles();
        }

        return false;
    }

    /** Computes the third angle, by subtracting two angles from 180 degrees. */
    private final static void computeMissingAngle()
    {
        // Called only with exactly two angles known, so exactly one entry is empty and the loop
        // sets it and its neighbours. Example: 50 and 60 leave 70.
        int missing = 0;

        int a = 0;
        int b = 0;

        // Find the missing angle.
        for (int i = 0; i < 3; i++)
        {
            if (!hasValue(state.values[i]))
            {
                // Missing angle found.
                missing = i;

                a = nextIndex(missing);
                b = previousIndex(missing);
            }
        }

        final double value = 180.0 - parseValue(state.values[a])
            - parseValue(state.values[b]);

        state.values[missing] = new StringBuffer("").append(value).toString();
    }

    /** Computes a side with r = a / sin(alpha) = b / sin(beta) = c / sin(gamma). */
    private final static boolean deriveSideFromSine(int sideIndex,
        int angleIndex, double r)
    {
        final double angle = Math.toRadians(parseValue(state.values[angleIndex]));
        final double sideValue = r * Math.sin(angle);

        final String text = state.texts[sideIndex];

        // A given side must match the computed one within SIDE_TOLERANCE as an absolute
        // difference. An empty side is filled instead.
        if (hasValue(text))
        {
            if (Math.abs(parseValue(text) - sideValue) > SIDE_TOLERANCE)
            {
                errorMessage = INVALID_TRIANGLE;
                return false;
            }
        }
        else
        {
            // Set side value.
            state.texts[sideIndex] = new StringBuffer("").append(sideValue)
                .toString();
        }

        return true;
    }

    /** Returns error message or empty string. */
    static public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Null, empty or unparsable text gives NaN, which the count methods turn into -1.
     */
    private final static double parseValue(final String text)
    {
        if (text == null || "".equals(text))
        {
            return Double.NaN;
        }

        try
        {
            return new Double(text).doubleValue();
        }
        catch (Exception e)
        {
            return Double.NaN;
        }
    }
}
