/*
 * Opens a window with a localized title that hosts a PredictionBoard inside a Panel. The board is
 * sized, added and shown before its init runs. Closing, through either the WINDOW_DESTROY event or
 * onWindowClosing, clears the parent's predictionFrame reference, destroys the board and disposes
 * the window. The window repaints on activation and deactivation.
 */
package nlvm.heart.gameoflife;

import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowEvent;

public class RulesFrame extends Frame
{
    private GameOfLifeApplet parent;
    private PredictionBoard rulesApplet;
    
    public boolean handleEvent( Event anEvent ) 
    {
        // Returning true marks the event as handled, so Frame's default handling is skipped. Every
        // other event falls through to it.
        if( anEvent.id == Event.WINDOW_DESTROY ) 
        {
            parent.predictionFrame = null;
            rulesApplet.destroy();
            dispose();
            return true;
        }
        return super.handleEvent( anEvent );
    }

    public void onWindowActivated( WindowEvent anEvent )
    {
        repaint();
    }

    public void onWindowOpened( WindowEvent anEvent ) {}
    /**
     * Repeats the same teardown as the WINDOW_DESTROY branch in the same order.
     */
    public void onWindowClosing( WindowEvent anEvent ) 
    {
        parent.predictionFrame = null;
        rulesApplet.destroy();
        dispose();
    }
    public void onWindowClosed( WindowEvent anEvent ) {}
    public void onWindowIconified( WindowEvent anEvent ) {}
    public void onWindowDeiconified( WindowEvent anEvent ) {}
    public void onWindowDeactivated( WindowEvent anEvent )
    {
        repaint();
    }

    public RulesFrame( GameOfLifeApplet aParent )
    {
        super( aParent.localize( "Master the Rules" ));
        parent = aParent;

        // The window is the board size plus margins: 470 + 20 = 490 wide and 490 + 3 * 20 = 550
        // high.
        int theMargin = 20;
        int theFrameWidth = 470;
        int theFrameHeight = 490;
        int theWidth = theFrameWidth + theMargin;
        int theHeight = theFrameHeight + 3 * theMargin;

        setBackground( Color.lightGray );
        resize( theWidth, theHeight );

        rulesApplet = new PredictionBoard( aParent );
        rulesApplet.setSize( theFrameWidth, theFrameHeight );

        Container tmp = new Panel();        
        tmp.add( rulesApplet );
        add( tmp );
        // The frame is made visible before the board's init is called.
        setVisible( true );
        rulesApplet.init();
    }
}
