package nlvm.fillnpour;

import matti.alarm.Alarm;
import matti.alarm.AlarmListener;
import matti.geom.Point2;
import matti.gui.Graphics2;
import matti.gui.Image2;
import matti.gui.Panel2;

/**This class only shows images. A click
notifies the puzzle and then animates the
pour frame by frame.*/
public class AnimatedPanel extends Panel2 implements AlarmListener
{
    FillNPourPage       puzzle;

    //The image drawn now, and the resting image
    Image2 currentImage;
    Image2 baseImage;

    //Build an array of the rest of the frames
    int frameCount = 4;
    Image2 frames[] = new Image2[frameCount];
    int frameIndex = 0;

    //keep hold of alarm event
    Alarm pendingTask;

    public void draw(Graphics2 g)
    {
        //Draw the current frame
        g.drawImage(currentImage,new Point2(0,0));
    }

    public void mousePressed(Point2 pos)
    {
        // Clicks are ignored while an animation runs, because pendingTask returns to null only when
        // the animation ends.
        if(pendingTask != null) return;
        
        // The puzzle is told about the pour before the frames play.
        puzzle.onPourFinished(this);
        pendingTask = getOwner().addAlarm(this,100);
        frameIndex = 0;
    }

    public void setFrames(Image2 base,
                          Image2 i1, Image2 i2, Image2 i3, Image2 i4)
    {
        currentImage = base;
        baseImage = base;
        frames[0] = i1;
        frames[1] = i2;
        frames[2] = i3;
        frames[3] = i4;
    }

    /**
     * At 100 ms per tick, four ticks show the frames, three hold the last frame, and the eighth
     * restores the base image. One pour therefore lasts about 0.8 seconds.
     */
    public void onAlarm(Alarm aTask){
        if(frameIndex < frameCount){
            currentImage = frames[frameIndex];
            ++frameIndex;
            redraw();
        }
        // hold the last frame for three more ticks before resetting
        else if(frameIndex < frameCount+3)
            ++frameIndex;
        else{
            currentImage = baseImage;
            redraw();
            frameIndex = 0;
            getOwner().removeAlarm(pendingTask);
            pendingTask = null;
            aTask.stop();
        }
    }

    /**
     * The parent must be a FillNPourPage, or the cast throws.
     */
    public AnimatedPanel(Panel2 p){
        super(p);
        puzzle = (FillNPourPage)p;
    }
}
