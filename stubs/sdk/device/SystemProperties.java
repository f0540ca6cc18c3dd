// Stand-in for the Alipay UTDID SDK's system-property reader (decompiled as device.SystemProperties),
// which no registry serves: reads android.os.SystemProperties by reflection, "" when absent.
package device;

public final class SystemProperties {
    public static String get(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
