/*
 * Formats one value as a CSV field and returns it unchanged when no quoting is needed, so plain
 * fields are not copied.
 */
package app.speech.engine;

public class CsvUtils {
    /**
     * 对 CSV 字段进行转义：若包含换行、回车、逗号或双引号，则整体用双引号包裹，且字段内双引号加倍。
     */
    public static String escapeCsv(String value) {
        return escapeCsvField(value, false);
    }

    public static String escapeCsvField(String value, boolean forceQuote) {
        // Null becomes an empty field, which stays empty unless forceQuote turns it into "".
        if (value == null) {
            value = "";
        }
        boolean needQuote = forceQuote;
        int len = value.length();
        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            if (c == '\n' || c == '\r' || c == ',' || c == '"') {
                needQuote = true;
                break;
            }
        }
        if (!needQuote) {
            return value;
        }
        // Doubles each quote inside the value, so say "hi" becomes "say ""hi""".
        StringBuilder sb = new StringBuilder(len + 10);
        sb.append('"');
        for (int i = 0; i < len; i++) {
            char c = value.charAt(i);
            if (c == '"') {
                sb.append('"');
            }
            sb.append(c);
        }
        sb.append('"');
        return sb.toString();
    }
}
