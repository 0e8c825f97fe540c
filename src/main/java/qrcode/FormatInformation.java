/*
 * Decodes a QR code's masked format information into an error correction level and a data mask.
 * decode first tries the two read values as given. If that fails, it XORs both with
 * FORMAT_INFO_MASK_QR and tries again. doDecode matches the values against
 * FORMAT_INFO_DECODE_LOOKUP by Hamming distance, and the constructor splits the matched 5-bit
 * value.
 */
package qrcode;

public final class FormatInformation {
    /**
     * XORed into both inputs on decode's second attempt.
     */
    public static final int FORMAT_INFO_MASK_QR = 0x5412;
    /**
     * Masked format info values and the format info they decode to
     */
    public static final int[][] FORMAT_INFO_DECODE_LOOKUP = {
            {0x5412, 0x00},
            {0x5125, 0x01},
            {0x5E7C, 0x02},
            {0x5B4B, 0x03},
            {0x45F9, 0x04},
            {0x40CE, 0x05},
            {0x4F97, 0x06},
            {0x4AA0, 0x07},
            {0x77C4, 0x08},
            {0x72F3, 0x09},
            {0x7DAA, 0x0A},
            {0x789D, 0x0B},
            {0x662F, 0x0C},
            {0x6318, 0x0D},
            {0x6C41, 0x0E},
            {0x6976, 0x0F},
            {0x1689, 0x10},
            {0x13BE, 0x11},
            {0x1CE7, 0x12},
            {0x19D0, 0x13},
            {0x0762, 0x14},
            {0x0255, 0x15},
            {0x0D0C, 0x16},
            {0x083B, 0x17},
            {0x355F, 0x18},
            {0x3068, 0x19},
            {0x3F31, 0x1A},
            {0x3A06, 0x1B},
            {0x24B4, 0x1C},
            {0x2183, 0x1D},
            {0x2EDA, 0x1E},
            {0x2BED, 0x1F},
    };

    public final ErrorCorrectionLevel errorCorrectionLevel;
    public final byte dataMask;

    /**
     * Only the low 5 bits are read. For example, 0x1A gives (0x1A >> 3) & 3 = 3, which VALUES maps
     * to Q, and 0x1A & 7 = 2 as the data mask.
     */
    public FormatInformation(int formatInfo) {
        // Bits 3,4
        errorCorrectionLevel = ErrorCorrectionLevel.forBits((formatInfo >> 3) & 0x03);
        // Bottom 3 bits
        dataMask = (byte) (formatInfo & 0x07);
    }

    static public FormatInformation decode(int maskedFormatInfo1, int maskedFormatInfo2) {
        // A null here means no table entry was within 3 bits of either value as read.
        FormatInformation formatInfo = doDecode(maskedFormatInfo1, maskedFormatInfo2);
        if (formatInfo != null) {
            return formatInfo;
        }
        // Try again after applying the mask to both values
        return doDecode(maskedFormatInfo1 ^ FORMAT_INFO_MASK_QR, maskedFormatInfo2 ^ FORMAT_INFO_MASK_QR);
    }

    public static FormatInformation doDecode(int maskedFormatInfo1, int maskedFormatInfo2) {
        // Find the int in FORMAT_INFO_DECODE_LOOKUP with fewest bits differing
        int bestDifference = Integer.MAX_VALUE;
        int bestFormatInfo = 0;
        // An exact match on either value returns at once. Otherwise the entry with the smallest
        // distance wins, and ties keep the earlier entry because the comparisons are strict.
        for (int[] decodeInfo : FORMAT_INFO_DECODE_LOOKUP) {
            int targetInfo = decodeInfo[0];
            if (targetInfo == maskedFormatInfo1 || targetInfo == maskedFormatInfo2) {
                // Found an exact match
                return new FormatInformation(decodeInfo[1]);
            }
            int bitsDifference = numBitsDiffering(maskedFormatInfo1, targetInfo);
            if (bitsDifference < bestDifference) {
                bestFormatInfo = decodeInfo[1];
                bestDifference = bitsDifference;
            }
            if (maskedFormatInfo1 != maskedFormatInfo2) {
                // also try the other option
                bitsDifference = numBitsDiffering(maskedFormatInfo2, targetInfo);
                if (bitsDifference < bestDifference) {
                    bestFormatInfo = decodeInfo[1];
                    bestDifference = bitsDifference;
                }
            }
        }
        // At most 3 bits differing counts as a match
        if (bestDifference <= 3) {
            // For example, 0x5413 is one bit away from 0x5412, so it decodes to format info 0x00,
            // which is level M with data mask 0.
            return new FormatInformation(bestFormatInfo);
        }
        // Returning null lets decode try the other masking before giving up.
        return null;
    }

    /**
     * @return Error correction level encoded by these format information
     */
    public ErrorCorrectionLevel getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    /**
     * @return Data mask bits encoded by these format information
     */
    public byte getDataMask() {
        return dataMask;
    }

    @Override
    public boolean equals(Object o) {
        // Also rejects null, since instanceof is false for it.
        if (!(o instanceof FormatInformation)) {
            return false;
        }
        FormatInformation other = (FormatInformation) o;
        return this.errorCorrectionLevel.equals(other.errorCorrectionLevel)
                && this.dataMask == other.dataMask;
    }

    @Override
    public int hashCode() {
        // dataMask stays within 0 to 7, so it fills the low 3 bits without overlapping the shifted
        // ordinal. For example, Q with mask 2 hashes to (2 << 3) | 2 = 18.
        return (errorCorrectionLevel.ordinal() << 3) | dataMask;
    }

    /**
     * Computes the Hamming distance between a and b.
     */
    public static int numBitsDiffering(int a, int b) {
        // XOR leaves a 1 wherever the bits differ and bitCount counts those ones. For example,
        // 0x5412 against 0x5413 gives 1.
        a ^= b;
        return Integer.bitCount(a);
    }

}
