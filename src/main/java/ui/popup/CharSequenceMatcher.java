/*
 * Tests whether a piece of text matches a rule.
 */
package ui.popup;

public interface CharSequenceMatcher {
    boolean matches(CharSequence text);
}
