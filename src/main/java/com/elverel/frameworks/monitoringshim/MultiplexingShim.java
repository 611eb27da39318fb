/*
 * Sends each monitoring call to every wrapped shim in list order, so several back ends can be
 * installed through Monitoring.initShim as one. An exception thrown by one shim ends the forEach,
 * and the later shims miss that call.
 */
package com.elverel.frameworks.monitoringshim;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Multiplex the same actions to all shims.
 */
public class MultiplexingShim implements IMonitoringShim {
    private final List<IMonitoringShim> m_shims;

    public MultiplexingShim(List<IMonitoringShim> shims) {
        // The list is copied, so later changes to the caller's list don't change which shims
        // receive calls; a null list throws here.
        m_shims = new ArrayList<IMonitoringShim>(shims);
    }

    @Override
    public void updateName(String name) {
        m_shims.forEach(shim -> shim.updateName(name));
    }

    @Override
    public void setAttribute(String key, String value) {
        m_shims.forEach(shim -> shim.setAttribute(key, value));
    }

    @Override
    public void setAttribute(String key, long value) {
        m_shims.forEach(shim -> shim.setAttribute(key, value));
    }

    @Override
    public void setAttribute(String key, double value) {
        m_shims.forEach(shim -> shim.setAttribute(key, value));
    }

    @Override
    public void setAttribute(String key, boolean value) {
        m_shims.forEach(shim -> shim.setAttribute(key, value));
    }

    @Override
    public void setAttributes(Map<String, Object> attributes) {
        // Every shim gets the same map instance, not its own copy.
        m_shims.forEach(shim -> shim.setAttributes(attributes));
    }

    @Override
    public void recordException(Throwable t) {
        m_shims.forEach(shim -> shim.recordException(t));
    }

    @Override
    public void recordException(Throwable t, Map<String, Object> attributes) {
        m_shims.forEach(shim -> shim.recordException(t, attributes));
    }

    @Override
    public void addEvent(String eventName, Map<String, Object> attributes) {
        m_shims.forEach(shim -> shim.addEvent(eventName, attributes));
    }
}
