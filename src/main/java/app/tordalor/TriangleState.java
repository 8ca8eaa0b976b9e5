/*
 * Holds a triangle as three item slots, each described across parallel public arrays, plus two key
 * lists: keys still known to be found and keys already used. Items are found in two ways: by
 * symbol, paired with texts and the answered flag, or by id, paired with values and the solved
 * flag. valueFor, isComplete and markSolved try symbols first, then ids. markSolved moves a key
 * from the known list to the used list, and clone builds fresh arrays and new ItemLists for its
 * copy.
 */
package app.tordalor;

import matti.geom.Point;
import matti.util.ItemList;

//////////////////////////////////////////////////////////////
/**
 * This class describes the current state of a triangle.
 */

public class TriangleState implements Cloneable
{
    public static final String ALPHA = "\u03B1";
    public static final String BETA = "\u03B2";
    public static final String GAMMA = "\u03B3";
    public static final String THETA = "\u03B8";
    public static final String PHI = "\u03C6";
    public static final String PI = "\u03C0";

    /**
     * GREEK_SYMBOLS and GREEK_NAMES are parallel: index i in one matches index i in the other. PI
     * has no entry, so neither helper maps it.
     */
    private static String[] GREEK_SYMBOLS = {
        ALPHA, BETA, GAMMA, THETA, PHI
    };

    private static String[] GREEK_NAMES = {
        "_ALPHA_", "_BETA_", "_GAMMA_", "_THETA_", "_PHI_"
    };

    ///////////////// fields ////////////////////////////////

    public static final int ITEM_COUNT = 3;
    /**
     * Returned by the index lookups when nothing matches.
     */
    public static final int NONE = -1;

    /**
     * Every array here is indexed by the same item index, from 0 to ITEM_COUNT-1.
     */
    public Point[] vectors = new Point [ITEM_COUNT];

    public String[] labels = new String [ITEM_COUNT];

    public String[] symbols = new String [ITEM_COUNT];
    public String[] ids = new String [ITEM_COUNT];
    public String[] texts = new String [ITEM_COUNT];
    public String[] values = new String [ITEM_COUNT];
    public boolean[] answered = new boolean [ITEM_COUNT];
    public boolean[] solved = new boolean [ITEM_COUNT];

    /**
     * knownSet holds keys still to be found, usedSet keys already passed to markSolved; hasKnown,
     * isKnown and isUsed read them.
     */
    private ItemList knownSet = new ItemList();
    private ItemList usedSet = new ItemList();

    ///////////////// methods ///////////////////////////////

    public Object clone()
    {
        TriangleState p = new TriangleState();

        p.vectors = new Point [ITEM_COUNT];
        p.labels = new String [ITEM_COUNT];
        p.symbols = new String [ITEM_COUNT];
        p.ids = new String [ITEM_COUNT];
        p.texts = new String [ITEM_COUNT];
        p.values = new String [ITEM_COUNT];
        p.answered = new boolean [ITEM_COUNT];
        p.solved = new boolean [ITEM_COUNT];

        p.knownSet = new ItemList(knownSet);
        p.usedSet = new ItemList(usedSet);

        for (int i=0; i<ITEM_COUNT; i++)
        {
            // A null vector stays null in the copy; any other gets a new Point built from it.
            if (vectors[i] != null)
                p.vectors[i] = new Point(vectors[i]);
            p.labels[i] = labels[i];
            p.symbols[i] = symbols[i];
            p.ids[i] = ids[i];
            p.texts[i] = texts[i];
            p.values[i] = values[i];
            p.answered[i] = answered[i];
            p.solved[i] = solved[i];
        }

        return p;
    }

    public void reset()
    {
        // Leaves knownSet and usedSet untouched. Afterwards values are empty, so
        // findRightAngleIndex throws NumberFormatException until setValues supplies numbers.
        for (int i=0; i<ITEM_COUNT; i++)
        {
            vectors[i] = null;
            labels[i] = "";
            symbols[i] = "";
            ids[i] = "";
            texts[i] = "";
            values[i] = "";
            answered[i] = false;
            solved[i] = false;
        }
    }

    public boolean hasUnknowns()
    {
        for (int i=0; i<ITEM_COUNT; i++)
        {
            // A coordinate of -1 counts as unknown; a null vector, as after reset, throws
            // NullPointerException here.
            if (vectors[i].x == -1 ||
                vectors[i].y == -1)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps a name such as "_BETA_" to the BETA constant; null or an unmatched name gives null.
     */
    public static String symbolForName(String name)
    {
        if (name == null)
            return null;

        for (int i=0; i<GREEK_SYMBOLS.length; i++)
        if (name.equals(GREEK_NAMES[i]))
            return GREEK_SYMBOLS[i];

        return null;
    }

    public static String nameForSymbol(String symbol)
    {
        if (symbol == null)
            return null;

        for (int i=0; i<GREEK_SYMBOLS.length; i++)
        if (symbol.equals(GREEK_SYMBOLS[i]))
            return GREEK_NAMES[i];

        return null;
    }

    public String valueFor(String name)
    {
        // Symbols are searched before ids, so a name present in both returns its text rather than
        // its value; when neither matches, the result is "".
        for (int i=0; i<ITEM_COUNT; i++)
        if (symbols[i].equals(name))
            return texts[i];

        for (int i=0; i<ITEM_COUNT; i++)
        if (ids[i].equals(name))
            return values[i];

        return "";
    }

    public int indexOfId(String id)
    {
        for (int i=0; i<ITEM_COUNT; i++)
        if (ids[i].equals(id))
            return i;

        return NONE;
    }

    public int rightAngleIndex()
    {
        return findRightAngleIndex();
    }

    public int findRightAngleIndex()
    {
        for (int i=0; i<ITEM_COUNT; i++)
        {
            // Every entry must parse as a number. The first truncated value equal to 90 wins, so
            // 90.7 counts as a right angle and 89.9 does not.
            double value = (new Double(values[i])).doubleValue();

            if ((int)value == 90)
            {
                return i;
            }
        }

        return NONE;
    }

    public int indexOfSymbol(String symbol)
    {
        for (int i=0; i<ITEM_COUNT; i++)
        if (symbols[i].equals(symbol))
            return i;

        return NONE;
    }

    public int indexOfLabel(String label)
    {
        for (int i=0; i<ITEM_COUNT; i++)
        if (labels[i].equals(label))
            return i;

        return NONE;
    }

    public int indexOfText(String text)
    {
        // Compares against ids rather than texts, so it gives the same result as indexOfId.
        for (int i=0; i<ITEM_COUNT; i++)
        if (ids[i].equals(text))
            return i;

        return NONE;
    }

    /**
     * Returns the lowest index that is neither the item with id symbol nor the right angle: with
     * the right angle at 2 and symbol at 0, the result is 1. NONE from either lookup excludes
     * nothing, so with no right angle and symbol at 1, the result is 0.
     */
    public int findUnknownIndex(String symbol)
    {
        int id_ = indexOfText(symbol);
        int id0 = rightAngleIndex();

        for (int i=0; i<ITEM_COUNT; i++)
        if (i != id_ && i != id0)
            return i;

        return NONE;
    }

    public int findSymbolIndex(String path)
    {
        return indexOfSymbol(path);
    }

    /**
     * Same rule as findUnknownIndex, but symbol is matched against symbols instead of ids.
     */
    public int findOtherIndex(String symbol)
    {
        int id1 = findSymbolIndex(symbol);
        int id0 = findRightAngleIndex();

        for (int i=0; i<ITEM_COUNT; i++)
        if (i != id1 && i != id0)
            return i;

        return NONE;
    }

    public boolean hasRightAngle()
    {
        return (findRightAngleIndex() != NONE);
    }

    public boolean isRightAngleSolved()
    {
        int id = findRightAngleIndex();

        if (id == NONE)
            return false;

        return solved[id];
    }

    public boolean containsId(String id)
    {
        for (int i=0; i<ITEM_COUNT; i++)
        if (ids[i].equals(id))
            return true;

        return false;
    }

    public boolean isComplete(String path)
    {
        // A symbol match reports answered and an id match reports solved; an unmatched path is not
        // complete.
        for (int i=0; i<ITEM_COUNT; i++)
        if (symbols[i].equals(path))
            return answered[i];

        for (int i=0; i<ITEM_COUNT; i++)
        if (ids[i].equals(path))
            return solved[i];

        return false;
    }

    public boolean hasSymbol(String path)
    {
        for (int i=0; i<ITEM_COUNT; i++)
        if (symbols[i].equals(path))
            return true;

        return false;
    }

    public void markSolved(String path)
    {
        boolean symbol = false;

        // Every matching symbol slot is marked answered; the id lookup runs only when no symbol
        // matched, and then marks just the first match.
        for (int i=0; i<ITEM_COUNT; i++)
        if (symbols[i].equals(path))
        {
            answered[i] = true;
            symbol = true;
        }

        if (!symbol)
        {
            for (int i=0; i<ITEM_COUNT; i++)
            if (ids[i].equals(path))
            {
                solved[i] = true;
                break;
            }
        }

        // The path moves to usedSet even when no slot matched it.
        usedSet.addElement(path);
        knownSet.remove(path);
    }

    ////////////////////////
    // setters
    ////////////////////////

    public void setSolved(boolean[] array)
    {
        // Each setter copies the first ITEM_COUNT entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i=0; i<ITEM_COUNT; i++)
            solved[i] = array[i];
    }

    public void setIds(String[] array)
    {
        for (int i=0; i<ITEM_COUNT; i++)
            ids[i] = array[i];
    }

    public void setValues(String[] array)
    {
        for (int i=0; i<ITEM_COUNT; i++)
            values[i] = array[i];
    }

    public void setAnswered(boolean[] array)
    {
        for (int i=0; i<ITEM_COUNT; i++)
            answered[i] = array[i];
    }

    public void setSymbols(String[] array)
    {
        for (int i=0; i<ITEM_COUNT; i++)
            symbols[i] = array[i];
    }

    public void setTexts(String[] array)
    {
        for (int i=0; i<ITEM_COUNT; i++)
            texts[i] = array[i];
    }

    public void setLabels(String[] array)
    {
        for (int i=0; i<ITEM_COUNT; i++)
            labels[i] = array[i];
    }

    public void setVectors(Point[] array)
    {
        // Builds a new Point from each entry instead of storing the caller's objects.
        for (int i=0; i<ITEM_COUNT; i++)
            vectors[i] = new Point(array[i]);
    }

    public void setKnown(ItemList known)
    {
        // Stores a new ItemList built from known, not the caller's list object.
        knownSet = new ItemList(known);
    }

    public boolean isUsed(String id)
    {
        return usedSet.contains(id);
    }

    public boolean isKnown(String id)
    {
        return knownSet.contains(id);
    }

    public boolean hasKnown()
    {
        return !knownSet.isEmpty();
    }

    public boolean isAllSolved()
    {
        for (int i=0; i<ITEM_COUNT; i++)
        {
            // An item counts only when both flags are set, so an answered symbol alone leaves the
            // triangle unsolved.
            if (!answered[i] ||
                !solved[i])
                return false;
        }

        return true;
    }
}

//////////////////////////////////////////////////////////////
