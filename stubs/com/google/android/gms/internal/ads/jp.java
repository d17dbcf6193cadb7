// Stand-in for ExoPlayer's Util.binarySearchFloor(long[], long, inclusive = true, stayInBounds):
// the index of the first element equal to value, else of the largest element below it.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class jp {
    private jp() {
    }

    public static int k(long[] array, long value, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            index++;
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
