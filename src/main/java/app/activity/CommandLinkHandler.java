/*
 * Runs menu commands from links: the final character of the link text, '1' through '9', selects an
 * AppFrame action, and any other character is ignored.
 */
package app.activity;

import javax.swing.JEditorPane;

/** A LinkHandler implementation that handles menu option commands. */
class CommandLinkHandler extends LinkHandler {

    private final static char CMD_1 = '1';
    private final static char CMD_2 = '2';
    private final static char CMD_3 = '3';
    private final static char CMD_4 = '4';
    private final static char CMD_5 = '5';
    private final static char CMD_6 = '6';
    private final static char CMD_7 = '7';
    private final static char CMD_8 = '8';
    private final static char CMD_9 = '9';

    public CommandLinkHandler(JEditorPane editorPane, AppFrame app) {
        super(editorPane, app);
    }

    /** Overrides LinkHandler.followLink to handle special menu commands, picked by the last character. */
    public void followLink(String desc) {
        // Activated links arrive here from the inherited hyperlinkUpdate as the full URL string,
        // so a link ending in "5" opens the activity picker. An empty string makes charAt throw.
        // The base method's browser and page handling is never reached.
        char command = desc.charAt(desc.length() - 1);
        switch (command) {
            case CMD_1:
                app.displayNavPage(null);
                // The mode index is reset only after the navigation page has been shown.
                app.modeIndex = 0;
                break;
            case CMD_2:
                app.printApplet2();
                break;
            case CMD_3:
                app.openConfigPicker();
                break;
            case CMD_4:
                app.promptSaveConfig();
                break;
            case CMD_5:
                app.showActivityPicker();
                break;
            case CMD_6:
                app.showInstruction(3, app.activity.teacherPage, false);
                break;
            case CMD_7:
                app.promptOpenUrl();
                break;
            case CMD_8:
                app.showInstruction(1, app.activity.helpPage, false);
                break;
            case CMD_9:
                app.promptExportJpeg();
                break;
            default:
                break;
        }

    }

}
