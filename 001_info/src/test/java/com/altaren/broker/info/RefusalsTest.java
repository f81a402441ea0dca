/*
 * Sends calls that neither server handles, once to the reactive server and once to the blocking
 * server built over the same AnsweringService, and checks the exact error class and message of
 * each refusal.
 */
package com.altaren.broker.info;

import static com.altaren.broker.info.ReactiveCallsTest.TIMEOUT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.Unpooled;
import io.rsocket.Payload;
import io.rsocket.exceptions.ApplicationErrorException;
import io.rsocket.rpc.RSocketRpcService;
import io.rsocket.rpc.frames.Metadata;
import io.rsocket.rpc.rsocket.RequestHandlingRSocket;
import io.rsocket.util.ByteBufPayload;

import java.util.Optional;

import org.junit.Test;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/** Job 8: what the servers do not serve is answered with an error, not silence. */
public class RefusalsTest {
  private final AnsweringService service = new AnsweringService();
  private final RSocketRpcService[] servers = {
      new BrokerInfoServiceServer(service, Optional.empty(), Optional.empty()),
      new BlockingBrokerInfoServiceServer(service.blocking(), Optional.empty(), Optional.empty())
  };

  /**
   * A request with empty data whose metadata names this service and the given method, encoded with
   * the same Metadata.encode the generated client uses.
   */
  private static Payload call(String method) {
    return ByteBufPayload.create(Unpooled.EMPTY_BUFFER, Metadata.encode(
        ByteBufAllocator.DEFAULT, BrokerInfoService.SERVICE, method, Unpooled.EMPTY_BUFFER));
  }

  /**
   * fail throws an AssertionError, which is not a RuntimeException, so an answer that should have
   * been an error escapes the catch and fails the test.
   */
  private static void assertRefused(Class<?> error, String message, Mono<?> reply) {
    try {
      reply.block(TIMEOUT);
      fail("answered");
    } catch (RuntimeException e) {
      assertEquals(error, e.getClass());
      assertEquals(message, e.getMessage());
    }
  }

  @Test
  public void unknownMethodsAndChannelsAreRefusedOverTheWire() {
    for (RSocketRpcService server : servers) {
      try (Connection connection = new Connection(server)) {
        // An unknown method comes back over the wire as an ApplicationErrorException with an empty
        // message; then() turns the stream into a Mono that keeps only its error.
        assertRefused(ApplicationErrorException.class, "",
            connection.client.requestStream(call("Unknown")).then());
        // The client calls Brokers with requestStream, so asking for it as request-response is
        // refused the same way.
        assertRefused(ApplicationErrorException.class, "",
            connection.client.requestResponse(call("Brokers")));
        assertRefused(ApplicationErrorException.class, "Request-Channel not implemented.",
            connection.client.requestChannel(Flux.just(call("Brokers"))).then());
      }
    }
  }

  @Test
  public void fireAndForgetIsRefused() {
    for (RSocketRpcService server : servers) {
      // Called on a RequestHandlingRSocket directly, with no connection, so the refusal arrives as
      // the local UnsupportedOperationException rather than an application error.
      assertRefused(UnsupportedOperationException.class, "Fire and forget not implemented.",
          new RequestHandlingRSocket(server).fireAndForget(call("Brokers")));
    }
  }
}
