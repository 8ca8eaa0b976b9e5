/*
 * Opens a window with a localized title that hosts an InitializationBoard inside a Panel. The
 * board is sized, added and shown before its init runs. Closing, through either the WINDOW_DESTROY
 * event or onWindowClosing, clears the parent's initFrame reference, destroys the board and
 * disposes the window. The window repaints on activation and deactivation.
 */
package nlvm.heart.gameoflife;

import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowEvent;

public class WorldFrame extends Frame
{
    private GameOfLifeApplet parent;
    private InitializationBoard worldBoard;
    
    public boolean handleEvent( Event anEvent ) 
    {
        // Returning true marks the event as handled, so Frame's default handling is skipped. Every
        // other event falls through to it.
        if( anEvent.id == Event.WINDOW_DESTROY ) 
        {
            parent.initFrame = null;
            worldBoard.destroy();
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
        parent.initFrame = null;
        worldBoard.destroy();
        dispose();
    }
    public void onWindowClosed( WindowEvent anEvent ) {}
    public void onWindowIconified( WindowEvent anEvent ) {}
    public void onWindowDeiconified( WindowEvent anEvent ) {}
    public void onWindowDeactivated( WindowEvent anEvent )
    {
        repaint();
    }

    public WorldFrame( GameOfLifeApplet aParent )
    {
        super( aParent.localize( "Create Your World" ));
        parent = aParent;

        // The window is the board size plus margins: 440 + 20 = 460 wide and 440 + 3 * 20 = 500
        // high.
        int theMargin = 20;
        int theFrameWidth = 440;
        int theFrameHeight = 440;
        int theWidth = theFrameWidth + theMargin;
        int theHeight = theFrameHeight + 3 * theMargin;

        setBackground( Color.lightGray );
        resize( theWidth, theHeight );

        worldBoard = new InitializationBoard( aParent );
        worldBoard.setSize( theFrameWidth, theFrameHeight );

        Container tmp = new Panel();        
        tmp.add( worldBoard );
        add( tmp );
        // The frame is made visible before the board's init is called.
        setVisible( true );
        worldBoard.init();
    }
}
