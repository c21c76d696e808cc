/*
 * Checks that the angle from (3, 0) to (0, 2) is 90 degrees: the result is in degrees and comes
 * out right for vectors of unequal length.
 */
package solrovik.appclearimg.editorphoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Vector2DTest {

    @Test
    public void angleFromXAxisToYAxisIsNinety() {
        assertEquals(90f, Vector2D.getAngle(new Vector2D(3, 0), new Vector2D(0, 2)), 1e-4f);
    }
}
