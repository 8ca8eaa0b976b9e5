package nlvm.globe;

/**
 * table of points drawn as polylines; a row of -1 values separates runs.
 */
class
StarCatalog
    {
    /**
     * Shared by all instances, and each construction replaces it.
     */
    static int[][] points = null;

    int    getPoint(int index, int sublat) { return points[index][sublat]; }

    /**
     * Must match the row count allocated in the constructor.
     */
    int    getSize() { return 6048; }


    void   setPoint(int index, int sublat, int value)
               {
               points[index][sublat] = value;
               }

     StarCatalog()
         {
         points = new int[6048][3];

         GlyphMetricsTable.forEachEntry(this);
         ValueTable.fillTable(this);
         ArabicShapingTable.exportEntries(this);
         GlobeTable.load(this);
         }

    }
