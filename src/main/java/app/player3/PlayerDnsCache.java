/*
 * Keeps DNS state in static fields shared by the whole process: the flag and its enable time are
 * read from GalnoDex storage when the class initializes, setDnsEnabled writes them back and posts
 * DnsEnabledEvent on enable, isDnsEnabled clears the flag once it is older than EXPIRY_MILLIS, and
 * onDnsFailure counts failures and posts DnsFallbackEvent past the threshold. INSTANCE and its
 * threshold accessors read and write the same static fields.
 */
package app.player3;

import org.jetbrains.annotations.NotNull;
import de.EventBus;
import galnodex.GalnoDex;
import kotlin.jvm.JvmStatic;

public final class PlayerDnsCache {

    /** 开通时间戳（毫秒） */
    public static long lastEnabledTime = 0L;

    public static boolean dnsEnabled = false;      // 是否开启了 DNS
    public static int failureCount = 0;            // DNS 失败次数
    public static int threshold = 3;               // 失败次数超过该值时发送事件
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    public static final long EXPIRY_MILLIS = 24 * 60 * 60 * 1000L * 7; // 7天有效期

    @NotNull
    public static final PlayerDnsCache INSTANCE = new PlayerDnsCache(0);

    static {
        // Runs after the field initializers above, so these reads overwrite their defaults, and a
        // null result falls back to 0 or false.
        GalnoDex mmkvUtil = GalnoDex.INSTANCE;
        // 初始化读一次持久化的开通时间
        Long time = mmkvUtil.get("key_player_dns_last_open", 0L);
        if(time != null) {
            lastEnabledTime = time;
        }else{
            lastEnabledTime = 0L;
        }

        // 初始化
        Boolean dns = mmkvUtil.get("key_player_dns", Boolean.FALSE);
        if(dns != null) {
            dnsEnabled = dns;
        }else {
            dnsEnabled = false;
        }
    }

    public PlayerDnsCache() {}

    /** 开启/关闭 DNS 功能 */
    @JvmStatic
    public static void setDnsEnabled(boolean enabled) {
        GalnoDex mmkvUtil = GalnoDex.INSTANCE;
        mmkvUtil.put("key_player_dns", enabled);
        if(enabled) {
            // 记录开通时间
            mmkvUtil.put("key_player_dns_last_open", System.currentTimeMillis());
            lastEnabledTime=System.currentTimeMillis();
            PlayerDnsCache.dnsEnabled = enabled;
            EventBus.post(new DnsEnabledEvent(null));
        }else {
            dnsEnabled = false;
            // lastEnabledTime is left unchanged, and only a later enable replaces it.
            failureCount = 0; // 关闭时清空失败计数
        }
    }

    /** 是否启用 DNS（已开启且在有效期内） */
    @JvmStatic
    public static boolean isDnsEnabled() {
        if (!dnsEnabled) return false;
        // 检查是否超过7天有效期
        long now = System.currentTimeMillis();
        // Example: enabled at t = 0, a check at 604,800,001 ms exceeds the limit, so the flag is
        // cleared and false is persisted.
        if (now - lastEnabledTime > EXPIRY_MILLIS) {
            // 自动关闭
            setDnsEnabled(false);
            return false;
        }
        return true;
    }

    /** 记录一次 DNS 失败 */
    @JvmStatic
    public static void onDnsFailure() {
        int count = ++failureCount;
        // With threshold 3, the fourth failure gives count 4 and passes the first test;
        // isDnsEnabled runs only then and may itself turn DNS off. While DNS stays enabled, the
        // count is not reset here.
        if (count > threshold && !isDnsEnabled()) {
            EventBus.post(new DnsFallbackEvent(null));
            failureCount = 0; // 触发后重置计数
        } 
    }

    /** 获取失败触发的阈值 */
    public final int getThreshold() {
        return threshold;
    }

    /** 设置失败触发的阈值 */
    public final void setThreshold(int threshold) {
        // Writes the static field, so the new value reaches every caller, not just this instance.
        PlayerDnsCache.threshold=threshold;
    }

    /**
     * Ignores its argument.
     */
    public PlayerDnsCache(int i) {}
}
