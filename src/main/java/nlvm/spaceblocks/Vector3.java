/*
 * Mutable 3D vector with public fields. plus, minus, scale, cross and normalized return new
 * vectors, while set, copyFrom and the InPlace methods change this one and return it for chaining.
 */
package nlvm.spaceblocks;

public class Vector3
{
    public double x, y, z;

    public Vector3()
    {
        this.x = this.y = this.z = 0;
    }

    public Vector3( double x, double y, double z)
    {
        set( x, y, z);
    }

    public Vector3( Vector3 copy)
    {
        copyFrom( copy);
    }

    /**
     * Builds the vector pointing from v1 to v2, that is v2 minus v1.
     */
    public Vector3( Vector3 v1, Vector3 v2)
    {
        copyFrom( v2.minus( v1));
    }

    /**
     * Right-handed cross product; for example, (1,0,0) crossed with (0,1,0) gives (0,0,1).
     */
    public Vector3 cross( Vector3 v)
    {
        Vector3 result = new Vector3();
        result.x = ( y * v.z ) - ( z * v.y);
        result.y = ( z * v.x ) - ( x * v.z);
        result.z = ( x * v.y ) - ( y * v.x);
        return result;
    }

    public double distance( Vector3 v)
    {
        return minus( v).length();
    }

    public double length()
    {
        return Math.pow( ( x * x + y * y + z * z ), .5);
    }

    public Vector3 minus( Vector3 v)
    {
        Vector3 result = new Vector3( this);
        result.x -= v.x;
        result.y -= v.y;
        result.z -= v.z;
        return result;
    }

    public Vector3 subtractInPlace( Vector3 v)
    {
        x -= v.x;
        y -= v.y;
        z -= v.z;
        return this;
    }

    /**
     * Scales by 1 over the length, so (3,4,0) becomes (0.6,0.8,0). When the length is at or below
     * 100 times Double.MIN_VALUE the factor is the length itself, so a zero vector stays zero
     * instead of dividing by zero.
     */
    public Vector3 normalizeInPlace()
    {
        double lengthSquared = length();

        if ( Math.abs( lengthSquared) > 100.0 * Double.MIN_VALUE)
        {
            lengthSquared = 1 / lengthSquared;
        }
        return scaleInPlace( lengthSquared);
    }

    public Vector3 plus( Vector3 v)
    {
        Vector3 result = new Vector3( this);
        result.x += v.x;
        result.y += v.y;
        result.z += v.z;
        return result;
    }

    public Vector3 addInPlace( Vector3 v)
    {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public Vector3 scaleInPlace( double f)
    {
        x *= f;
        y *= f;
        z *= f;
        return this;
    }

    public Vector3 set( double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 copyFrom( Vector3 copy)
    {
        this.x = copy.x;
        this.y = copy.y;
        this.z = copy.z;
        return this;
    }

    public Vector3 scale( double f)
    {
        return new Vector3( x * f, y * f, z * f);
    }

    /**
     * Same rule as normalizeInPlace, but returns a new vector and leaves this one unchanged.
     */
    public Vector3 normalized()
    {
        double lengthSquared = length();

        if ( Math.abs( lengthSquared) > 100.0 * Double.MIN_VALUE)
        {
            lengthSquared = 1 / lengthSquared;
        }
        return scale( lengthSquared);
    }
}
