/*
 * Draws 1000 numbers between 5 and 8 and requires the set of results to be exactly {5, 6, 7, 8},
 * so both bounds are inclusive.
 */
package livevideochat.randomvideocall.koko.livevideocall;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

public class ConstantTest {

    @Test
    public void randomNumberCoversBothBoundsAndNothingOutside() {
        Set<Integer> seen = new TreeSet<>();
        for (int i = 0; i < 1000; i++) {
            seen.add(Constant.getRandomNoBetweenTwoNo(5, 8));
        }
        assertEquals(Set.of(5, 6, 7, 8), seen);
    }
}
