/*
 * Packages the current activity as a set of static web files beside a chosen HTML path.
 * writeActivityHtml drives the whole job in a fixed order: it writes the activity page (and, when
 * framed, a frameset plus an instructions page), then a generated .js file of applet settings,
 * then a jar, then copies of the resource, config and help folders. The jar comes from a chain
 * where packJar turns the jar list into folder and file specs (collectJarEntries), expands folders
 * into files (expandEntries) and writes them (writeJar). Both fields are set once in the
 * constructor, and every step reads the same ActivitySet.
 */
package app.activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public class ActivityPackager {
	
	AppFrame app;
	/**
	 * Copied from app.activity in the constructor, so a later reassignment of app.activity is not
	 * seen by this packager.
	 */
	AppFrame.ActivitySet activity;

	/**
	 * Size of the read buffer writeJar uses for each file it packs, 10 * 1024 = 10240 bytes.
	 */
	private static int      bufferSize = 10 * 1024;


	public ActivityPackager(AppFrame app) {
		super();
		this.app = app;
		activity = app.activity;
	}

	// appends the decoded contents of a file to the writer
	private void copyFileToWriter(String sFromPathName,
							   	  PrintWriter out,
							   	  String sEncoding) {
		// Decodes the source with sEncoding and writes it char by char into out, which stays open
		// so the caller can keep writing; any failure is printed and swallowed, so the caller
		// carries on with whatever was appended.
		InputStream		input = null;
		InputStreamReader	isr = null;
		try {
			input = new FileInputStream(sFromPathName);
			isr = new InputStreamReader(input, sEncoding);
			
			int c;		// chars, not bytes
			while((c=isr.read())!=-1) {
				out.write(c);
			}
			
			isr.close();
			input.close();
		} catch (Exception e) {
			System.out.println("copyFileToStream failed: " + e);
		}
	}
	
	/**
	 * Byte copy that creates or overwrites the destination; a missing source or unwritable target
	 * throws to the caller rather than being skipped.
	 */
	private void copyFile(String sFromPathName, String sToPathName) throws Exception {
		java.io.FileInputStream		input;
		java.io.FileOutputStream	output;
		input = new java.io.FileInputStream( new File(sFromPathName) );
		output = new java.io.FileOutputStream(new File(sToPathName));
		byte[]	buf = new byte[1024];
		int c;
		while((c=input.read(buf))!=-1)
			output.write(buf,0,c);
		input.close();
		output.close();
	}
	

	/**
	 * Builds a JavaScript array literal of name/value pairs, e.g. params a=1 and b=2 give
	 * [['a','1'],['b','2']]; if every param is skipped the result is [].
	 */
	private String buildParamsArray() {
		String sOut = "[";
		AppFrame.AppletParam param;
		boolean	bFirst = true;
		for(Enumeration e=activity.applet.params.elements(); e.hasMoreElements() ;) {
			param = (AppFrame.AppletParam)e.nextElement();
			if(activity.applet.canSave) {
				// skip param if it's init_file, since the config file is used instead.
				if("init_file".equals(param.paramName))
					continue;
			}
			// bFirst puts commas only between pairs, so a skipped init_file leaves no stray comma.
			if(bFirst)
				bFirst = false;
			else
				sOut += ",";
			sOut += "['" + param.paramName + "','" + param.paramValue + "']"; 
		}
		return sOut + "]";
	}

	private void copyDirectory(String sFromPathName, String sToPathName) throws Exception {
		File	sourceDir = new File(sFromPathName);
		File	destDir = new File(sToPathName);
		copyRecursively(sourceDir, destDir);
	}
	
	/**
	 * Directories are created as needed and walked child by child; a plain source that does not
	 * exist is skipped, so a missing source folder copies nothing instead of failing.
	 */
	private void copyRecursively(File from, File to) throws Exception {
		if (from.isDirectory()) {
			if (!to.exists())
				to.mkdirs();
			String[] children = from.list();
			for (int i=0; i<children.length; i++) {
				copyRecursively(new File(from, children[i]),
						   	    new File(to,   children[i]));
			}
		} else {
			if (!from.exists())
				return;			// the "be tolerant" clause
			InputStream in = new FileInputStream(from);
			OutputStream out = new FileOutputStream(to);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// Existing files at the target are overwritten.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		}
	}

	
	/**
		Creates the HTML file for this activity.
		@param sHtmlFile is the html file to be (over)written.
		If it's for instructional mode, it's actually the final frame/default instructional mode doc,
  		so we'll also write an "activity only" version to the nlvm-activities dir.
	*/
	void writeActivityHtml(String sHtmlFile, boolean framed, boolean bLaunch) {
		File		file = new File(sHtmlFile);
		String		sHtmlFileOnly = file.getName();
		// Cuts at the first dot, e.g. "fractions.v2.html" gives "fractions"; a name with no dot
		// makes indexOf return -1 and substring throw, and because this runs before the try, the
		// exception reaches the caller.
		String		sHtmlFileOnlyNoExt = sHtmlFileOnly.substring(0, sHtmlFileOnly.indexOf('.'));
		
		String		sNlvmActivitiesDir = "nlvm-activities";
		// The same encoding is used for the HTML, the generated .js and the decoding of the
		// appended shared script, and it is named in the meta tag so browsers read the bytes the
		// same way.
		String		sEncoding = "zh".equals(AppFrame.languageCode) ? "UTF-8" : "ISO-8859-1";
		
		try {
			// ensure we are there
			String	sAllJsPathName = file.getParent() + File.separator + sNlvmActivitiesDir + File.separator;
			File	dirFile = new File(sAllJsPathName);
			dirFile.mkdirs();
	
			// Create an output stream to write the content into the stream
			OutputStream				out;
			// When framed, the activity page goes into the subfolder because sHtmlFile itself is
			// rewritten below as the frameset; otherwise the page is sHtmlFile.
			out = framed ? new FileOutputStream(sAllJsPathName+sHtmlFileOnly) : new FileOutputStream(file);
				
			PrintWriter sos;
			sos = new PrintWriter(new OutputStreamWriter(out, sEncoding));
				
			// Write the data to sos
			sos.println("<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN' 'http://www.w3.org/TR/html4/loose.dtd'>");
			sos.println("<html>");
			sos.println("<head>");
			sos.println("<meta http-equiv='Content-Type' content='text/html; charset=" + sEncoding + "'>");
			sos.println("<title>"+activity.title+" - NLVM</title>");
			// The script path is relative to the page: a framed page sits beside the .js, an
			// unframed one reaches it through the subfolder.
			sos.println("<script language='JavaScript' src='" + (framed ? "" : sNlvmActivitiesDir+"/") + sHtmlFileOnlyNoExt + ".js'></script>");
			sos.println("</head>");
			if(framed)
				sos.println("<body background='graytexture.gif'>");
			else
				sos.println("<body>");
			// The page relies on the script loaded in the head to supply writeApplet and
			// writeHelpLink.
			sos.println("<div align='center'><script type='text/javascript'>writeApplet();</script></div>");
			sos.println("<!-- NOTICE: License requires the following attribution to be included in all copies of this file -->");
			sos.println("<div align='center' style='margin-top:6pt'><a href='http://manipulatives.example/"+AppFrame.languageCode+"/nav/activitymaker.html' target='_new' style='font-family:arial,helvetica,sans-serif;font-size:14px;font-weight:bold'>"+ AppFrame.attributionText +"</a></div>");
			sos.println("<div align='center' style='margin-top:6pt'><script type='text/javascript'>writeHelpLink();</script></div>");
			sos.println("<div align='center'>&nbsp;</div>");
			sos.println("</body>");
			sos.println("</html>");
			sos.flush();
			sos.close();	
			out.close();
			
			// Framed mode adds a background image (copied only once), a two-column frameset in
			// sHtmlFile with the activity on the left and a 300-pixel instructions frame on the
			// right, and a fresh copy of the instructions page.
			if(framed) {
	
				String sGrayPathName = sAllJsPathName+"graytexture.gif";
				if (!new File(sGrayPathName).exists())
					copyFile( AppFrame.localeDir + "nav" + File.separator + "images" + File.separator + "graytexture.gif", sGrayPathName );
	
				String sInstructionsPathOnly = sHtmlFileOnlyNoExt + "-instructions.html";
				String sInstructionsPathName = sAllJsPathName + sInstructionsPathOnly;
								
				// update the top html file
				out = new FileOutputStream(file);
				sos = new PrintWriter(new OutputStreamWriter(out, sEncoding));
				
				sos.println("<html>");
				sos.println("<head>");
				sos.println("<title>"+activity.title+" - NLVM</title>");
				sos.println("<meta http-equiv='Content-Type' content='text/html; charset="+ sEncoding +"'>");
				sos.println("</head>");
				sos.println("<frameset cols='*,300' border='1' framespacing='1'>");
				sos.println(" <frame src='" + sNlvmActivitiesDir + "/" + sHtmlFileOnly + "' />");
				sos.println(" <frame src='" + sNlvmActivitiesDir + "/" + sInstructionsPathOnly + "' />");
				sos.println("</frameset>");
				sos.println("</html>");
				
				sos.flush();
				sos.close();	
				out.close();

				copyFile( AppFrame.localeDir + "nav" + File.separator + "instructions.html", sInstructionsPathName );
			}
			
			// the js
			out = new FileOutputStream(sAllJsPathName+sHtmlFileOnlyNoExt+".js");
			sos = new PrintWriter(new OutputStreamWriter(out, sEncoding));
			
			// main activity parms
			String sArchive = activity.applet.appletId + ".jar";
			sos.println("var sCode = '" + activity.applet.className + "';");
			sos.println("var sArchive = '" + sArchive + "';");
			// Paths in the .js resolve against the page that loads it, so a framed page uses "."
			// and an unframed one the subfolder name.
			sos.println("var sCodeBase = '" + (framed ? "." : sNlvmActivitiesDir) + "/';");
			sos.println("var sHelpFile = '" + (framed ? "." : sNlvmActivitiesDir) + "/doc/" + activity.workspaceDir + "/" + activity.helpPage + "';");
			sos.println("var sWidth = '" + activity.applet.width + "';");
			sos.println("var sHeight = '" + activity.applet.height + "';");
			// No params gives null; with canSave and only init_file present, the array is []
			// instead.
			if(activity.applet.params.size() > 0)
				sos.println("var asParams = " + buildParamsArray() + ";");
			else
				sos.println("var asParams = null;");
			
			// nlvm resources, i.e. our messages (non-english)
			String		sClass = activity.applet.className;
			// Trims the class name to its package and takes the last segment, e.g.
			// "nlvm.fraction.FractionApplet" gives "nlvm.fraction", then "fraction" and
			// "fraction.properties"; a class name with no dot throws here and ends the whole
			// method through the catch.
			sClass = sClass.substring(0, sClass.lastIndexOf('.'));		// package of the applet class
			String		sShortClass = sClass.substring(sClass.lastIndexOf('.')+1, sClass.length());
			String		sMainBundle = sShortClass + ".properties";
			// Only a non-English locale ships a message bundle, copied from the language_country
			// folder and renamed after the page so the .js can name it.
			if(!"en".equals(AppFrame.languageCode)) {
				String	sBundle = sHtmlFileOnlyNoExt + ".properties";
				sos.println("var sMsgs = '" + sBundle + "';");
			
				copyFile( AppFrame.localeDir + "msgs" + File.separator + AppFrame.languageCode + "_" + AppFrame.countryCode + File.separator + sMainBundle, sAllJsPathName + sBundle );
			} else
				sos.println("var sMsgs = null;");
			
			// config files.
			if(activity.applet.canSave) {
				String	sConfig = sHtmlFileOnlyNoExt + ".xml";
				String	sFile = sAllJsPathName + sConfig;
				sos.println("var sConfig = '" + sConfig + "';");
				app.writeTextFile(sFile,  app.serializeApplet());
			} else {
				sos.println("var sConfig = null;");
			}
	
			// append the shared vm.js script
			copyFileToWriter( AppFrame.localeDir + "nav" + File.separator + "vm.js", sos, sEncoding);
			
			sos.flush();
			sos.close();
			out.close();
	
			// maybe copy the jar
			String sJar2FileName = sAllJsPathName + sArchive;
			// This prefix is used both to find the jar's source files and, in writeJar, to strip
			// from their paths to form entry names.
			String sJar1FileName = AppFrame.appDir + "applets" + File.separator;
			// An existing jar is reused untouched, so a changed jar list takes effect only after
			// that jar is deleted.
			if(!new File(sJar2FileName).exists()) {
				packJar(sJar1FileName, activity.applet.jarList, sJar2FileName);
			}
			
			// minimum of config resources
			
			// 1) java resource files of the applet package
			String	sResourcePathName = AppFrame.localeDir + "resources" + File.separator + sShortClass;
			File FileSrcDirJavaCodeRes = new File(sResourcePathName);
			if (FileSrcDirJavaCodeRes.exists())
				copyDirectory(sResourcePathName, sAllJsPathName + "resources" + File.separator + sShortClass );
			
			// 2) resources of the workspace
			sResourcePathName = AppFrame.localeDir + "resources" + File.separator + activity.workspaceDir;
			FileSrcDirJavaCodeRes = new File(sResourcePathName);
			if (FileSrcDirJavaCodeRes.exists())
				copyDirectory(sResourcePathName, sAllJsPathName + "resources" + File.separator + activity.workspaceDir );
	
			// The stock config folders are copied only when the applet cannot save; with canSave,
			// the serialized .xml above is written instead.
			if(!activity.applet.canSave) {
				sResourcePathName = AppFrame.localeDir + "config" + File.separator + sShortClass;
				File FileSrcDirJavaCodeConfig = new File(sResourcePathName);
				if (FileSrcDirJavaCodeConfig.exists())
					copyDirectory(sResourcePathName, sAllJsPathName + "config" + File.separator + sShortClass );
	
				sResourcePathName = AppFrame.localeDir + "config" + File.separator + activity.workspaceDir;
				FileSrcDirJavaCodeConfig = new File(sResourcePathName);
				if (FileSrcDirJavaCodeConfig.exists())
					copyDirectory(sResourcePathName, sAllJsPathName + "config" + File.separator + activity.workspaceDir );
			}
			
			// help files
			sResourcePathName = AppFrame.localeDir + "doc" + File.separator;
			// A missing help folder copies nothing, but a missing workspace.css makes copyFile
			// throw and skips the launch.
			copyDirectory(sResourcePathName + activity.workspaceDir, sAllJsPathName + "doc" + File.separator + activity.workspaceDir);
			copyFile(sResourcePathName + "workspace.css", sAllJsPathName + "doc" + File.separator + "workspace.css");
			
			// The browser opens only after every earlier step succeeded.
			if(bLaunch)
				AppFrame.openBrowser( "file:" + sHtmlFile );
		} catch(Exception e) {
			// Any failure ends the remaining steps; files already written are left in place.
			System.out.println(e);
		}
	}

	private void packJar(String sJarDirName, String sEntries, String sOutJarName) throws Exception {
		// The applets directory is passed both to locate folder specs and as the prefix writeJar
		// removes from each path.
		writeJar(sJarDirName, sOutJarName, expandEntries(sJarDirName, collectJarEntries(activity.applet.className, sEntries)));
	}

	/**
	 * A spec ending in "/" becomes every file beneath that folder; any other spec is just prefixed
	 * with sJarDirName.
	 */
	private String[] expandEntries(String sJarDirName, Vector vFileSpecs) {
		// turn entries with trailing / into a list of all files within it
		Vector	vExpandedFiles = new Vector();
		for(Enumeration j=vFileSpecs.elements(); j.hasMoreElements(); ) {
			String sFileSpec = (String)j.nextElement();
			if(sFileSpec.charAt(sFileSpec.length()-1) == (int)'/')
				collectFiles(vExpandedFiles, new File(sJarDirName + sFileSpec));
			else
				vExpandedFiles.add(sJarDirName + sFileSpec);
		}
		String[] sFiles = new String[vExpandedFiles.size()];
		return (String[])vExpandedFiles.toArray(sFiles);
	}
	
	/**
	 * The comma-separated list is trimmed and deduplicated, with each duplicate printed beside the
	 * applet class name. Jar names are then mapped to folders, e.g. "graph.jar, mshapes.jar" gives
	 * "nlvm/graph/" and "matti/a/".
	 */
	private Vector collectJarEntries(String sClass, String sEntries) {
		// turn the comma-separated jar list into jar entry paths
		Vector	v = new Vector();
		String[] s = sEntries.split(",");
		for(int i=0;i<s.length;i++) {
			String sS = s[i].trim();
			if(v.contains(sS))	// duplicate jar name
				System.out.println(sClass + "======>" + sS);
			else
				v.add(sS);
		}
		
		// collect dependencies
		Hashtable sGroups = new Hashtable();
		sGroups.put("basicshapeui.jar", "basicshapeui");
		sGroups.put("koch.jar",			"koch");
		sGroups.put("spreadsheet.jar",	"spreadsheet");
		sGroups.put("graph.jar",		"graph");
		sGroups.put("text.jar",			"text");
		sGroups.put("explorenumline.jar",	"explorenumline");
		sGroups.put("mtext.jar", 		"matti/g/");
		sGroups.put("mshapes.jar", 		"matti/a/");
		sGroups.put("mmath.jar", 		"matti/e/");
		sGroups.put("mstat.jar", 		"matti/b/");
		sGroups.put("m3d.jar", 			"matti/c/");
		sGroups.put("brilara.jar", 		"brilara/");
		// These core entries go in every jar, whatever the list holds.
		Vector vEntries = new Vector();				// core matti
		vEntries.add("matti/a.class");
		vEntries.add("matti/d/");
		vEntries.add("matti/gui/");
		vEntries.add("matti/f/");
		String sDep;
		String sDepTail;
		for(Enumeration e = v.elements(); e.hasMoreElements() ;) {
			sDep  = (String)e.nextElement();			// jar name
			sDepTail = (String)sGroups.get(sDep);		// group name 
			// Jar names missing from the table add nothing, but a path (a folder with its trailing
			// "/", or a file) is packed as it stands. Groups without a "/" go under "nlvm/"; the
			// others (matti's, brilara's) are already full paths.
			if(sDepTail != null)
				if(sDepTail.indexOf('/') == -1)
					vEntries.add("nlvm/" + sDepTail + "/");
				else
					vEntries.add(sDepTail);
			else if(sDep.indexOf('/') != -1)
				vEntries.add(sDep);
		}
		
		// applets
		String sClassePath = packagePrefix(sClass);
		vEntries.add(sClassePath);
		
		// xml
		if(activity.applet.canLoad) {
			sClassePath = "matti/xml/";
			vEntries.add(sClassePath);
		}
		
		return vEntries;
	}

	/**
	 * Needs at least two dots, e.g. "nlvm.fraction.FractionApplet" gives "nlvm/fraction/"; with
	 * one dot the second indexOf returns -1 and substring throws.
	 */
	private String packagePrefix(final String sClass) {		
		// first two package segments as a path, with trailing /
		String s = sClass.replaceAll("\\.", "/");
		int nFirst = s.indexOf('/');
		s = s.substring(0, s.indexOf('/', nFirst + 1));
		s += "/";
		return s;
	}

	
	/**
	 * Each file becomes an entry named by its absolute path minus DIRNAME's length, e.g. DIRNAME
	 * "/app/applets/" and "/app/applets/nlvm/graph/A.class" give "nlvm/graph/A.class", so DIRNAME
	 * must match the start of each absolute path. The manifest is empty, and any failure is
	 * printed, leaving a partial jar on disk.
	 */
	protected void writeJar(final String DIRNAME,				// c:/ or /, defines where we're writing from 
			  						final String FILENAME,		// jar name, i.e. math.jar
			  						final String[] aspParms2 ) {
		final File targetFile = new File( FILENAME );
		try{
			
			byte[] aby_Buffer = new byte[bufferSize];
			FileOutputStream	fos = new FileOutputStream(targetFile);
			JarOutputStream		jos = new JarOutputStream(fos, new Manifest());
			
			for(int i=0; i<aspParms2.length; i++) {
				// Create valid jar path name
				final File			fileToTar = new File( aspParms2[i] );
				// Missing files and folders are skipped silently, so an unknown spec just leaves
				// no entry.
				if( fileToTar == null || !fileToTar.exists() || fileToTar.isDirectory() ) {
					continue;
				}
				String disk_file_name = fileToTar.getAbsolutePath();
				
				// Backslashes become "/", since jar entry names use forward slashes on every
				// platform.
				String jar_file_name = disk_file_name.substring(DIRNAME.length()).replaceAll("\\\\", "/");
				
				// Add archive entry
				final JarEntry jarEntry = new JarEntry( jar_file_name );
				// Each entry keeps the file's modification time.
				jarEntry.setTime( fileToTar.lastModified() );
				jos.putNextEntry( jarEntry );
				
				// Write file to archive
				final FileInputStream fis = new FileInputStream( fileToTar );
				while( true ) {
					final int nRead = fis.read( aby_Buffer, 0, aby_Buffer.length );
					if( nRead <= 0 ) {
						break;
					}
					jos.write( aby_Buffer, 0, nRead );
				}
				fis.close();
			}
			jos.close();
			fos.close();
			System.out.println("Adding completed OK");
		} catch( Exception ioe ) {
			ioe.printStackTrace();
			System.out.println("Error: " + ioe.getMessage());
		}
	}
	
	/**
	 * Gathers absolute paths of the files only, walking folders depth-first; a path that does not
	 * exist is still added and later skipped by writeJar.
	 */
	private static void collectFiles(Vector v, File file)
	{
		if (file.isDirectory()) {
			String[] names = file.list();
			for (int i=0; i<names.length; i++)
				collectFiles(v, new File(file, names[i]));
		} else {
			v.add(file.getAbsolutePath().toString());
		}
	}
	
}

// ~ActivityPackager ==============================================================================================
