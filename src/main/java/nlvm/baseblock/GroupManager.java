/*
 * Tracks regrouping on a number shown as a digit string: Block pairs record a digit broken into
 * the position to its right, Carry records hold values carried into higher places, and per-column
 * digitCounts and carried flags gate further changes. Block positions are string indexes from the
 * left, derived as length-column-1 after removing the decimal separator, while Carry columns count
 * places from the right. The constructor and reset create fresh lists and arrays sized by columns;
 * canPlaceBlock and isCarried read the state the add and remove methods leave behind.
 */
package nlvm.baseblock;

import java.util.Enumeration;

import matti.gui.MApplet;
import matti.util.ListEnumeration;
import matti.util.ObjectList;

/**
 * Keeps track of regrouped blocks and carries per column.
 */
public class GroupManager {
   
   public static final int DEFAULT_DIGITS = 2;
   
   /**
    * Breaking one unit at position ci gives digit-1 there and digit+base at ei, the position to
    * its right; for t="352", column 1, ci=1 and ei=2, giving 4 and 12.
    */
   public boolean addBlock(int column, String t) {
      boolean addOK = true;
      
      int ep = t.indexOf(separator);
      if (ep != -1)
         t = t.substring(0, ep)+
            t.substring(ep+1);
      
      // Column 0 puts ei past the string's end and a column at or beyond its length makes ci
      // negative; either makes substring throw, so the method returns false.
      int ci = t.length()-column-1;
      int ei = ci+1;
      
      int nti = 0;
      int ebi = 0;
      
      int nt = 0;
      int eb = 0;
      
      try {
         nt = Integer.parseInt(t.substring(ci, ci+1))-1;
         eb = Integer.parseInt(t.substring(ei, ei+1))+base;
         
         // Later blocks at the same positions replace the parsed digits with their values, and the
         // counts become the new blocks' index, so a second regroup of "352" at column 1 yields 3
         // and 22.
         for (Enumeration e = blocks.elements();
            e.hasMoreElements();) {
            Block block = (Block)e.nextElement();
            if (ci == block.getColumn()) {
               nt = block.getValue()-1;
               nti++;
            }
            else if (ei == block.getColumn()) {
               eb = block.getValue()+base;
               ebi++;
            }
         }
         
         Block newt = new Block(nti, ci, nt, true);
         Block newb = new Block(ebi, ei, eb, false);
         blocks.add(newt);
         blocks.add(newb);
      }
      catch (NumberFormatException nfexc) {
         addOK = false;
      }
      catch (IndexOutOfBoundsException ioobexc) {
         addOK = false;
      }
      
      if (addOK) {
         // Both affected columns gain a regroup and the column is marked carried, which blocks
         // canPlaceBlock there.
         digitCounts[column]++;
         digitCounts[column-1]++;
         carried[column] = true;
      }
      
      return addOK;
   }
   
   public boolean removeBlock(int column, String t) {
      boolean remOK = true;
      
      Enumeration e = getBlocks();
      
      int ep = t.indexOf(separator);
      if (ep != -1)
         t = t.substring(0, ep)+
            t.substring(ep+1);
      
      int ci = t.length()-column-1;
      int ei = ci+1;
      
      // Placeholders keep index -1, so if no matching block is found the check below fails and
      // nothing is removed.
      Block nt = new Block();
      Block eb = new Block();
      
      Block extraeb = null;
      Block extramt = null;
      
      Block obj;
      while (e.hasMoreElements()) {
         obj = (Block)e.nextElement();
         // At each position keeps the highest-index block of the expected kind; blocks of the
         // other kind found there are kept as extras.
         if (ei == obj.getColumn() &&
               eb.getIndex()<obj.getIndex()) {
            if (!(obj.isTop()))
               eb = obj;
            else
               extramt = obj;
         }
         else if (ci == obj.getColumn() &&
               nt.getIndex()<obj.getIndex()) {
            if (obj.isTop())
               nt = obj;
            else
               extraeb = obj;
         }
      }
      
      // Only a complete pair is removed, undoing the counts and the carried flag set by addBlock.
      if (eb.getIndex()>=0 && nt.getIndex()>=0) {
         digitCounts[column]--;
         digitCounts[column-1]--;
         carried[column] = false;
         blocks.remove(eb);
         blocks.remove(nt);
      }
      else
         remOK = false;
      
      // An extra block above the removed one is moved down to the freed index, with its value
      // adjusted by base or by 1.
      if (extramt != null &&
            remOK &&
            eb.getIndex()<extramt.getIndex()) {
         extramt.setIndex(eb.getIndex());
         extramt.setValue(extramt.getValue()-base);
      }
      if (extraeb != null &&
            remOK &&
            nt.getIndex()<extraeb.getIndex()) {
         extraeb.setIndex(nt.getIndex());
         extraeb.setValue(extraeb.getValue()+1);
      }
      
      return remOK;
   }
   
   public boolean carryFrom(int column, String sum1, String sum2) {
      boolean addOK = true;
      
      // Separators are removed from both sums only when the first contains one.
      if (sum1.indexOf(separator)!=-1) {
         int ci1 = sum1.indexOf(separator);
         int ci2 = sum2.indexOf(separator);
         sum1 = sum1.substring(0, ci1)+
            sum1.substring(ci1+1);
         sum2 = sum2.substring(0, ci2)+
            sum2.substring(ci2+1);
      }
      
      int num1 = 0;
      int num2 = 0;
      try {
         // A parse failure is printed and leaves that number 0.
         num1 = Integer.parseInt(sum1);
         num2 = Integer.parseInt(sum2);
      } catch (Exception exc) {
         System.out.println("Exception in BaseBlock.GroupManager.carryFrom(): "+exc.getMessage());
      }
      
      int length = sum1.length();
      
      int ci = column;
      int cti = ci+1;
      
      // Digits are read in decimal: with sum1="47", sum2="38", column 0, scl=1, sum=7+8=15, plus
      // any carry already stored into column 0.
      int scl = 1;
      for (int i = 0; i < column; i++)
         scl *= 10;
      
      int sum = num1/scl%10+num2/scl%10;
      Object obj = null;
      for (Enumeration e = carries.elements();
         e.hasMoreElements();) {
         obj = e.nextElement();
         if (ci == ((Carry)obj).getColumn())
            sum += ((Carry)obj).getCarry();
         // A carry already stored into the next column makes the call fail at once.
         if (cti == ((Carry)obj).getColumn())
            return false;
      }
      
      // With base 10, 15 gives a carry of 1, added at column 1 since 1 <= length-1.
      int cv = sum/base;
      
      if (cti <= length-1) {
         Carry carry = new Carry(cti, cv);
         carries.add(carry);
      }
      else
         addOK = false;
      
      // A carry off the leftmost digit fails but still marks the column carried.
      if (cti == length)
         carried[column] = true;
      else
         carried[column] = addOK;
      
      return addOK;
   }
   
   public boolean removeCarry(int column) {
      boolean remOK = false;
      
      for (Enumeration e = carries.elements();
         e.hasMoreElements();) {
         Carry carry = (Carry)e.nextElement();
         if (column == carry.getColumn()) {
            carries.remove(carry);
            remOK = true;
         }
      }
      
      // Carries are stored one column above their source, so this clears the source column's flag.
      if (remOK)
         carried[column-1] = false;
      
      return remOK;
   }
   
   public ListEnumeration getCarries() {
      return carries.elements();
   }
   
   public ListEnumeration getBlocks() {
      return blocks.elements();
   }
   
   public void reset() {
      blocks = new ObjectList();
      digitCounts = new int[columns];
      carried = new boolean[columns];
      carries = new ObjectList();
   }
   
   /**
    * Reads the flag of the column below; column 0 or an out-of-range column gives false.
    */
   public boolean isCarried(int column) {
      boolean reply = false;
      try {
         reply = carried[column-1];
      } catch (ArrayIndexOutOfBoundsException exc) {
      }
      return reply;
   }
   
   public boolean canPlaceBlock(ObjectList newBlocks, int column) {
      // A column with two regroups, or one already carried, takes no more blocks.
      if (digitCounts[column] >= 2)
         return false;
      
      if (carried[column])
         return false;
      
      int numberNegative = 0;
      
      int bigNegatives = 0;
      int bigPositives = 0;
      
      int middleNegatives = 0;
      int middlePositives = 0;
      
      int littleNegatives = 0;
      int littlePositives = 0;
      
      int subzeroNegatives = 0;
      int subzeroPositives = 0;
      
      // Counts each block kind by sign; the classes are tested in order, so the BaseBlockShape
      // branch only sees objects none of the earlier checks matched.
      for (Enumeration e = newBlocks.elements();
         e.hasMoreElements();) {
         Object obj= e.nextElement();
         
         if (obj instanceof LatticeBlock) {
            if (((LatticeBlock)obj).isPositive())
               bigPositives++;
            else
               bigNegatives++;
         } else if (obj instanceof SlantedBlock) {
            if (((SlantedBlock)obj).isPositive())
               middlePositives++;
            else
               middleNegatives++;
         } else if (obj instanceof StripBlock) {
            if (((StripBlock)obj).isPositive())
               littlePositives++;
            else
               littleNegatives++;
         } else if (obj instanceof BaseBlockShape) {
            if (((BaseBlockShape)obj).isPositive())
               subzeroPositives++;
            else
               subzeroNegatives++;
         }
         
      }
      
      // Negative whenever any negative block is present, since base is positive; the weights
      // follow place values, e.g. one negative strip gives -10.
      int unneeded = -1*(
         bigNegatives*(base*base*base)+
         middleNegatives*(base*base)+
         littleNegatives*base+
         subzeroNegatives
         );
      
      if (unneeded < 0) {
         // Allowed only if the three smaller kinds show more negatives than positives in at least
         // one kind, e.g. one negative strip and no positive strip returns true; big blocks are
         // never compared.
         if (subzeroPositives < subzeroNegatives)
            return true;
         else if (littlePositives < littleNegatives)
            return true;
         else if (middlePositives < middleNegatives)
            return true;
         else
            return false;
      }
      else
         return false;
   }
   
   public char getSeparator() {
      return separator;
   }
   
   public void setSeparator(char separator) {
      this.separator = separator;
   }
   
   public int getBase() {
      return base;
   }
   
   public void setBase(int base) {
      this.base = base;
   }
   
   private MApplet applet;
   private ObjectList blocks;
   private ObjectList carries;
   /**
    * Fixed size of digitCounts and carried; column indexes must stay below it.
    */
   private int columns = 4;
   private int[] digitCounts;
   private boolean[] carried;
   private char separator = '.';
   private int base = 10;
   
   /**
    * One half of a regroup: index is its order among blocks at the same position, top marks the
    * digit that gave up a unit, value is the resulting digit.
    */
   public class Block {
      
      private int index = -1;
      
      private int column = -1;
      
      private int value = -1;
      
      private boolean top = true;
      
      public int getIndex() {
         return index;
      }
      
      public void setIndex(int index) {
         this.index = index;
      }
      
      public int getColumn() {
         return column;
      }
      
      public void setColumn(int column) {
         this.column = column;
      }
      
      public int getValue() {
         return value;
      }
      
      public void setValue(int value) {
         this.value = value;
      }
      
      public boolean isTop() {
         return top;
      }
      
      public void setTop(boolean top) {
         this.top = top;
      }
      
      public Block() {}
      
      public Block(int index, int column, int value, boolean top) {
         this.index = index;
         this.column = column;
         this.value = value;
         this.top = top;
      }
   }
   
   /**
    * Value carried into a column counted from the right.
    */
   public class Carry {
      
      private int column = -1;
      
      private int carry = -1;
      
      public int getColumn() {
         return column;
      }
      
      public void setColumn(int column) {
         this.column = column;
      }
      
      public int getCarry() {
         return carry;
      }
      
      public void setCarry(int carry) {
         this.carry = carry;
      }
      
      public Carry() {}
      
      public Carry(int column, int carry) {
         this.column = column;
         this.carry = carry;
      }
   }
   
   /**
    * Starts with empty lists and zeroed counts, the same state reset restores.
    */
   public GroupManager(MApplet applet) {
      this.applet = applet;
      blocks = new ObjectList();
      carried = new boolean[columns];
      carries = new ObjectList();
      digitCounts = new int[columns];
   }
}
