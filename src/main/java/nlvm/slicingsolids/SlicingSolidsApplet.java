/*
 * Wires the slicing demo together. initialize lays out the solid view, the section view, a slider
 * from -1 to 1, five solid buttons and a fill check box, and registers this object as their
 * listener. Moving the slider or picking a solid sets the plane's slice position. refreshSection
 * then has the Slicer recompute the cut and hands the result to the section view, before the solid
 * view redraws. The first slice waits until both canvases have reported ready through
 * onComponentReady.
 */
package nlvm.slicingsolids;

import matti.gui.Canvas2;
import matti.gui.Font2;
import matti.gui.MApplet;
import matti.gui.Scene;
import matti.gui.TextLabel;
import matti.gui.button.ButtonGroup;
import matti.gui.button.CheckBox;
import matti.gui.button.CheckBoxListener;
import matti.gui.button.RadioButton;
import matti.gui.button.RadioButtonListener;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.ValueSlider;
import matti.space.Canvas3D;
import matti.space.Vector3;

// Shapes: Slicing Solids, Applet
//  * SlicingSolidsApplet
//  * SolidView
//  * CuttingPlane
//  * SectionView
//  * SectionFace
//  * SliceResult
//  * Slicer

public class SlicingSolidsApplet extends MApplet
    implements SliderListener, CheckBoxListener, RadioButtonListener
{
   private SolidView solidView;
   private SectionView sectionView;

   private Slicer slicer;

   private ValueSlider sliceSlider;

   /**
    * Applied once both canvases are ready. It matches the slider's starting value set in
    * initialize.
    */
   final private double defaultSlice = 0.5;

   private RadioButton tetrahedronButton;
   private RadioButton cubeButton;
   private RadioButton octahedronButton;
   private RadioButton dodecahedronButton;
   private RadioButton icosahedronButton;

   /**
    * Each flag is set by its canvas's setupComponent call to onComponentReady.
    */
   private boolean solidReady = false;
   private boolean sectionReady = false;

   public void sliderPressed(Slider event)
   {
   }

   public void refreshSection() {

      ((Canvas2)sectionView).clear();

         // computeSlice reads the plane and scene at their current state. It also stores each
         // SectionFace's cut polygon and entry/exit edge, so the solid view's later redraw shows
         // the same cut.
         sectionView.setSlice( slicer.computeSlice() );

   }

   //-------------------------------------------------------------
   // When the user clicks "Show Entire Solid" check box, the
   // display in the solid view is updated.

   public void checkBoxChanged(final CheckBox cb)
   {
      // Passes the check state to every face's fill flag and redraws the solid view.
      solidView.setShowEntire( cb.isChecked() );
   }

   //-------------------------------------------------------------
   // Initialize the two canvas displays (via a call from that
   // canvas).

   void onComponentReady( Canvas2 g ) {
      if ( g == solidView )
         solidReady = true;
      else if ( g == sectionView )
         sectionReady = true;
      // Both views must exist first, because the slice is computed from the solid view's scene and
      // plane and is drawn in the section view.
      if ( sectionReady && solidReady ) {
         solidView.setSlicePosition( this.defaultSlice );
         refreshSection();
         ((Canvas2)solidView).redraw();
      }
   }

   // ---------------------------------------------------------------
   // Creates the radio buttons for selecting the solid,
   //

   final private void addSolidButtons()  {
      // Buttons stack down from (325, 280), each 20 high with a 5 pixel gap, so their tops fall at
      // y = 280, 305, 330, 355 and 380.
      int  bw = 145, bh = 20;
      int  bx = 325, by = 280;

      tetrahedronButton = new RadioButton( this, "Tetrahedron" );
      ((Canvas2)tetrahedronButton).setBounds( bx, by, bw, bh );
      ((CheckBox)tetrahedronButton).setChecked(false);
      tetrahedronButton.addRadioButtonListener( this );
      by += bh + 5;

      cubeButton = new RadioButton( this, "Cube" );
      ((Canvas2)cubeButton).setBounds( bx, by, bw, bh );
      ((CheckBox)cubeButton).setChecked(true);
      // The cube starts checked to match SolidView.setupComponent, which shows the cube first.
      cubeButton.addRadioButtonListener( this );
      by += bh + 5;

      octahedronButton = new RadioButton( this, "Octahedron" );
      ((Canvas2)octahedronButton).setBounds( bx, by, bw, bh );
      ((CheckBox)octahedronButton).setChecked(false);
      octahedronButton.addRadioButtonListener( this );
      by += bh + 5;

      dodecahedronButton = new RadioButton( this, "Dodecahedron" );
      ((Canvas2)dodecahedronButton).setBounds( bx, by, bw, bh );
      ((CheckBox)dodecahedronButton).setChecked(false);
      dodecahedronButton.addRadioButtonListener( this );
      by += bh + 5;

      icosahedronButton = new RadioButton( this, "Icosahedron" );
      ((Canvas2)icosahedronButton).setBounds( bx, by, bw, bh );
      ((CheckBox)icosahedronButton).setChecked(false);
      icosahedronButton.addRadioButtonListener( this );
      by += bh + 5;

      ButtonGroup gr =
           new ButtonGroup();
      gr.add( tetrahedronButton );
      gr.add( cubeButton );
      gr.add( octahedronButton );
      gr.add( dodecahedronButton );
      gr.add( icosahedronButton );


   }

   public void sliderReleased(Slider event)
   {
   }

   protected void initialize() {

      solidView = new SolidView(this);
      ((Scene)solidView).setBounds(5,10,300,300);
      // The slicer keeps only the view and fetches the plane and faces again on each computeSlice.
      slicer = new Slicer(solidView);

      sectionView = new SectionView(this);
      ((Canvas2)sectionView).setBounds(320,45,230,230);

      TextLabel h =
           new TextLabel(this,"View of Intersection");
      ((Canvas2)h).setBounds(315, 5, 240, 40);
      ((Canvas2)h).setFont(new Font2(20));
      h.center();

      sliceSlider = new ValueSlider(this);
      ((Canvas2)sliceSlider).setBounds(5, 315, 300, 30);
      ((Slider)sliceSlider).addSliderListener(this);
      ((Slider)sliceSlider).setRange(-1, 1);
      sliceSlider.setTickCount(15);
      sliceSlider.setValue(0.5);

      addSolidButtons();

      CheckBox c =
            new CheckBox(this,"Show Entire Solid");
      c.addCheckBoxListener(this);
      c.setBounds( 5, 342, 300, 25 );
      // Starts checked, to match SolidView's default of drawing whole faces.
      c.setChecked(true);

   } // end init

/*------------------------- end init -----------------*/

   private final void updateSolidGeometry( boolean dodecahedron ) {
      // ss is the half-width of the plane's square, tz its top z and bz its bottom depth. The
      // drawn travel is the distance between the first corners: 50 + 110 = 160 for most solids and
      // 70 + 70 = 140 for the dodecahedron. The scale sets the z range tested for the cut. For
      // example, position 0.5 gives 0.55 with scale 1.1, or 1.55 with scale 3.1.
      double ss, tz, bz;
      if ( ! dodecahedron ) {
         ss = 1.65;
         tz = 50.0;
         bz = 110.0;
         ((Canvas3D)solidView).setZoom( 150 );
         solidView.getPlane().setScale(1.1);
      }
      else {
         ((Canvas3D)solidView).setZoom( 50 );
         ss = 4.0;
         tz = 50.0 + 20;
         bz = 50.0 + 20;
         solidView.getPlane().setScale(3.1);
      }
      Vector3[] tp = new Vector3[4];
      tp[0] = new Vector3( ss, ss, tz );
      tp[1] = new Vector3( -ss, ss, tz );
      tp[2] = new Vector3( -ss, -ss, tz );
      tp[3] = new Vector3( ss, -ss, tz );
      Vector3[] bp = new Vector3[4];
      bp[0] = new Vector3( ss, ss, -bz );
      bp[1] = new Vector3( -ss, ss, -bz );
      bp[2] = new Vector3( -ss, -ss, -bz );
      bp[3] = new Vector3( ss, -ss, -bz );
      solidView.getPlane().setPoints(tp, bp);
      // Resets to the bottom. radioButtonSelected then moves it to 0.5 right away.
      solidView.getPlane().setSlicePosition( -1 );
   }
/*-------------------------------- button actions -----------------*/

   public void radioButtonSelected( RadioButton b )
   {
           if (b == cubeButton)
                      solidView.showCube();
           else if (b == tetrahedronButton)
                      solidView.showTetrahedron();
           else if (b == icosahedronButton)
                      solidView.showIcosahedron();
           else if (b == octahedronButton)
                      solidView.showOctahedron();
           else if (b == dodecahedronButton)
                      solidView.showDodecahedron();

      // Runs after the new faces are installed, so the plane is resized for whichever solid is now
      // shown.
      updateSolidGeometry(b == dodecahedronButton);
      solidView.setSlicePosition( 0.5 );
      sliceSlider.setValue(0.5);
      refreshSection();
      ((Canvas2)solidView).redraw();
   }

/*-------------------------------- slider actions -----------------*/

   public void sliderMoved(Slider slider)
   {
      // The slider value, from -1 to 1, is used directly as the slice position.
      solidView.setSlicePosition(sliceSlider.getValue());
      refreshSection();
      ((Canvas2)solidView).redraw();
   }

   public SlicingSolidsApplet() {
      // Width 560 leaves room for the section view, which ends at x = 320 + 230 = 550.
      setSize(560,410);
   }

}
