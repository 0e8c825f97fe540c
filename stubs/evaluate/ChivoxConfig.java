// Stand-in for the ChiVox (speech evaluation engine) SDK's configuration holder, which no
// registry serves; it has only the members the callers read, and names no engine build.
package evaluate;

public final class ChivoxConfig {
    private static final ChivoxConfig INSTANCE = new ChivoxConfig();

    public static ChivoxConfig getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return "";
    }

    public String getSdkBuild() {
        return "";
    }
}
