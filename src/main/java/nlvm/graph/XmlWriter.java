/*
 * Writes the text of an XML element tree to a TextWriter, recursing through children in order. The
 * content of each "exp" element is wrapped in a group.
 */
package nlvm.graph;

import matti.expr.core.Expression;
import matti.text.write.TextWriter;
import matti.xml.XmlElement;

public class XmlWriter extends matti.XmlHandler {

    TextWriter writer;

    public void writeText(String x) {
	writer.write(x);
    }

    public void writeNode(XmlElement x) {
	// The flag is held per call, so each closeGroup matches its own element's openGroup even when
	// "exp" elements are nested.
	boolean braces = false;
	String s;
	if (("exp").equals(x.getName())) {
	    writer.openGroup();
	    braces = true;
	}
	for (XmlElement p = x.getFirstChild(); p != null; p = p.getNextSibling()) {
	    if (p.isText()) {
		s = p.getText();
		writer.write(s);
	    } else {
		writeNode(p);
	    }
	}
	if (braces) writer.closeGroup();
    }

    public XmlWriter(Expression out) {
	this.writer = new TextWriter(out);
    }

}
