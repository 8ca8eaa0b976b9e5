package nlvm.spaceblocks;

/**
 * A camera turned by rotations about the x, y and z axes, kept as a 3 x 3 matrix.
 */
public class Transform extends Camera
{
    private double[][] m = new double[3][3];

    /**
     * Back to no rotation (the identity matrix).
     */
    public void reset()
    {
        for ( int i = 0; i < 3; i++)
            for ( int j = 0; j < 3; j++)
                m[i][j] = ( i == j) ? 1 : 0;
    }

    /**
     * Adds a rotation by angle radians about axis 'x', 'y' or 'z', applied after the rotations
     * already held. Any other axis adds nothing.
     */
    public void rotate( char axis, double angle)
    {
        Transform r = new Transform();
        double c = Math.cos( angle), s = Math.sin( angle);
        int a, b;
        if ( axis == 'x') { a = 1; b = 2; }
        else if ( axis == 'y') { a = 2; b = 0; }
        else if ( axis == 'z') { a = 0; b = 1; }
        else return;
        r.m[a][a] = c;
        r.m[a][b] = -s;
        r.m[b][a] = s;
        r.m[b][b] = c;
        copyFrom( multiply( r, this));
    }

    public void copyFrom( Transform t)
    {
        for ( int i = 0; i < 3; i++)
            for ( int j = 0; j < 3; j++)
                m[i][j] = t.m[i][j];
    }

    /**
     * The transform that applies second after first, that is the matrix product second * first.
     */
    public static Transform multiply( Transform second, Transform first)
    {
        Transform t = new Transform();
        for ( int i = 0; i < 3; i++)
            for ( int j = 0; j < 3; j++)
            {
                double sum = 0;
                for ( int k = 0; k < 3; k++)
                    sum += second.m[i][k] * first.m[k][j];
                t.m[i][j] = sum;
            }
        return t;
    }

    public Vector3 apply( Vector3 p)
    {
        return new Vector3( m[0][0] * p.x + m[0][1] * p.y + m[0][2] * p.z,
                m[1][0] * p.x + m[1][1] * p.y + m[1][2] * p.z,
                m[2][0] * p.x + m[2][1] * p.y + m[2][2] * p.z);
    }

    public Transform()
    {
        reset();
    }
}
