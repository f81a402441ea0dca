/*
 * Checks that a MeterRegistry handed to clients and servers records a timer for each call, and
 * that a Tracer handed to the reactive server finishes a span for each call. The server may finish
 * recording after the client already has its answer, so every check polls through await rather
 * than asserting at once.
 */
package com.altaren.broker.info;

import static com.altaren.broker.info.AnsweringService.broker;
import static com.altaren.broker.info.AnsweringService.destination;
import static com.altaren.broker.info.ReactiveCallsTest.TIMEOUT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.netty.buffer.Unpooled;
import io.opentracing.mock.MockSpan;
import io.opentracing.mock.MockTracer;

import java.util.Optional;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/** Jobs 6 and 7: the metrics and the server tracing that a caller may hand in. */
public class ObservedCallsTest {

  @Test
  public void clientsAndServersTimeEachCall() throws Exception {
    SimpleMeterRegistry registry = new SimpleMeterRegistry();
    AnsweringService service = new AnsweringService();

    try (Connection connection = new Connection(
        new BrokerInfoServiceServer(service, Optional.of(registry), Optional.empty()))) {
      new BrokerInfoServiceClient(connection.client, registry)
          .groups(broker("10.0.0.7"), Unpooled.EMPTY_BUFFER).blockLast(TIMEOUT);
      // Timers are looked up under the prefix plus .latency, tagged with the service and the
      // capitalized method name, so Groups matches the groups call above.
      awaitTimed(registry, "rsocket.client", "Groups");
      awaitTimed(registry, "rsocket.server", "Groups");
    }
    // The same registry is reused, so the Groups timers from the first connection stay; the checks
    // below look only at the BrokerWithDestination tag.
    try (Connection connection = new Connection(new BlockingBrokerInfoServiceServer(
        service.blocking(), Optional.empty(), Optional.of(registry)))) {
      new BlockingBrokerInfoServiceClient(connection.client, registry)
          .brokerWithDestination(destination("orders", 1, broker("10.0.0.7")));
      awaitTimed(registry, "rsocket.client", "BrokerWithDestination");
      awaitTimed(registry, "rsocket.server", "BrokerWithDestination");
    }
  }

  @Test
  public void serverTracesEachCallAsASpanNamedAfterItsMethod() throws Exception {
    MockTracer tracer = new MockTracer();

    try (Connection connection = new Connection(
        new BrokerInfoServiceServer(new AnsweringService(), Optional.empty(), Optional.of(tracer)))) {
      new BrokerInfoServiceClient(connection.client)
          .groups(broker("10.0.0.7"), Unpooled.EMPTY_BUFFER).blockLast(TIMEOUT);
      // The span is finished on the server's side, which can happen after blockLast has returned
      // on the client's.
      await(() -> !tracer.finishedSpans().isEmpty());
    }

    // One groups call was made, so the first finished span is expected to belong to it.
    MockSpan span = tracer.finishedSpans().get(0);
    assertEquals("Groups", span.operationName());
    assertEquals(BrokerInfoService.SERVICE, span.tags().get("rsocket.service"));
    assertEquals("server", span.tags().get("rsocket.rpc.role"));
  }

  private static void awaitTimed(MeterRegistry registry, String name, String method)
      throws InterruptedException {
    await(() -> registry.find(name + ".latency").tags("service", BrokerInfoService.SERVICE, "method", method)
        .timers().stream().anyMatch(timer -> timer.count() > 0));
  }

  /** The server's side of a call may end just after the client has its answer. */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    // Polls every 10 ms for up to TIMEOUT; the final assertTrue checks once more, so a condition
    // that turns true at the deadline still passes and one that never does fails.
    long end = System.nanoTime() + TIMEOUT.toNanos();
    while (!condition.getAsBoolean() && System.nanoTime() < end) {
      Thread.sleep(10);
    }
    assertTrue(condition.getAsBoolean());
  }
}
