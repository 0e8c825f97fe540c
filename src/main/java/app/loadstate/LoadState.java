/*
 * Three states, ordinals 0 to 2 in declaration order: Loading, Error, NoData.
 */
package app.loadstate;

public enum LoadState {
    Loading, Error, NoData
}
