/*
 * Returns a uniformly random element of a non-empty int array via Math.random.
 */
package info.obreren.yycamera.utils;

/**
 * Utility class for Math.random.
 */
public class RandomUtils {

    public static int randomElement(int[] array) {
        int min = 0;
        int max = array.length;
        return array[(int) Math.floor(min + (Math.random() * (max - min)))];
    }

}
