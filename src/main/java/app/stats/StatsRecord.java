/*
 * Plain mutable holder for one situation string and its event count, filled by setters after
 * construction.
 */
package app.stats;

public class StatsRecord {

    public String situation;

    public int count;

    public StatsRecord() {

    }

    public int getCount() {
        return count;
    }

    public String getSituation() {
        return situation;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }
}
