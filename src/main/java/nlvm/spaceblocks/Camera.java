package nlvm.spaceblocks;

/**
 * Turns a point of the block world into camera coordinates (step 1 of Projection). The plain
 * camera looks down the z axis and leaves points as they are.
 */
public class Camera
{
    public Vector3 apply( Vector3 p)
    {
        return new Vector3( p);
    }
}
