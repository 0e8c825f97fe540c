/*
 * Maps each PlayType ordinal to a switch case number, ANDROID to 1 and IJKPLAYER to 2; any other
 * ordinal stays 0.
 */
package app.player;

public final class PlayerTypeSwitchMap {
    public static final int[] $SwitchMap$app$player$PlayerHolder$PlayerType = new int[PlayerHolder.PlayType.values().length];

    static {
        $SwitchMap$app$player$PlayerHolder$PlayerType[PlayerHolder.PlayType.ANDROID.ordinal()] = 1;
        $SwitchMap$app$player$PlayerHolder$PlayerType[PlayerHolder.PlayType.IJKPLAYER.ordinal()] = 2;
    }
}
