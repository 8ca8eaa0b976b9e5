package nlvm.scatterplot;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * A simple file loader that pops up a file browser to get a filename from the user..
 * once you get the filename, make another class to parse the file's content and do stuff!
 *
 * NOTE: THIS DOESN'T PARSE THE FILE'S CONTENT, SIMPLY RETRIEVES THE RAW CONTENTS AS STRING!!
 */
public class FileLoader extends Frame
{
	String fileName;

	/**
	 * Each line is prefixed with "\n", so non-empty content starts with a newline. On an IO error
	 * it prints the error and returns what was read so far. The frame is disposed either way.
	 */
	public String readFile()
	{
		String rawData = "";
		String tmpString = null;

		try( BufferedReader in = new BufferedReader( new FileReader(fileName)) ) {

			while( (tmpString = in.readLine()) != null)
				rawData += "\n" + tmpString;

		} catch( IOException e ) {
			System.out.println(e);
		}

		this.dispose();
		return rawData;
	}

	FileLoader()
	{
		super("Load File");
		FileDialog inputFile = new FileDialog(this, "Load File");
		inputFile.show();

		// On cancel both parts are null, and concatenation yields "nullnull".
		fileName = inputFile.getDirectory() + inputFile.getFile();
	}
}
