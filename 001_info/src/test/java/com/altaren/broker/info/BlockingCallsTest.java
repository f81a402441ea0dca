package com.altaren.broker.info;

import static com.altaren.broker.info.AnsweringService.broker;
import static com.altaren.broker.info.AnsweringService.destination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

  @Test(timeout = 10_000)
  public void iterableReadsEachItemAsItArrives() {
    Group group = Group.newBuilder().setGroup("orders").setBroker(broker("10.0.0.7")).build();

    // The stream stays open after its two events: they are read before it ends.
    Iterator<Event> events = client.streamGroupEvents(group).iterator();

    assertEquals(Event.Type.JOIN, events.next().getType());
    Event leave = events.next();
    assertEquals(Event.Type.LEAVE, leave.getType());
    assertEquals("orders", leave.getDestination().getGroup());
  }

  @Test
  public void brokerWithDestinationIsNullWhenNoBrokerAnswers() {
    Broker broker = broker("10.0.0.7");

    assertEquals(broker, client.brokerWithDestination(destination("orders", 1, broker)));
    assertNull(client.brokerWithDestination(Destination.newBuilder().setGroup("orders").build()));
  }
}
