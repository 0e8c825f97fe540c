/*
 * Converts between primitive integers and byte arrays by masking each byte with 0xff and shifting
 * eight bits at a time. bytesToInt and intToBytes put the most significant byte first, while the
 * Le methods put the least significant byte first. The readers return zero for null or empty
 * input; otherwise they need the full width of bytes present.
 */
package app.util;

public class ByteUtils {
    
    /**
     * 字节数组高低位转换
     *
     * @param b byte[]
     * @return 转换后的int值
     */
    public static int bytesToInt(byte[] b) {
        int mask = 0xff;
        int temp = 0;
        int res = 0;
        if (b == null || b.length == 0) {
            return res;
        }
        // Needs at least four bytes, and the first shift of zero changes nothing. Example:
        // {0x01,0x02,0x03,0x04} gives 0x01020304.
        res <<= 8;
        temp = b[0] & mask;
        res |= temp;
        res <<= 8;
        temp = b[1] & mask;
        res |= temp;
        res <<= 8;
        temp = b[2] & mask;
        res |= temp;
        res <<= 8;
        temp = b[3] & mask;
        res |= temp;
        return res;
    }
    
    /**
     * 字节数组到long的转换(小端Little-Endian)
     */
    public static long bytesToLongLe(byte[] bytes) {
        long num = 0;
        if (bytes == null || bytes.length == 0) {
            return num;
        }
        // Reads from bytes[7] down to bytes[0], so bytes[0] ends in the lowest byte; eight bytes
        // are required.
        for (int ix = 0; ix < 8; ++ix) {
            num <<= 8;
            num |= (bytes[7 - ix] & 0xff);
        }
        return num;
    }
    
    
    /**
     * 高低字节转换(小端Little-Endian)
     *
     * @param bytes 待转换数组
     * @return 转换之后的short值
     */
    public static short bytesToShortLe(byte[] bytes) {
        short num = 0;
        if (bytes == null || bytes.length == 0) {
            return num;
        }
        for (int i = 0; i < 2; i++) {
            // The compound shift casts back to short, so {0x00,0x80} gives 0x8000, which is
            // -32768.
            num <<= 8;
            num |= (bytes[1 - i] & 0xff);
        }
        return num;
    }
    
    
    /**
     * int型转换成长度为4的byte数组，高字节在前，低字节在后
     *
     * @param value int值                  需要转换的int值
     */
    public static byte[] intToBytes(int value) {
        byte[] arr = new byte[4];
        arr[0] = (byte) (value >> 24 & 0xFF);
        arr[1] = (byte) (value >> 16 & 0xFF);
        arr[2] = (byte) (value >> 8 & 0xFF);
        arr[3] = (byte) (value & 0xFF);
        return arr;
    }
    
    
    /**
     * long类型转成byte数组(小端Little-Endian)
     *
     * @param num long值                          待转换long值
     * @return 生成的byte数组
     */
    public static byte[] longToBytesLe(long num) {
        long tem;
        byte[] bytes = new byte[8];
        for (int ix = 0; ix < 8; ++ix) {
            tem = 0xff & num;
            bytes[ix] = Long.valueOf(tem).byteValue();
            // The arithmetic shift fills with sign bits, but only eight bytes are taken, so -1
            // becomes eight 0xFF bytes.
            num >>= 8;
        }
        return bytes;
    }
    
    
    /**
     * 高低字节转换
     *
     * @param value 待转换short值
     * @return 转换之后的数组
     */
    public static byte[] shortToBytesLe(short value) {
        int temp;
        byte[] bytes = new byte[2];
        for (int ix = 0; ix < bytes.length; ++ix) {
            temp = 0xff & value;
            bytes[ix] = Integer.valueOf(temp).byteValue();
            value >>= 8;
        }
        return bytes;
    }
    
}
