/*
 * Holds an ordered list of (criterion, value) pairs that a train of blocks must follow: criterion
 * 1 tests shape, 2 colour and 4 number. In matches, the pairs repeat cyclically along the slots,
 * and describe builds a translated, space-separated label from the same pairs.
 */
package nlvm.attributeblocks.attributetrain;

import matti.BaseObject;
import matti.f.ItemList;

import nlvm.attributeblocks.AttributeBlock;
import nlvm.attributeblocks.AttributeBlocksApplet;

public class AttributeCriteria extends BaseObject {
  /**
   * Used only by describe for translation; it stays null when the no-argument constructor is used.
   */
  private AttributeBlocksApplet applet;

  private ItemList items = new ItemList();

  public void addItem(int criterionId, int value) {
    int[] item = { criterionId, value };
    items.add(item);
  }

  public void clearItems() {
    items.clearAll();
  }

  public int getCount() {
    return items.size();
  }

  public int[] getItem(int index) {
    return (int[])items.itemAt(index);
  }

  public String describe() {
    String s = "";
    for (int i=0; i<items.size(); i++) {
      int[] item = (int[])items.itemAt(i);
      String ts = "";
      // Codes 1 and 2 use the value as an index into the name tables, and 4 prints the number
      // itself; any other code gives an empty string that is still passed to translate.
      switch (item[0]) {
        case 1:
          ts = AttributeBlock.shapeNames[item[1]]; break;
        case 2:
          ts = AttributeBlock.colorNames[item[1]]; break;
        case 4:
          ts = ""+item[1]; break;
      }
      s += applet.translate(ts);
      if (i+1 < items.size()) s += " ";
    }
    return s;
  }

  public boolean matches(AttributeBlock b, int slotIndex) {
    // The slot index wraps modulo the item count, so with 3 items slot 7 is checked against item
    // 1; with no items the modulo throws ArithmeticException, and unknown codes never match.
    int[] item = (int[])items.itemAt(slotIndex % items.size());
    switch (item[0]) {
      case 1:
        return (b.getShape() == item[1]);
      case 2:
        return (b.getColor() == item[1]);
      case 4:
        return (b.getNumber() == item[1]);
    }
    return false;
  }

  public AttributeCriteria(AttributeBlocksApplet applet) {
    this.applet = applet;
  }

  public AttributeCriteria() {
  }

}
