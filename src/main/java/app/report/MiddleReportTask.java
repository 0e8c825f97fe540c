/*
 * Runnable whose run calls CourseMiddleReportService.launchCheck, so the check can be passed
 * wherever a Runnable is expected.
 */
package app.report;

import com.ks.belvabex.course.service.CourseMiddleReportService;

public final class MiddleReportTask implements Runnable {
    public MiddleReportTask() {}

    @Override
    public final void run() {
        CourseMiddleReportService.launchCheck();
    }

    public MiddleReportTask(int i) {}
}
