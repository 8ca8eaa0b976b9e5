package app.activity;

/** Command-line entry point for the mobile version. */

public class ValnoVoMobile extends AppFrame {

    /**
     * Passes true to runArgs; the station entry point passes false.
     */
    public static void main(String[] args) {
        AppFrame.runArgs(args, true);
    }

}
