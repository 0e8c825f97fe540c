/*
 * Appends the number and then the character to the given builder, returning its whole text.
 */
package app.text;

public final class TextAppender {


    public static String appendIntAndChar(StringBuilder builder, Integer number, char charToAdd) {
        builder.append(number);
        builder.append(charToAdd);
        return builder.toString();
    }
}
