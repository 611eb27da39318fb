package com.elverel.frameworks.monitoringshim;

import java.util.Map;

// Static entry point that forwards every monitoring call to the currently installed shim
public class Monitoring {
    /**
     * Starts as a NoopShim, so calls made before initShim reach an object rather than a null
     * field.
     */
    private static IMonitoringShim s_shim = new NoopShim();

    /**
     * This function must be called by any project that wishes to use this shim for plumbing
     * monitoring and reporting information gathered throughout the call stack.
     * Calling Monitoring API methods before initializing the shim will capture no data and report
     * nothing to any reporting source. (Monitoring is effectively disabled in this case, or in the
     * default case where no shim is explicitly set).
     * @param shim The shim implementation to begin plumbing data to.
     */
    public static void initShim(IMonitoringShim shim) {
        // Replaces any shim set earlier; later calls reach only this one. A null shim makes every
        // forwarding method throw NullPointerException.
        s_shim = shim;
    }

    /**
     * Every method below forwards unchanged to whichever shim is installed at the moment of the
     * call.
     */
    public static void updateName(String name) {
        s_shim.updateName(name);
    }

    public static void setAttribute(String key, String value) {
        s_shim.setAttribute(key, value);
    }

    public static void setAttribute(String key, long value) {
        s_shim.setAttribute(key, value);
    }

    public static void setAttribute(String key, double value) {
        s_shim.setAttribute(key, value);
    }

    public static void setAttribute(String key, boolean value) {
        s_shim.setAttribute(key, value);
    }

    public static void setAttributes(Map<String, Object> attributes) {
        s_shim.setAttributes(attributes);
    }

    public static void recordException(Throwable t) {
        s_shim.recordException(t);
    }

    public static void recordException(Throwable t, Map<String, Object> attributes) {
        s_shim.recordException(t, attributes);
    }

    public static void addEvent(String eventName, Map<String, Object> attributes) {
        s_shim.addEvent(eventName, attributes);
    }
}
