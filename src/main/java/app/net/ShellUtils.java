/*
 * Starts sh, or su when isRoot is true, feeds it the command and an exit line, drains the merged
 * output unread and returns the exit status.
 */
package app.net;

import java.io.DataOutputStream;
import java.io.InputStream;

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
        Process process = null;
        try {
            // Merging error into standard output lets one read loop drain both.
            process = new ProcessBuilder(isRoot ? "su" : "sh").redirectErrorStream(true).start();
            try (DataOutputStream os = new DataOutputStream(process.getOutputStream())) {
                os.write(command.getBytes());
                os.writeBytes("\nexit\n");
                os.flush();
            }
            try (InputStream is = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Draining to end of stream before waitFor keeps the child from blocking on a full
                // pipe.
                while (is.read(buffer) != -1) {
                    // output is not kept
                }
            }
            return new CommandResult(process.waitFor());
        } catch (Exception e) {
            // A failed start, an I/O error or an interrupted wait all give -1.
            return new CommandResult(-1);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
