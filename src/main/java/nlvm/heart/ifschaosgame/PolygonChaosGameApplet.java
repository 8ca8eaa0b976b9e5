/*
 * Places a chaos-game view of a regular polygon beside two vertical sliders: one for the fraction
 * of the way each step moves toward a random vertex, one for the vertex count, with value and
 * caption labels under them. Dragging a slider pauses the view and updates only the labels.
 * Releasing it applies both values, clears the view and restarts plotting. Inherited play, pause,
 * reset and colour controls drive the same view.
 */
package nlvm.heart.ifschaosgame;

import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.Canvas2;
import matti.gui.Label2;
import matti.gui.sliders.Slider;
import matti.gui.sliders.ValueControl;
import matti.gui.sliders.ValueListener;
import matti.util.MathUtil;

import nlvm.heart.HeartApplet;

/**

Demonstration of the chaos game with regular polygon.
 
*/
public class PolygonChaosGameApplet 
            extends HeartApplet
            implements ValueListener {
    
    private PolygonChaosView chaosView;
    
    private Slider ratioSlider, vertexSlider;
    private Label2 ratioLabel, vertexLabel;
    
    protected void initialize () {
        chaosView = new PolygonChaosView(this);
        // The view fills the applet except for a 130-pixel strip on the right for controls and 50
        // pixels at the bottom.
        chaosView.setBounds(5, 5, super.width-130, super.height-50);
        int controlLeft = super.width-120,
            controlTop = 120,
            controlWidth = 30,
            controlHeight = 190;
        ratioSlider = new Slider(this);
        ratioSlider.setBounds(controlLeft, controlTop, controlWidth, controlHeight);
        ratioSlider.addValueListener(this);
        ratioSlider.setRange(0.0, 1.0);
        // The starting values 0.65 and 7 match the view's own field defaults, so the first play
        // uses what the sliders show.
        ratioSlider.setValue(0.65);
        controlLeft = super.width-50;
        vertexSlider = new Slider(this);
        vertexSlider.setBounds(controlLeft, controlTop, controlWidth, controlHeight);
        vertexSlider.addValueListener(this);
        vertexSlider.setRange(3.0, 15.0);
        vertexSlider.setValue(7.0);
        // labels 
        controlLeft = super.width-125;
        controlWidth = 50;
        controlHeight = 30;
        // Value labels go 10 pixels below the 190-pixel sliders, and the captions 30 pixels lower
        // still.
        controlTop += 190+10;
        ratioLabel = new Label2(this);
        ratioLabel.setBounds(controlLeft, controlTop, controlWidth, controlHeight);
        updateRatioLabel(0.65);
        Font2 labelFont = new Font2("Serif", 0, 13);
        Canvas2 probLabel = new Label2(this, "Probability");
        probLabel.setBounds(controlLeft, controlTop+30, 65, controlHeight);
        probLabel.setFont(labelFont);
        controlLeft = super.width-60;
        vertexLabel = new Label2(this, "7");
        vertexLabel.setBounds(controlLeft, controlTop, controlWidth, controlHeight);
        Canvas2 vertexControlLabel = new Label2(this, "Vertices");
        vertexControlLabel.setBounds(controlLeft, controlTop+30, 55, controlHeight);
        vertexControlLabel.setFont(labelFont);
        super.initialize();
    }
    
    protected void onPausedChanged(boolean p) {
        if (!p) chaosView.resume(); else chaosView.pause();
    }
    
    public void onColorSelected(Color2 c) {
        chaosView.setColor(c);
    }

    public void adjustmentStarted(ValueControl s) {
        chaosView.pause();
    }

    public void valueChanged(ValueControl s) {
        // Fires during a drag, so it only refreshes the labels; the view keeps its old settings
        // until adjustmentFinished. A slider at 6.6 shows 7.
        String vertexCount = ""+MathUtil.round(vertexSlider.getValue());
        vertexLabel.setText(vertexCount);
        updateRatioLabel(ratioSlider.getValue());
    }

    public void adjustmentFinished(ValueControl s) {
        // The view ignores ratios outside (0, 1), so the slider ends 0.0 and 1.0 leave the
        // previous ratio in place. reset sets plotting to false, which makes the following resume
        // rebuild the polygon with the new values.
        chaosView.setRatio(ratioSlider.getValue());
        chaosView.setVertexCount((int) Math.round(vertexSlider.getValue()));
        chaosView.reset();
        chaosView.resume();
        playButton.setDown(true);
        pauseButton.setDown(false); 
    }
    
    private final void updateRatioLabel (double d) {
        String displayValue = format(d, 2);
        ratioLabel.setText(displayValue);
    }

    protected void onPlayToggled (boolean p) {
        if (p) chaosView.resume(); else chaosView.pause();
    }
    
    /**
     * stopPlotting ends the ticker run at its next tick, and reset clears the view and asks that
     * tick for one more clear.
     */
    protected void onReset () {
        chaosView.stopPlotting();
        chaosView.reset();
    }
}
