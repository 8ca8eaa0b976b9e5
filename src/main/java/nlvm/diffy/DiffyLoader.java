/*
 * Reads an optional diffyConfig element and fills the applet's problem lists before use. When the
 * element is present, the applet is switched into loaded-problem mode. Then each problem_set child
 * is handled by its type attribute, which defaults to whole_numbers. A set either asks for count
 * random problems via generateProblems, or lists problem children whose attributes are parsed and
 * added one by one. Types are matched case-insensitively, and unknown types are skipped.
 */
package nlvm.diffy;

import matti.gui.MApplet;
import matti.xml.XmlAppletLoader;
import matti.xml.XmlElement;
import matti.xml.XmlElementList;

public class DiffyLoader extends XmlAppletLoader
{
	@Override
	protected void loadApplet()
	{
		XmlElement element = getElement("diffyConfig");
		// With no config, customProblems stays false and the applet generates every problem
		// itself.
		if(element == null)
			return;
		
		DiffyApplet applet = (DiffyApplet)super.applet;
		applet.setCustomProblems(true);
		
		XmlElementList list = element.getChildren("problem_set");
		while(list.hasNext())
		{
			element = list.next();
			String problemSetType = element.getAttribute("type", "whole_numbers");
			
			if(problemSetType.equalsIgnoreCase("whole_numbers"))
			{
				String generate = element.getAttribute("generate", "");
				if(generate.equalsIgnoreCase("random"))
				{
					// For whole numbers a missing count gives 1 random problem; the other types
					// default to 0, which adds none.
					int howMany = element.getIntAttribute("count", 1);
					applet.generateProblems(1, howMany);
					// A random set skips its problem children entirely.
					continue;
				}
				
				XmlElementList list2 = element.getChildren("problem");
				while(list2.hasNext())
				{
					// Reuses element for the child; the outer loop still takes the next set from
					// list, so this does not affect it.
					element = list2.next();
					try
					{
						double[] problem = new double[4];
						// Missing attributes become 0. parseInt rejects text such as 3.5, and the
						// catch then logs the error and skips just that problem.
						problem[0] = Integer.parseInt(element.getAttribute("value1", "0"));
						problem[1] = Integer.parseInt(element.getAttribute("value2", "0"));
						problem[2] = Integer.parseInt(element.getAttribute("value3", "0"));
						problem[3] = Integer.parseInt(element.getAttribute("value4", "0"));
						applet.addProblem(1, problem);
					}
					catch(Exception e)
					{
						System.out.println("Error encountered while parsing problem: " + e.toString());
					}
				}
			}
			else if(problemSetType.equalsIgnoreCase("integers"))
			{
				String generate = element.getAttribute("generate", "");
				if(generate.equalsIgnoreCase("random"))
				{
					int howMany = element.getIntAttribute("count", 0);
					applet.generateProblems(2, howMany);
					continue;
				}
				
				XmlElementList list2 = element.getChildren("problem");
				while(list2.hasNext())
				{
					element = list2.next();
					try
					{
						double[] problem = new double[4];
						problem[0] = Integer.parseInt(element.getAttribute("value1", "0"));
						problem[1] = Integer.parseInt(element.getAttribute("value2", "0"));
						problem[2] = Integer.parseInt(element.getAttribute("value3", "0"));
						problem[3] = Integer.parseInt(element.getAttribute("value4", "0"));
						applet.addProblem(2, problem);
					}
					catch(Exception e)
					{
						System.out.println("Error encountered while parsing problem: " + e.toString());
					}
				}
			}
			else if(problemSetType.equalsIgnoreCase("decimals"))
			{
				String generate = element.getAttribute("generate", "");
				if(generate.equalsIgnoreCase("random"))
				{
					int howMany = element.getIntAttribute("count", 0);
					applet.generateProblems(4, howMany);
					continue;
				}
				
				XmlElementList list2 = element.getChildren("problem");
				while(list2.hasNext())
				{
					element = list2.next();
					try
					{
						double[] problem = new double[4];
						// Decimal and money values are parsed as doubles and are stored as given,
						// without the truncation used for generated values.
						problem[0] = new Double(element.getAttribute("value1", "0")).doubleValue();
						problem[1] = new Double(element.getAttribute("value2", "0")).doubleValue();
						problem[2] = new Double(element.getAttribute("value3", "0")).doubleValue();
						problem[3] = new Double(element.getAttribute("value4", "0")).doubleValue();
						applet.addProblem(4, problem);
					}
					catch(Exception e)
					{
						System.out.println("Error encountered while parsing problem: " + e.toString());
					}
				}
			}
			else if(problemSetType.equalsIgnoreCase("money"))
			{
				String generate = element.getAttribute("generate", "");
				if(generate.equalsIgnoreCase("random"))
				{
					int howMany = element.getIntAttribute("count", 0);
					applet.generateProblems(5, howMany);
					continue;
				}
				
				XmlElementList list2 = element.getChildren("problem");
				while(list2.hasNext())
				{
					element = list2.next();
					try
					{
						double[] problem = new double[4];
						problem[0] = new Double(element.getAttribute("value1", "0")).doubleValue();
						problem[1] = new Double(element.getAttribute("value2", "0")).doubleValue();
						problem[2] = new Double(element.getAttribute("value3", "0")).doubleValue();
						problem[3] = new Double(element.getAttribute("value4", "0")).doubleValue();
						applet.addProblem(5, problem);
					}
					catch(Exception e)
					{
						System.out.println("Error encountered while parsing problem: " + e.toString());
					}
				}
			}
			else if(problemSetType.equalsIgnoreCase("fractions"))
			{
				String generate = element.getAttribute("generate", "");
				if(generate.equalsIgnoreCase("random"))
				{
					int howMany = element.getIntAttribute("count", 0);
					applet.generateProblems(3, howMany);
					continue;
				}
				
				XmlElementList list2 = element.getChildren("problem");
				while(list2.hasNext())
				{
					element = list2.next();
					try
					{
						int[][] problem = new int[4][2];
						problem[0][0] = Integer.parseInt(element.getAttribute("numerator1", "0"));
						// A missing denominator defaults to 1, so a fraction with no attributes
						// reads as 0/1.
						problem[0][1] = Integer.parseInt(element.getAttribute("denominator1", "1"));
						problem[1][0] = Integer.parseInt(element.getAttribute("numerator2", "0"));
						problem[1][1] = Integer.parseInt(element.getAttribute("denominator2", "1"));
						problem[2][0] = Integer.parseInt(element.getAttribute("numerator3", "0"));
						problem[2][1] = Integer.parseInt(element.getAttribute("denominator3", "1"));
						problem[3][0] = Integer.parseInt(element.getAttribute("numerator4", "0"));
						problem[3][1] = Integer.parseInt(element.getAttribute("denominator4", "1"));
						applet.addFractionProblem(problem);
					}
					catch(Exception e)
					{
						// A bad number skips only this problem; pairs already added stay in the
						// list.
						System.out.println("Error encountered while parsing problem: " + e.toString());
					}
				}
			}
		}
	}
   
   public DiffyLoader(MApplet applet)
   {
      super(applet);
   }
}
