/*
 * Names five fixed date and time pattern strings. Each constant stores its pattern in the public
 * pattern field, and getPattern returns that same field.
 */
package app.util;

public enum DatePattern {
    
    P_yyyyMMdd_HHmmSS("yyyy-MM-dd HH:mm:ss"),
    P_yyyyMMdd_HHmm("yyyy-MM-dd HH:mm"),
    P_yyyyMMdd("yyyy-MM-dd"),
    P_HHmm("HH:mm"),
    P_MMdd_HHmm("MM-dd HH:mm");
    
    @androidx.annotation.NonNull
    public final String pattern;
    
    @androidx.annotation.NonNull
    public final String getPattern() {
        return this.pattern;
    }
    
    private DatePattern(String pattern) {
        this.pattern = pattern;
    }
}
