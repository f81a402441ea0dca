package com.altaren.broker.info;

import static com.altaren.broker.info.AnsweringService.broker;
import static com.altaren.broker.info.AnsweringService.destination;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.Empty;
import com.google.protobuf.Timestamp;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

/** Jobs 1 to 3: BrokerInfoServiceClient against BrokerInfoServiceServer. */
public class ReactiveCallsTest {
  static final Duration TIMEOUT = Duration.ofSeconds(10);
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
    List<Group> groups = client.groups(broker, NONE).collectList().block(TIMEOUT);
    assertEquals(Arrays.asList("orders", "payments"),
        groups.stream().map(Group::getGroup).collect(Collectors.toList()));
    assertEquals(broker, groups.get(1).getBroker());
    assertEquals(tags.getTagsList(),
        client.groupsFilteredByTags(tags, NONE).blockFirst(TIMEOUT).getTagsList());
    assertEquals(Arrays.asList(destination("any", 1, broker), destination("any", 2, broker)),
        client.destinations(broker, NONE).collectList().block(TIMEOUT));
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
  public void eventStreamsSendEachJoinAndLeave() {
    Destination destination = destination("orders", 3, broker("10.0.0.7"));

    List<Event> events =
        client.streamDestinationEvents(destination, NONE).take(2).collectList().block(TIMEOUT);

    assertEquals(Event.Type.JOIN, events.get(0).getType());
    assertEquals(Event.Type.LEAVE, events.get(1).getType());
    assertEquals(destination, events.get(1).getDestination());
    assertEquals(destination.getBroker(), events.get(1).getBroker());
    assertEquals(Timestamp.newBuilder().setSeconds(60).build(), events.get(1).getTimestamp());
  }
}
