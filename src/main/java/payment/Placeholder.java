/*
 * Empty class with only a no-argument constructor and no state.
 */
package payment;

public class Placeholder {
    public Placeholder() {
    }
}
