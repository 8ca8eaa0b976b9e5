package app.activity;

/** Command-line entry point for the station version. */

public class ValnoVoStation extends AppFrame {

    /**
     * Same start-up path as the mobile entry point, but with the flag false.
     */
    public static void main(String[] args) {
        AppFrame.runArgs(args, false);
    }

}
