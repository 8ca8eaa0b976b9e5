package nlvm.piechart;

import java.text.NumberFormat;

import matti.board.Board;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rectangle;
import matti.gui.Color2;
import matti.gui.Font2;
import matti.gui.FrameStyle;
import matti.gui.Graphics2;

/**
 * Draws a pie chart of up to eight values, with an optional colour key. Every per-slice array
 * holds eight entries, so at most eight slices fit.
 */
public class PieChartPanel extends Board {

    //	setup
    PieChartApplet applet;
    boolean hasData = false;

    //	data and related values
    private String[] labels = new String [8], percentLabels = new String[8];
    private double values[] = new double[8], percents[] = new double[8], angles[]= new double[8];
    int count;
    double total;		//	Sum of values

    //	chart dimensions
    Point center;
    double radius;

    //	graphic values
    Color2[] colors = new Color2[8];

    NumberFormat percentFormat;


    private final void computeAngles(){
        for(int i=0;i<count;i++){
            // Converts a percentage to radians: 100% is 2*PI, so 25% gives PI/2. The angles of all
            // slices together make a full turn.
            double temp=Math.PI*((percents[i])/50);
            angles[i]=temp;
        }
    }

    private final void computePercents(){
        for(int i=0;i<count;i++){
            // This needs total to be summed first. If the values sum to zero, every ratio is NaN
            // or infinite.
            double temp=values[i]/total;
            percents[i]=100.0*temp;
            // The percent formatter takes the fraction, not the percentage. In an English locale,
            // 0.25 prints as "25.0%".
            percentLabels[i]=percentFormat.format(temp);
        }
    }


    //	EXTERNAL INTERFACE

    public void setData(String[] labels,double[] values,int n){

        // A count of zero or less keeps the previous data but still redraws.
        if(n>0){
            // This must come before the summing loop, because total is accumulated with += and
            // must start at zero. The labels and values arrays passed in must hold at least n
            // entries.
            reset();		//	clear out any old data
            hasData=true;
            count=n;
            //	copy data
            for(int i=0; i<count; i++){
                this.labels[i]=labels[i];
                this.values[i]=values[i];
                total+=this.values[i];
            }
            // The angles are derived from the percents, so this order is needed.
            computePercents();
            computeAngles();
        }
        redraw();
    }

    protected void draw(Graphics2 g){
        if(hasData) drawChart(g);
    }

    //	chart routines

    /**	draws labels and color keys */
    private final void drawLabels(Graphics2 g){

        // Seven or eight slices fill four rows in two columns. The left column holds slices 0-3
        // and the right column holds slices 4 and up.
        if(count==8||count==7){
            setView(-60,60,-80);
            double yPosition=-50;
            //	draw left half of boxes and labels
            for(int i=0; i<4; i++, yPosition-=8){
                Rectangle r=new Rectangle(new Point(-46,yPosition),new Point(-41,yPosition+5));
                g.setColor(colors[i]);
                g.fill(r);
                g.setColor(Color2.BLACK);
                g.draw(r);
                g.setFont(new Font2(17));
                g.drawString(""+labels[i],new Point(-38.5,yPosition));
                // With seven slices, the last right-hand slot would be index 7, which has no data,
                // so it is skipped.
                if(!(count==7&&i==3)){
                    //	draw right half of boxes and labels
                    r=new Rectangle(new Point(4,yPosition),new Point(9,yPosition+5));
                    g.setColor(colors[i+4]);
                    g.fill(r);
                    g.setColor(Color2.BLACK);
                    g.draw(r);
                    g.setFont(new Font2(17));
                    g.drawString(""+labels[i+4],new Point(11.5,yPosition));
                }

            }//	end of for each pair of boxes

        }//	end of if 8 pie pieces

        else if(count==6||count==5){
            setView(-57,57,-75);
            double yPosition=-50;
            //	draw left half of boxes and labels
            for(int i=0; i<3; i++, yPosition-=8){
                Rectangle r=new Rectangle(new Point(-46,yPosition),new Point(-41,yPosition+5));
                g.setColor(colors[i]);
                g.fill(r);
                g.setColor(Color2.BLACK);
                g.draw(r);
                g.setFont(new Font2(17));
                g.drawString(""+labels[i],new Point(-38.5,yPosition+.5));
                if(!(count==5&&i==2)){
                    //	draw right half of boxes and labels
                    r=new Rectangle(new Point(4,yPosition),new Point(9,yPosition+5));
                    g.setColor(colors[i+3]);
                    g.fill(r);
                    g.setColor(Color2.BLACK);
                    g.draw(r);
                    g.setFont(new Font2(17));
                    g.drawString(""+labels[i+3],new Point(11.5,yPosition+.5));
                }
            }//	end of for each pair of boxes

        }//	end of if 6 pie pieces

        else if(count==4||count==3){
            setView(-53,53,-67);
            double yPosition=-50;
            //	draw left half of boxes and labels
            for(int i=0; i<2; i++, yPosition-=8){
                Rectangle r=new Rectangle(new Point(-43,yPosition),new Point(-38,yPosition+5));

                g.setColor(colors[i]);
                g.fill(r);
                g.setColor(Color2.BLACK);
                g.draw(r);
                g.setFont(new Font2(17));
                g.drawString(""+labels[i],new Point(-35.5,yPosition+.75));
                if(!(count==3&&i==1)){
                    //	draw right half of boxes and labels
                    r=new Rectangle(new Point(4,yPosition),new Point(9,yPosition+5));
                    g.setColor(colors[i+2]);
                    g.fill(r);
                    g.setColor(Color2.BLACK);
                    g.draw(r);
                    g.setFont(new Font2(17));
                    g.drawString(""+labels[i+2],new Point(11.5,yPosition+.75));
                }
            }//	end of for each pair of boxes

        }//	end of if 4 pie pieces

        else if(count==2){
            setView(-51,51,-60);
            double yPosition=-50;
            Rectangle r=new Rectangle(new Point(-43,yPosition),new Point(-38,yPosition+5));
            g.setColor(colors[0]);
            g.fill(r);
            g.setColor(Color2.BLACK);
            g.draw(r);
            g.setFont(new Font2(18));
            g.drawString(""+labels[0],new Point(-35.5,yPosition));
            r=new Rectangle(new Point(4,yPosition),new Point(9,yPosition+5));
            g.setColor(colors[1]);
            g.fill(r);
            g.setColor(Color2.BLACK);
            g.draw(r);
            g.setFont(new Font2(18));
            g.drawString(""+labels[1],new Point(11.5,yPosition));
        }

        else if(count==1){
            // A single slice gets one key box near the middle.
            setView(-51,51,-60);
            double yPosition=-50;
            Rectangle r=new Rectangle(new Point(-15,yPosition),new Point(-10,yPosition+5));
            g.setColor(colors[0]);
            g.fill(r);
            g.setColor(Color2.BLACK);
            g.draw(r);
            g.setFont(new Font2(18));
            g.drawString(""+labels[0],new Point(-7.5,yPosition));
        }


    }//	end of drawLabels()


    /**	draws the piechart */
    private final void drawChart(Graphics2 g){

        if (applet.showKeyBox.isChecked()) {
            drawLabels(g);
        }else{
            // Without the key, the view is the same one the constructor sets.
            setView(-47,48,-52);
        }

        //	draw pie
        Circle pieChart=new Circle(center,radius);
        //	set black as default chart color
        g.setColor(Color2.BLACK);
        double start=0;
        //	loop through each slice of pie
        double  sum=0;
        // start is where the current slice begins and sum is where it ends. Both advance by the
        // same angle.
        for(int i=0; i<count; i++){
            //	set color, draw slice, increment position
            g.setColor(colors[i]);
            g.fillArc(pieChart,start,angles[i]);
            sum+=(angles[i]);
            double x,y;
            // This is the middle of the slice's arc. For angles 1.0 then 2.0, the second label
            // sits at 3.0 - 1.0 = 2.0 rad.
            double ang=sum-angles[i]/2;
            //  labels of larger slices go inside the pie, small ones just outside
            if(percents[i]>5){
                // With radius 37, labels inside the pie sit about 24.7 from the centre, and labels
                // outside sit about 41.6 from it.
                x=(2*radius*Math.cos((ang))/3);
                y=(2*radius*Math.sin((ang))/3);
            }else{
                x=(9*radius*Math.cos((ang))/8);
                y=(9*radius*Math.sin((ang))/8);
            }
            // This local variable hides the center field. The shift moves the text start left and
            // down so the label lies roughly over the point.
            Point center=new Point(x-6,y-2);
            g.setColor(Color2.BLACK);
            g.setFont(new Font2(16));
            g.drawString(percentLabels[i],center);
            start+=angles[i];
        }

    }//	end of drawChart()


    //	Procedures

    public void reset(){
        // The arrays are not cleared. Setting count to zero keeps every loop from reading the old
        // entries.
        hasData=false;
        //	clear data and related values
        total=0;
        count=0;
        redraw();

    }//	end of reset()


    public double roundToTenth(double value){

        // The cast makes the division floating point. For example, 2.36 becomes 23.6, rounds to
        // 24, and gives 2.4.
        return (double)Math.round(value*10) / 10;

    }	//	end of roundToTenth()

    /**
     * Slice i and its key box both use colors[i], so there is one colour per possible slice.
     */
    public void setupComponent(){

        //	init data and related values
        count=0;
        total=0;

        //	init chart dimensions
        center=new Point(0,0);
        radius=37;

        //	init colors
        colors[0]=new Color2(251,111,114);

        colors[1]=new Color2(85,159,234);

        colors[2]=new Color2(9,230,108);

        colors[3]=new Color2(255,141,57);

        colors[4]=new Color2(245,254,92);

        colors[5]=new Color2(176,109,237);

        colors[6]=new Color2(39,235,230);

        colors[7]=Color2.GRAY;

    }//	end of setupComponent()


    public PieChartPanel(PieChartApplet parent){
        super(parent);
        setFrameStyle(FrameStyle.NONE);
        setView(-47,48,-52);
        applet=parent;
        // The format uses the applet's locale and always shows at least one decimal digit.
        percentFormat = NumberFormat.getPercentInstance(applet.getLocale() );
        percentFormat.setMinimumFractionDigits(1);        // use one decimal place
    }



}//	end of class
