package nlvm.slicingsolids;

import matti.gui.BorderStyle;
import matti.gui.Color2;
import matti.planar.Point;
import matti.space.Canvas3D;
import matti.space.Face;
import matti.space.FaceGroup;
import matti.space.Solids;

/**
   This widget is a 3D canvas that shows one of the regular solids together
   with the cutting plane.
*/

public class SolidView extends Canvas3D {

     private SlicingSolidsApplet applet;
     private FaceGroup scene;
     private SectionFace[] f;
     private CuttingPlane plane;

     /**
      * Applied to each new face in setFaces, so switching solids keeps the check box state.
      */
     private boolean showEntire = true;

     private Color2 background = Color2.WHITE;

     private Color2 solidColor = new Color2(100,191,255);

     private Color2 planeColor = Color2.BLACK;
     private Color2 faceEdgeColor = planeColor;

     /* Get plane */
     CuttingPlane getPlane() {
       return plane;
     }

     /* Get scene */
     FaceGroup getScene() {
        return scene;
     }

     /** Specifies the location of the slice,  between -1.0 and 1.0. */

     public void setSlicePosition(double d) {
        plane.setSlicePosition( d );
     }


   /**
    * Also refreshes the cross-section view, so that a change of the solid's
    * view is reflected there.
    */
   protected void dragTo(final Point p) {
           // super.dragTo runs first so the section is recomputed afterwards. The slicer rotates
           // vertices with the view's current rotation.
           super.dragTo(p);
      applet.refreshSection();
   }

   /**
    * Does whatever is needed to switch to the cube as the solid scene being
    * displayed.
    */
   void showCube() {
         Face[] verts = Solids.cube(0.7, this);
         setFaces( verts );
   }

   /**
    * Creates a scene that consists of the twelve faces of a dodecahedron.
    */
   void showDodecahedron() {
         setFaces( Solids.dodecahedron( this ) );

   }

   /**
    * Does whatever is needed to switch to an icosahedron as the solid being
    * displayed.
    */
   void showIcosahedron() {
         Face[] verts = Solids.icosahedron( 1.1, this );
         setFaces( verts );

   }

   /**
    * Does whatever is needed to switch to the octahedron as the solid scene
    * displayed.
    */
   void showOctahedron() {
         Face[] verts = Solids.octahedron(1.2, this);
         setFaces( verts );

   }

   /**
    * Every face is wrapped as a SectionFace, because Slicer casts every scene face to that type.
    */
   private final void setFaces( Face[] verts  ) {
         scene.removeAll();
         f = new SectionFace[ verts.length ];
         for ( int i=0; i < verts.length ; i++ ) {
             f[i] = new SectionFace( this, verts[i].getVertices() );
             f[i].setShowFill( showEntire );
             f[i].setEdgeColor( faceEdgeColor );
             scene.addFace( f[i] );
         }
   }

   void showTetrahedron() {
      Face[] verts = Solids.tetrahedron(1.2, this);
      setFaces( verts );
   }

   // ------------------- constructors --------------------------

   protected void setupComponent() {

      // The cube is installed before the applet is notified, so the first slice has faces to cut.
      setZoom( 150 )
       ;
      showCube();
      setRotation(Math.PI / 4.0, Math.PI / 4);
      redraw();
      applet.onComponentReady(this);
   }

   //----------------------------------------------------------------

   /**
    * ( Un)sets whether to display the entire surface of this solid's faces.
    * With <b>entire</b> == false,  only the boundary edge of this solid will
    * be drawn.
    */
   public void setShowEntire(boolean so) {
      showEntire = so;
      // f is filled by the showCube call in setupComponent. Before that it is null.
      for (int i = 0; i < f.length; i++) {
         f[i].setShowFill( so );
      }
      redraw();
   }

            public SolidView(SlicingSolidsApplet applet) {
               super(applet);
               this.applet = applet;
               setBorderStyle(BorderStyle.NONE);
               setBackgroundColor(background);

               plane = new CuttingPlane(this);
               plane.setColor(planeColor);
               addWidget(plane);

               scene = new FaceGroup();
               scene.setColor(solidColor);
               addWidget(scene);
      }

}
