/*
 * Declares five data-free constants, V, D, I, W and E, whose ordinals follow this order.
 */
package app.util;

public enum LogLevel {
    V,
    
    D,
    
    I,
    
    W,
    
    E;
    
    private LogLevel() {
    }
}
