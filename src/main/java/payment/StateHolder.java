/*
 * Mutable bundle of a status code, a message and visible and enabled flags, each read and set
 * through plain accessors.
 */
package payment;

/**
 * This class represents a bundle used to provide status data.
 */
public class StateHolder {

    /**
     * The code is -1 until setCode is called. Both flags start true and the message starts null.
     */
    private int code = -1;
    private String message;
    private boolean visible = true;
    private boolean enabled = true;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
