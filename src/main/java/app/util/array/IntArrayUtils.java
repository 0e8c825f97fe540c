package app.util.array;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * Static helpers for int arrays, plus a Bitmap size lookup; the instance methods keep no state.
 */
public class IntArrayUtils {

    public static final int LOW_THRESHOLD = 11;
    public static final int DEFAULT_VALUE = 100;

    /**
     * 判断value值是否在start和end之间（包括start和end），start或end为-1时视为不在区间内
     * @return true：不在这个区间，false：处于这个区间
     */
    public static boolean isOutsideRange(final int start, final int end, final int value) {
        if (start == -1 || end == -1) {
            return true;
        }
        // When start > end the range wraps around, so a value counts as inside if it is >= start
        // or <= end. For example, with start=10 and end=2, value 1 is inside and 5 is outside.
        return (start <= end ? (value < start || value > end) : (value < start && value > end));
    }
    /**
     *遍历给定int型数组，将所有值小于11的数组元素改为100.
     */
    public void clampLowValues(int[] values) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i] < LOW_THRESHOLD) {
                values[i] = DEFAULT_VALUE;
            }
        }
    }
    /**
     * 给定有序int型数组和值，返回该值在数组中的位置；未找到时返回插入位置的前一个位置。
     */
    public int findInsertionIndex(int sortedValues[], int value) {
        int insert = Arrays.binarySearch(sortedValues, value);
        if (insert < 0) {
            // binarySearch returns -(insertionPoint)-1, so this yields insertionPoint-1, the last
            // element below value, or -1 if value is below all. For example, in {10,20,30}, 25
            // returns -3, which becomes 1.
            insert = -insert - 2;
        }
        return insert;
    }
    /**
     * @param lengths integer array.
     * @return an integer array {0, lengths[0], lengths[0] + lengths[1], ...}.
     * 根据给定长度数组返回一个数组，返回数组存放给定长度总和。
     */
    public int[] prefixSums(int[] lengths) {
        int[] sums = new int[lengths.length];
        int sum = 0;
        for (int i = 0; i < lengths.length; i++) {
            // Store the sum before adding, so sums[0] is always 0 and the last length is never
            // included. Empty input gives an empty array.
            sums[i] = sum;
            sum += lengths[i];
        }
        return sums;
    }

    /**
     * @return 获得bitmap分配的字节数
     */
    @SuppressLint("NewApi")
    public int allocatedBytes(Bitmap  bitmap){
        return bitmap.getAllocationByteCount();
    }

    /**
     * @return array之和
     */
    public int sum(int[] array){
        int sum = 0;
        for (int i = 0; i < array.length; i++) {
            // Overflow wraps silently in int.
            sum += array[i];
        }
        return sum;
    }
}
