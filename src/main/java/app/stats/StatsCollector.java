/*
 * Counts events per situation. increment bumps a shared atomic counter, and each enabled
 * setSituation logs and stores the new situation, then appends a StatsRecord with that situation
 * and the count gathered since the last flush, resetting the counter.
 */
package app.stats;

import app.flags.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class StatsCollector {

    public static volatile String situation = "";

    public static List<StatsRecord> records = new ArrayList<StatsRecord>();

    public static AtomicInteger counter = new AtomicInteger();

    /**
     * While false, setSituation returns at once and adds no record; increment and flushRecord do
     * not check this flag.
     */
    public static boolean enabled = false;

    public static String getSituation() {
        return situation;
    }

    public static void increment() {
        counter.getAndIncrement();
    }

    public static void setSituation(final String situation) {
        if (!enabled) {
            return;
        }
        FeatureFlags.log("currentSituation   " + situation);
        StatsCollector.situation = situation;
        // Runs after the field is updated, so the record carries the new situation: with counter
        // at 3, setSituation("play") appends play with count 3 and leaves counter at 0.
        flushRecord();
    }

    public static void flushRecord() {
        StatsRecord record = new StatsRecord();
        record.setSituation(situation);
        // getAndSet(0) reads and clears in one atomic step, so an increment racing with the flush
        // lands either in this record or in the next one.
        record.setCount(counter.getAndSet(0));
        synchronized (records) {
            records.add(record);
        }
    }


}
