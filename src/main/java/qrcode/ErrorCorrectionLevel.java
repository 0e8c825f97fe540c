package qrcode;

public enum ErrorCorrectionLevel {
    
    /**
     * Each bits value is that constant's index in VALUES, so forBits(x.getBits()) returns x. For
     * example, bits 0x01 gives L.
     */
    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    // Indexed by the two bits that encode the level
    public static final ErrorCorrectionLevel[] VALUES = {M, L, H, Q};

    public final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    /**
     * @param bits int containing the two bits encoding a QR Code's error correction level
     * @return ErrorCorrectionLevel representing the encoded error correction level
     */
    public static ErrorCorrectionLevel forBits(int bits) {
        // Only 0 to 3 are accepted, so callers must mask the input down to two bits first.
        if (bits < 0 || bits >= VALUES.length) {
            throw new IllegalArgumentException();
        }
        return VALUES[bits];
    }

    public int getBits() {
        return bits;
    }
    
}
