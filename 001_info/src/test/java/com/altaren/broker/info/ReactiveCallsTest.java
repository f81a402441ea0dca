/*
 * Calls every method of the reactive client over a loopback connection to a reactive server backed
 * by AnsweringService, and checks each answer against what that service builds from the request.
 * Each method gives a different answer, so a call routed to the wrong method fails its assertion.
 * A new connection is made for each test and closed after it.
 */
package com.altaren.broker.info;

import static com.altaren.broker.info.AnsweringService.broker;
import static com.altaren.broker.info.AnsweringService.destination;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.Empty;
import com.google.protobuf.Timestamp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

import reactor.core.publisher.Flux;

/** Jobs 1 to 3: BrokerInfoServiceClient against BrokerInfoServiceServer. */
public class ReactiveCallsTest {
  /**
   * The other tests share this as the bound on every blocking wait, so a missing answer fails
   * after ten seconds instead of hanging.
   */
  static final Duration TIMEOUT = Duration.ofSeconds(10);
  /**
   * Empty metadata for every call; the client still wraps it with the service and method names.
   */
  private static final ByteBuf NONE = Unpooled.EMPTY_BUFFER;

  private final Connection connection = new Connection(
      new BrokerInfoServiceServer(new AnsweringService(), Optional.empty(), Optional.empty()));
  private final BrokerInfoServiceClient client = new BrokerInfoServiceClient(connection.client);

  @After
  public void close() {
    connection.close();
  }

  @Test
  public void topologyQueriesStreamTheAnswersOfTheirOwnMethods() {
    Broker broker = broker("10.0.0.7");
    Group group = Group.newBuilder().setGroup("orders").setBroker(broker).build();
    Tags tags = Tags.newBuilder().addTags(Tag.newBuilder().setKey("zone").setValue("a")).build();

    assertEquals(Arrays.asList(broker("10.0.0.1"), broker("10.0.0.2")),
        client.brokers(Empty.getDefaultInstance(), NONE).collectList().block(TIMEOUT));
    // The groups arrive in the order orders, payments, each carrying the requested broker, so the
    // second one is checked against broker 10.0.0.7.
    List<Group> groups = client.groups(broker, NONE).collectList().block(TIMEOUT);
    assertEquals(Arrays.asList("orders", "payments"),
        groups.stream().map(Group::getGroup).collect(Collectors.toList()));
    assertEquals(broker, groups.get(1).getBroker());
    assertEquals(tags.getTagsList(),
        client.groupsFilteredByTags(tags, NONE).blockFirst(TIMEOUT).getTagsList());
    // destinations uses the fixed group any, with ids 1 and 2, on the requested broker.
    assertEquals(Arrays.asList(destination("any", 1, broker), destination("any", 2, broker)),
        client.destinations(broker, NONE).collectList().block(TIMEOUT));
    // blockLast keeps the second destination, id 2, in the requested group and broker.
    assertEquals(destination("orders", 2, broker),
        client.destinationsByBrokerAndGroup(group, NONE).blockLast(TIMEOUT));
    assertEquals(destination("orders", 2, broker("10.0.0.1")),
        client.destinationsByGroup(group, NONE).blockLast(TIMEOUT));
    assertEquals(broker, client.brokersWithGroup(group, NONE).blockLast(TIMEOUT));
  }

  @Test
  public void brokerWithDestinationAnswersWithTheBroker() {
    Broker broker = broker("10.0.0.7");

    assertEquals(broker,
        client.brokerWithDestination(destination("orders", 1, broker), NONE).block(TIMEOUT));
  }

  @Test
  public void eachEventStreamSendsJoinAndLeaveEvents() {
    Broker broker = broker("10.0.0.7");
    Destination destination = destination("orders", 3, broker);
    Group group = Group.newBuilder().setGroup("payments").setBroker(broker).build();
    Tags tags = Tags.newBuilder().addTags(Tag.newBuilder().setKey("zone").setValue("a")).build();
    Empty empty = Empty.getDefaultInstance();
    // Building this list sends no request: each client method defers until it is subscribed, so
    // each stream opens only in the loop below.
    List<Flux<Event>> streams = Arrays.asList(
        client.streamGroupEvents(group, NONE),
        client.streamDestinationEvents(destination, NONE),
        client.streamBrokerEvents(empty, NONE),
        client.streamBrokerRollupEvents(empty, NONE),
        client.streamDestinationRollupEvents(empty, NONE),
        client.streamDestinationRollupEventsFilteredByTags(tags, NONE),
        client.streamGroupRollupEventsFilteredByTags(tags, NONE),
        client.streamDestinationEventsByDestinationName(destination, NONE));

    List<String> groups = new ArrayList<>();
    for (Flux<Event> stream : streams) {
      // The streams never complete, so take(2) cancels each one after JOIN and LEAVE; collecting
      // without it would run until TIMEOUT.
      List<Event> events = stream.take(2).collectList().block(TIMEOUT);
      assertEquals(Event.Type.JOIN, events.get(0).getType());
      assertEquals(Event.Type.LEAVE, events.get(1).getType());
      groups.add(events.get(1).getDestination().getGroup());
    }

    // Expected groups, traced: payments from the group, orders from the destination, the fixed
    // names for the three Empty calls, the tag value a appended for the two filtered calls, and
    // "orders by name" for the last.
    assertEquals(Arrays.asList("payments", "orders", "brokerEvents", "brokerRollupEvents",
        "destinationRollupEvents", "destinationRollupEvents a", "groupRollupEvents a",
        "orders by name"), groups);
    // blockFirst keeps the JOIN event, which carries the requested destination, its broker and the
    // fixed 60-second timestamp.
    Event join = client.streamDestinationEvents(destination, NONE).blockFirst(TIMEOUT);
    assertEquals(destination, join.getDestination());
    assertEquals(broker, join.getBroker());
    assertEquals(Timestamp.newBuilder().setSeconds(60).build(), join.getTimestamp());
  }
}
