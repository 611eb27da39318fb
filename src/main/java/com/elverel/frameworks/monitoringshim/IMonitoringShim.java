package com.elverel.frameworks.monitoringshim;

import java.util.Map;

// Encapsulating interface for performance/error monitoring.
public interface IMonitoringShim {
    // Updates the name of the transaction in the metric back end
    void updateName(String name);

    // Adds a string attribute to a given transaction
    void setAttribute(String key, String value);

    // Adds an integer attribute to a given transaction
    void setAttribute(String key, long value);

    // Adds an double attribute to a given transaction
    void setAttribute(String key, double value);

    // Adds an boolean attribute to a given transaction
    void setAttribute(String key, boolean value);

    // Adds multiple attributes to a given transaction
    void setAttributes(Map<String, Object> attributes);

    // Records an exception in the metric back-end
    void recordException(Throwable t);

    // Records an exception in the metric back-end with additional context information
    void recordException(Throwable t, Map<String, Object> attributes);

    // Adds a custom event with the given name and set of attribute
    void addEvent(String eventName, Map<String, Object> attributes);
}
