package nlvm.globe;

/**
 * The second block of 1512 point triples of the StarCatalog, copied to catalog rows 1512 to 3023.
 * The outline points of this block are not in the tree, so every row is a { -1, -1, -1 }
 * separator: the block draws nothing, and a run coming from the block before it ends here.
 */
class ValueTable
{
    static void fillTable(StarCatalog starCatalog)
    {
        // 1512 rows of three values, as in the other blocks.
        for (int i = 0; i < 1512; i++)
            for (int j = 0; j < 3; j++)
                starCatalog.setPoint(i + 1512, j, -1);
    }
}
