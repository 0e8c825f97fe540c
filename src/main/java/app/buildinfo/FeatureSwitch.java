/*
 * A single yes-or-no query for whether something is switched on.
 */
package app.buildinfo;

public interface FeatureSwitch {
    boolean isEnabled();
}
