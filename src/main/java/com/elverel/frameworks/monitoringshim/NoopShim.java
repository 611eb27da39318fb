/*
 * Implements every IMonitoringShim method with an empty body, so with this shim installed each
 * monitoring call returns at once with no effect; the test installs it after each case to restore
 * that state.
 */
package com.elverel.frameworks.monitoringshim;

import java.util.Map;

// Shim that captures nothing and reports nothing; Monitoring starts with it, so monitoring is off.
public class NoopShim implements IMonitoringShim {
    @Override
    public void updateName(String name) {
    }

    @Override
    public void setAttribute(String key, String value) {
    }

    @Override
    public void setAttribute(String key, long value) {
    }

    @Override
    public void setAttribute(String key, double value) {
    }

    @Override
    public void setAttribute(String key, boolean value) {
    }

    /**
     * The map is never read, so a null or empty one is accepted.
     */
    @Override
    public void setAttributes(Map<String, Object> attributes) {
    }

    @Override
    public void recordException(Throwable t) {
    }

    @Override
    public void recordException(Throwable t, Map<String, Object> attributes) {
    }

    @Override
    public void addEvent(String eventName, Map<String, Object> attributes) {
    }
}
