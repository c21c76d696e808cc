/*
 * A PointF that can normalize itself in place and find the angle, in degrees, between two vectors.
 */
package solrovik.appclearimg.editorphoto;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public Vector2D(float x, float y) {
        super(x, y);
    }

    public Vector2D() {
        super();
    }

    /**
     * Normalizes both arguments in place, then subtracts their atan2 angles. Example: a=(1,0) and
     * b=(0,1) give 90. Results lie between -360 and 360.
     */
    public static float getAngle(Vector2D a, Vector2D b){
        a.normalize();
        b.normalize();
        return (float) ((Math.atan2(b.y, b.x)-Math.atan2(a.y, a.x))*(180/Math.PI));
    }

    public void normalize(){
        float length = (float) Math.sqrt(x*x + y*y);
        x/=length;
        y/=length;
    }
}
