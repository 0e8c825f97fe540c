/*
 * Holds stat and age from the real-name response; isAdult is true only when stat is 200 and age is
 * not -1, and the age value itself is not compared.
 */
package app.sdk;

import net.JsonResult;

/**
 * 实名认证结果
 */
public class RealNameResult extends JsonResult {

    public int age;
    public int stat;

    public RealNameResult() {
        super(0);
    }

    public RealNameResult(int flag) {
        super(0);
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public boolean isAdult() {
        return stat == 200 && age != -1;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
