/*
 * Builds a SearchIndex from an XML index file. load strips a "file:" prefix and parses the file as
 * UTF-8; on success, parseIndex walks the NlvmIndex root. Each Workspace element becomes a
 * Workspace holding its ActivitySet children, which hold their Classification children. Each
 * Keyword child is registered in lowercase against that workspace, and the workspace is then added
 * to the index's file list.
 */
package index;

import matti.xml.XmlElement;
import matti.xml.XmlElementList;
import matti.xml.XmlReader;

public class IndexLoader extends XmlReader {
    private SearchIndex index;

    public static SearchIndex load(String url) {
        // Turns a URL such as "file:/data/index.xml" into the plain path "/data/index.xml".
        if (url.startsWith("file:"))
            url= url.substring(5);

        IndexLoader loader= new IndexLoader();
        if (loader.parseFile(url, "utf8")) {
            loader.parseIndex();
        }

        // Returns null when parsing fails, because parseIndex never ran.
        return loader.index;
    }

    public void parseIndex() {
        XmlElement root;
        XmlElement workspaceNode, activitySetNode, classificationNode;
        XmlElementList workspaces, keywords, activitySets, classifications;

        // Created before the root check, so a missing root yields an empty index rather than null.
        index= new SearchIndex();

        root= getRootElement("NlvmIndex");
        if (root == null) {
            System.err.println("Unable to load nlvm index");
            return;
        }

        workspaces= root.getChildren("Workspace");
        while (workspaces.hasMoreElements()) {
            workspaceNode= workspaces.nextElement();
            Workspace workspace= new Workspace(workspaceNode.getAttribute("name"));

            activitySets= workspaceNode.getChildren("ActivitySet");
            while (activitySets.hasMoreElements()) {
                activitySetNode= activitySets.nextElement();

                // Reads the number from the element's value. Non-numeric text throws
                // NumberFormatException, and load does not catch it.
                int activityNumber= Integer.valueOf(activitySetNode.getValue()).intValue();
                ActivitySet activitySet= new ActivitySet(activityNumber);
                workspace.addActivitySet(activitySet);

                classifications= activitySetNode.getChildren("Classification");
                while (classifications.hasMoreElements()) {
                    classificationNode= classifications.nextElement();

                    int grade= Integer.valueOf(classificationNode.getAttribute("grade")).intValue();
                    int topic= Integer.valueOf(classificationNode.getAttribute("topic")).intValue();
                    activitySet.addClassification(new Classification(grade, topic));
                }
            }

            keywords= workspaceNode.getChildren("Keyword");
            while (keywords.hasMoreElements()) {
                String keyword= (keywords.nextElement().getText());
                // Stored in lowercase; SearchPageWriter lowercases search terms as well, so
                // keyword matches ignore case.
                index.addKeyword(keyword.toLowerCase(), workspace);
            }

            index.addFile(workspace);
        }
    }
}
