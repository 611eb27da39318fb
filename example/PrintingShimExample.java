/*
 * Builds two printing back ends as dynamic proxies, installs them through Monitoring.initShim
 * inside one MultiplexingShim, and makes monitoring calls before and after installing, so the
 * output shows which calls reach the back ends.
 */
import com.elverel.frameworks.monitoringshim.IMonitoringShim;
import com.elverel.frameworks.monitoringshim.Monitoring;
import com.elverel.frameworks.monitoringshim.MultiplexingShim;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

// Example of a caller's part: two shims that print each call they get, behind a MultiplexingShim.
public class PrintingShimExample {
    // The caller's own back end; this one only prints each call and its arguments
    static IMonitoringShim printingShim(String name) {
        // Every call on the proxy, including Object methods such as toString, goes to the handler
        // lambda, which captures name as its label.
        return (IMonitoringShim) Proxy.newProxyInstance(IMonitoringShim.class.getClassLoader(),
                new Class<?>[] { IMonitoringShim.class }, (proxy, method, args) -> {
                    // args is null for a call without arguments, and Arrays.toString then prints
                    // null.
                    System.out.println(name + ": " + method.getName() + " " + Arrays.toString(args));
                    return null;
                });
    }

    public static void main(String[] args) {
        System.out.println("before initShim:");
        Monitoring.updateName("startup");
        Monitoring.setAttribute("ignored", true);

        Monitoring.initShim(new MultiplexingShim(List.of(printingShim("metrics"), printingShim("tracing"))));
        System.out.println("after initShim:");
        Monitoring.updateName("checkout");
        // 3L selects the long overload of setAttribute.
        Monitoring.setAttribute("items", 3L);
        Monitoring.recordException(new IllegalStateException("card declined"), Map.of("retries", 2));
        Monitoring.addEvent("order", Map.of("region", "eu"));
    }
}
