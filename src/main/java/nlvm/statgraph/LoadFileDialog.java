package nlvm.statgraph;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The frame only serves as the parent of the FileDialog and is disposed of after reading.
 */
public class LoadFileDialog extends Frame {

	String filePath;

	/**
	 * Reads the chosen file as comma-separated values.
	 */
	public String readFile() {
		String temp = "";
		try (BufferedReader in = new BufferedReader(new FileReader(filePath))) {
    		String str;
    		do {
    			str = in.readLine();
    			if(str != null) {
    				// Every line gets a leading comma, so lines "Height" and "5" become
    				// ",Height,5".
    				temp = temp + "," + str;
    			}
    		} while(str != null);

			// Tabs count as separators too.
			temp = temp.replace('\t', ',');

			// check to see if first row is title
			try {
				// try to convert the first number
				int end = temp.indexOf(',',1);
				if (end < 0) end = temp.length();
				if (end > 0) {
					double dub = new Double(temp.substring(1, end)).doubleValue();
				}
			} catch (NumberFormatException e) {
				// first value is a title: drop the leading comma so it becomes the name
				temp = temp.substring(1,temp.length());
			}

			// Trailing commas are dropped so the last value is not empty.
			while (temp.length() > 0 && temp.charAt(temp.length()-1) == ',') {
				temp = temp.substring(0, temp.length()-1);
			}
		} catch (IOException e) {
			System.out.println(e);
		}
		dispose();

		return (temp);
	}


	LoadFileDialog() {
		super("Load File");

		FileDialog fileDialog = new FileDialog(this, "Load File");
		fileDialog.show();
		filePath = fileDialog.getDirectory() + fileDialog.getFile();

	}

}
