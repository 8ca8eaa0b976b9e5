package nlvm.spaceblocks;

import matti.gui.MApplet;

/**
 * Base class of the applets built on the block scenes of this package. Subclasses create their
 * PuzzleScene in initialize and set the static Projection settings in their constructor.
 */
public class SpaceBlocksApplet extends MApplet
{
    public SpaceBlocksApplet()
    {
        super();
    }
}
