/*
 * Checks, with Mockito mocks as back ends, how Monitoring forwards its static calls to the
 * installed shim and how MultiplexingShim fans them out. callMonitoring makes nine calls, and
 * CALLS holds the same nine as lambdas applied to a verifier, so tests can check them one by one
 * and in order. Monitoring holds its shim as shared static state, so restoreNoopShim reinstalls a
 * NoopShim after every test.
 */
package com.elverel.frameworks.monitoringshim;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

// Monitoring and MultiplexingShim as a caller uses them
public class MonitoringTest {
    /**
     * The same map and throwable instances are used in the calls and the checks, so Mockito's
     * equality matching always succeeds.
     */
    private static final Map<String, Object> ATTRS = Map.of("retries", 2);
    private static final Throwable ERROR = new IllegalStateException("boom");

    /** The nine calls of callMonitoring, as each must reach a shim. */
    private static final List<Consumer<IMonitoringShim>> CALLS = List.of(
            s -> s.updateName("checkout"),
            s -> s.setAttribute("region", "eu"),
            s -> s.setAttribute("items", 3L),
            s -> s.setAttribute("total", 9.5),
            s -> s.setAttribute("paid", true),
            s -> s.setAttributes(ATTRS),
            s -> s.recordException(ERROR),
            s -> s.recordException(ERROR, ATTRS),
            s -> s.addEvent("order", ATTRS));

    private final IMonitoringShim m_first = mock(IMonitoringShim.class);
    private final IMonitoringShim m_second = mock(IMonitoringShim.class);

    /**
     * Must stay in step with CALLS: same calls, same arguments, same order, or the in-order checks
     * fail.
     */
    private static void callMonitoring() {
        Monitoring.updateName("checkout");
        Monitoring.setAttribute("region", "eu");
        Monitoring.setAttribute("items", 3L);
        Monitoring.setAttribute("total", 9.5);
        Monitoring.setAttribute("paid", true);
        Monitoring.setAttributes(ATTRS);
        Monitoring.recordException(ERROR);
        Monitoring.recordException(ERROR, ATTRS);
        Monitoring.addEvent("order", ATTRS);
    }

    @AfterEach
    public void restoreNoopShim() {
        Monitoring.initShim(new NoopShim());
    }

    @Test
    public void noopShimReplacesTheInstalledShimAndSwitchesMonitoringOff() {
        Monitoring.initShim(m_first);
        Monitoring.initShim(new NoopShim());

        callMonitoring();

        verifyNoInteractions(m_first);
    }

    @Test
    public void installedShimGetsEveryCallUnchanged() {
        Monitoring.initShim(m_first);

        callMonitoring();

        // verify(m_first) returns a verifier and each lambda calls one method on it, so each of
        // the nine calls is checked once.
        CALLS.forEach(call -> call.accept(verify(m_first)));
        verifyNoMoreInteractions(m_first);
    }

    @Test
    public void nullShimMakesTheNextCallThrow() {
        // The test expects initShim to accept null and the failure to come only at the next
        // forwarding call.
        Monitoring.initShim(null);

        assertThrows(NullPointerException.class, () -> Monitoring.updateName("checkout"));
    }

    @Test
    public void multiplexingShimSendsEveryCallToEachShimInListOrder() {
        Monitoring.initShim(new MultiplexingShim(List.of(m_first, m_second)));

        callMonitoring();

        // For each call, m_first must be reached before m_second, and each call's pair before the
        // next call's pair.
        InOrder order = inOrder(m_first, m_second);
        for (Consumer<IMonitoringShim> call : CALLS) {
            call.accept(order.verify(m_first));
            call.accept(order.verify(m_second));
        }
        order.verifyNoMoreInteractions();
    }

    @Test
    public void exceptionStopsTheShimsAfterIt() {
        RuntimeException failure = new RuntimeException("back end down");
        doThrow(failure).when(m_first).updateName("checkout");
        MultiplexingShim shim = new MultiplexingShim(List.of(m_first, m_second));

        // The exact exception object must come out unwrapped, and m_second must never be reached.
        assertSame(failure, assertThrows(RuntimeException.class, () -> shim.updateName("checkout")));
        verifyNoInteractions(m_second);
    }

    @Test
    public void laterChangesToTheCallersListChangeNoTarget() {
        List<IMonitoringShim> shims = new ArrayList<IMonitoringShim>(List.of(m_first));
        MultiplexingShim shim = new MultiplexingShim(shims);
        // Replacing the caller's entry after construction must not redirect calls, so the shim has
        // to keep its own list.
        shims.set(0, m_second);

        shim.updateName("checkout");

        verify(m_first).updateName("checkout");
        verifyNoInteractions(m_second);
    }

    @Test
    public void emptyShimListDoesNothing() {
        // An empty list is allowed, and a call then reaches no shim.
        assertDoesNotThrow(() -> new MultiplexingShim(List.of()).updateName("checkout"));
    }
}
