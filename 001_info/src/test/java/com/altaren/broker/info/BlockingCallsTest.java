/*
 * Runs the blocking client against the blocking server, which serves AnsweringService through its
 * blocking proxy, over a loopback TCP connection that is made for each test and closed after it.
 * The tests check three things: stream results are read lazily as items arrive, an empty answer
 * becomes null, and a server can still read a request's metadata when the call runs later on its
 * scheduler.
 */
package com.altaren.broker.info;

import static com.altaren.broker.info.AnsweringService.broker;
import static com.altaren.broker.info.AnsweringService.destination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.Empty;

import io.netty.buffer.ByteBuf;
import io.rsocket.rpc.frames.Metadata;
import io.rsocket.rpc.rsocket.RequestHandlingRSocket;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Iterator;
import java.util.Optional;

import org.junit.After;
import org.junit.Test;

/** Jobs 4 and 5: BlockingBrokerInfoServiceClient against BlockingBrokerInfoServiceServer. */
public class BlockingCallsTest {
  private final Connection connection = new Connection(new BlockingBrokerInfoServiceServer(
      new AnsweringService().blocking(), Optional.empty(), Optional.empty()));
  private final BlockingBrokerInfoServiceClient client =
      new BlockingBrokerInfoServiceClient(connection.client);

  @After
  public void close() {
    connection.close();
  }

  /**
   * The stream never completes, so an iterator that waited for the end would hang; the timeout
   * turns that into a failure after ten seconds.
   */
  @Test(timeout = 10_000)
  public void iterableReadsEachItemAsItArrives() {
    Group group = Group.newBuilder().setGroup("orders").setBroker(broker("10.0.0.7")).build();

    // The stream stays open after its two events: they are read before it ends.
    Iterator<Event> events = client.streamGroupEvents(group).iterator();

    assertEquals(Event.Type.JOIN, events.next().getType());
    Event leave = events.next();
    assertEquals(Event.Type.LEAVE, leave.getType());
    // The requested group comes back on the event's destination because AnsweringService builds
    // that destination from the request.
    assertEquals("orders", leave.getDestination().getGroup());
  }

  @Test
  public void brokerWithDestinationIsNullWhenNoBrokerAnswers() {
    Broker broker = broker("10.0.0.7");

    assertEquals(broker, client.brokerWithDestination(destination("orders", 1, broker)));
    // This destination has no broker, so the server answers with an empty Mono, which the blocking
    // client returns as null.
    assertNull(client.brokerWithDestination(Destination.newBuilder().setGroup("orders").build()));
  }

  @Test
  public void serviceReadsItsMetadataOnTheScheduler() {
    // Each call answers a broker named after the method that its metadata carries.
    BlockingBrokerInfoService readsMetadata = (BlockingBrokerInfoService) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {BlockingBrokerInfoService.class},
        (proxy, method, args) -> {
          // The metadata is the second argument of each blocking server method, and
          // Metadata.getMethod reads the method name out of it.
          Broker named = broker(Metadata.getMethod((ByteBuf) args[1]));
          // brokerWithDestination returns a Broker and the other methods return iterables, so a
          // one-item set is enough for them.
          return method.getReturnType() == Broker.class ? named : Collections.singleton(named);
        });
    // In process, as with a zero-copy transport, the server gets the client's pooled request and
    // releases it before its scheduler runs the call.
    BlockingBrokerInfoServiceClient inProcess = new BlockingBrokerInfoServiceClient(
        new RequestHandlingRSocket(new BlockingBrokerInfoServiceServer(
            readsMetadata, Optional.empty(), Optional.empty())));

    // Method names travel capitalized in the metadata, so the call to brokerWithDestination
    // answers a broker named BrokerWithDestination.
    assertEquals("BrokerWithDestination",
        inProcess.brokerWithDestination(Destination.getDefaultInstance()).getIpAddress());
    assertEquals("Brokers",
        inProcess.brokers(Empty.getDefaultInstance()).iterator().next().getIpAddress());
  }
}
