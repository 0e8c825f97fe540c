package qrcode2;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Util functions for calculating the penalty score of an encoded QR Code.
 */
public final class MaskPenalty {

    public static final int penalty1Weight = 3;
    public static final int penalty4Weight = 10;
    public static final int penalty2Weight = 3;
    public static final int penalty3Weight = 40;

    public static int runPenalty(ByteMatrix matrix) {
        return linePenalty(matrix, true) + linePenalty(matrix, false);
    }

    /**
     * Penalty 1: runs of five or more modules of the same color, checked either along
     * rows or along columns.
     *
     * @param computeHorizontal true to scan rows, false to scan columns.
     */
    public static int linePenalty(ByteMatrix matrix, boolean computeHorizontal) {
        // i/j here are calculated for either direction, not literally x/y.
        int outerMax = computeHorizontal ? matrix.getHeight() : matrix.getWidth();
        int innerMax = computeHorizontal ? matrix.getWidth() : matrix.getHeight();

        byte[][] bytes = matrix.getArray();

        int penalty = 0;
        for (int i = 0; i < outerMax; i++) {
            byte lastBit = -1;
            int sameBitCount = 0;
            for (int j = 0; j < innerMax; j++) {
                byte currBit = computeHorizontal ? bytes[i][j] : bytes[j][i];
                if (currBit == lastBit) {
                    sameBitCount++;
                } else {
                    // Penalty 1
                    if (sameBitCount >= 5) {
                        penalty += penalty1Weight + (sameBitCount - 5);
                    }
                    lastBit = currBit;
                    sameBitCount = 1;
                }
            }
            // A run may still be open at the end of the line.
            if (sameBitCount >= 5) {
                penalty += penalty1Weight + (sameBitCount - 5);
            }
        }

        return penalty;
    }

    /**
     * Penalty 2: every 2x2 block of modules of the same color.
     */
    public static int blockPenalty(ByteMatrix matrix) {
        byte[][] bytes = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int penalty = 0;
        for (int y = 0; y < height - 1; y++) {
            byte[] bytesY = bytes[y];

            for (int x = 0; x < width - 1; x++) {
                byte startBit = bytesY[x];

                if (startBit == bytesY[x + 1]) {
                    // Top Right Same
                    byte[] bytesYPlus = bytes[y + 1];
                    if (startBit == bytesYPlus[x] &&
                            startBit == bytesYPlus[x + 1]) {
                        // Bottom left and bottom right same.
                        // Disregards whether color is dark or not
                        penalty += 1;
                    }
                }
            }
        }

        return penalty * penalty2Weight;
    }

    /**
     * Penalty 4: deviation of the dark module ratio from one half, in steps of 5%.
     */
    public static int balancePenalty(ByteMatrix matrix) {
        byte[][] bytes = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int darks = 0;

        for (int y = 0; y < height; y++) {
            byte[] bytesY = bytes[y];
            for (int x = 0; x < width; x++) {
                if (bytesY[x] == 1) {
                    darks++;
                }
            }
        }

        int total = matrix.getHeight() * matrix.getWidth();

        return Math.abs((darks << 1) - total) * penalty4Weight / total * penalty4Weight;
    }

    /**
     * Penalty 3: the pattern 1 0 1 1 1 0 1 in a row or column with four light modules
     * on either side of it.
     */
    public static int patternPenalty(ByteMatrix matrix) {
        byte[][] bytes = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int penalty = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] bytesY = bytes[y];

                // Horizontal search: 1 0 1 1 1 0 1 followed or preceded by 0 0 0 0
                int xPlus6 = x + 6;
                if (xPlus6 < width)
                if (bytesY[x] == 1 && bytesY[x + 1] == 0 &&
                        bytesY[x + 2] == 1 && bytesY[x + 3] == 1 &&
                        bytesY[x + 4] == 1 && bytesY[x + 5] == 0 &&
                        bytesY[xPlus6] == 1 &&
                        // light area before or after the pattern
                        (isRowClear(bytesY, x - 4, x)
                                || isRowClear(bytesY, x + 7, x + 11))) {
                    penalty++;
                }

                // Vertical search: 1 0 1 1 1 0 1 followed or preceded by 0 0 0 0
                int yPlus6 = y + 6;
                if (yPlus6 < height)
                if (bytes[y][x] == 1 && bytes[y + 1][x] == 0 &&
                        bytes[y + 2][x] == 1 && bytes[y + 3][x] == 1 &&
                        bytes[y + 4][x] == 1 && bytes[y + 5][x] == 0 &&
                        bytes[yPlus6][x] == 1 &&
                        // light area above or below the pattern
                        (isColumnClear(bytes, x, y - 4, y)
                                || isColumnClear(bytes, x, y + 7, y + 11))) {
                    penalty++;
                }
            }
        }

        return penalty * penalty3Weight;
    }


    public static boolean isMaskApplied(int mask, int x, int y) {
        switch (mask) {
            case 0:
                return (y + x) % 2 == 0;
            case 1:
                return y % 2 == 0;
            case 2:
                return x % 3 == 0;
            case 3:
                return (y + x) % 3 == 0;
            case 4:
                return ((y / 2) + (x / 3)) % 2 == 0;
            case 5:
                int temp = y * x;
                return (temp & 1) + (temp % 3) == 0;
            case 6:
                temp = y * x;
                return (((temp % 2) + (temp % 3)) % 2 == 0);
            case 7:
                return (((y * x) % 3) + ((y + x) % 2)) % 2 == 0;
        }
        throw new IllegalArgumentException("Invalid mask pattern: " + mask);
    }

    public static boolean isRowClear(byte[] bytesY, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, bytesY.length);

        for (int x = from; x < to; x++) {
            if (bytesY[x] == 1) {
                return false;
            }
        }

        return true;
    }

    public static boolean isColumnClear(byte[][] bytes, int x, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, bytes.length);

        for (int y = from; y < to; y++) {
            if (bytes[y][x] == 1) {
                return false;
            }
        }

        return true;
    }

}
