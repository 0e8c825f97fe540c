/*
 * Checked exception for malformed channel data. readIdBuffers catches it and returns null.
 */
package app.channel;

/**
 * 渠道信息异常
 */
public class ChannelException extends Exception {

    private static final long serialVersionUID = 0x1L;

    public ChannelException(String string) {
        super(string);
    }

    public ChannelException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public ChannelException(String string, int code) {
        super(string);
    }

}
