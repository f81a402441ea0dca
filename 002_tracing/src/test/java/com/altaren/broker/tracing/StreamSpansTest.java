/*
 * Starts a loopback RSocket TCP server whose acceptor wraps one Collector in a
 * RequestHandlingRSocket, and connects a client to it. Both are instance fields, so JUnit builds
 * them anew for each test and close disposes them afterwards. Each test streams spans through a
 * generated client, then compares the Ack and the one-line-per-channel records the Collector
 * keeps.
 */
package com.altaren.broker.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.micrometer.core.instrument.simple.SimpleMeterRegistry;
import io.opentracing.mock.MockTracer;
import io.rsocket.RSocket;
import io.rsocket.RSocketFactory;
import io.rsocket.rpc.rsocket.RequestHandlingRSocket;
import io.rsocket.transport.netty.client.TcpClientTransport;
import io.rsocket.transport.netty.server.CloseableChannel;
import io.rsocket.transport.netty.server.TcpServerTransport;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.After;
import org.junit.Test;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import zipkin2.proto3.Span;

/** Jobs 10 and 11: the clients stream spans over one channel and get the collector's Ack. */
public class StreamSpansTest {
  private static final Duration TIMEOUT = Duration.ofSeconds(10);
  private static final List<Span> SPANS = Arrays.asList(
      Span.newBuilder().setName("get").build(),
      Span.newBuilder().setName("put").build(),
      Span.newBuilder().setName("delete").build());
  /**
   * The record Collector builds for one channel carrying SPANS in order; the trailing 0 means only
   * the first frame carried routing metadata.
   */
  private static final String CHANNEL = BrokerTracingService.SERVICE + "/"
      + BrokerTracingService.METHOD_STREAM_SPANS + " [get, put, delete] later frames with metadata: 0";

  private final Collector collector = new Collector();
  /**
   * Port 0 lets the system pick a free port, and block() waits until the server listens, so
   * server.address() below gives the bound port.
   */
  private final CloseableChannel server = RSocketFactory.receive()
      .acceptor((setup, sendingSocket) -> Mono.just(new RequestHandlingRSocket(collector)))
      .transport(TcpServerTransport.create("127.0.0.1", 0))
      .start()
      .block();
  private final RSocket rSocket = RSocketFactory.connect()
      .transport(TcpClientTransport.create(server.address()))
      .start()
      .block();

  @After
  public void close() {
    rSocket.dispose();
    server.dispose();
  }

  @Test
  public void eachClientFormStreamsTheSpansAndGetsOneAck() {
    SimpleMeterRegistry registry = new SimpleMeterRegistry();
    MockTracer tracer = new MockTracer();
    List<BrokerTracingServiceClient> clients = Arrays.asList(
        new BrokerTracingServiceClient(rSocket),
        new BrokerTracingServiceClient(rSocket, registry),
        new BrokerTracingServiceClient(rSocket, tracer),
        new BrokerTracingServiceClient(rSocket, registry, tracer));

    for (BrokerTracingServiceClient client : clients) {
      // Each of the four constructor forms, plain or with meter registry, tracer or both, must
      // open its own channel, so four identical records follow.
      assertEquals(Ack.getDefaultInstance(),
          client.streamSpans(Flux.fromIterable(SPANS)).block(TIMEOUT));
    }

    assertEquals(Collections.nCopies(4, CHANNEL), collector.channels);
  }

  @Test
  public void blockingClientReturnsTheAck() {
    assertEquals(Ack.getDefaultInstance(),
        new BlockingBrokerTracingServiceClient(rSocket).streamSpans(SPANS));
    assertEquals(Collections.singletonList(CHANNEL), collector.channels);
  }

  @Test
  public void noSpansSendNothingAndEndInAnErrorForTheMissingAck() {
    try {
      // With no spans the call ends in NoSuchElementException for the absent Ack, which block
      // rethrows, and the collector must have recorded no channel.
      new BrokerTracingServiceClient(rSocket).streamSpans(Flux.empty()).block(TIMEOUT);
      fail("acknowledged");
    } catch (NoSuchElementException e) {
      assertEquals(Collections.emptyList(), collector.channels);
    }
  }
}
