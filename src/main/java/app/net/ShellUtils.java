package app.net;

import java.io.DataOutputStream;

/**
 * Runs a command in a shell (as root when asked) and reports its exit code.
 */
final class ShellUtils {

    static final class CommandResult {
        final int exitCode;

        CommandResult(int exitCode) {
            this.exitCode = exitCode;
        }
    }

    private ShellUtils() {
    }

    static CommandResult exec(String command, boolean isRoot) {
        try {
            Process process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            try (DataOutputStream os = new DataOutputStream(process.getOutputStream())) {
                os.write(command.getBytes());
                os.writeBytes("\nexit\n");
                os.flush();
            }
            return new CommandResult(process.waitFor());
        } catch (Exception e) {
            return new CommandResult(-1);
        }
    }
}
