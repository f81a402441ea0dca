// A stand-in for the broker, which this project does not hold: see stubs/ in the README.
package com.altaren.broker.stub;

import com.altaren.broker.info.Broker;
import com.altaren.broker.info.BrokerInfoService;
import com.altaren.broker.info.Destination;
import com.altaren.broker.info.Event;
import com.altaren.broker.info.Group;
import com.altaren.broker.info.Tags;
import com.google.protobuf.Empty;
import com.google.protobuf.Timestamp;

import io.netty.buffer.ByteBuf;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/**
 * The broker's info service, kept in memory: the destinations that have joined and not left, and
 * the event streams open on them. Queries answer from those destinations; each event stream sends
 * the joins and leaves that match its request, and a rollup stream first sends a JOIN for each
 * matching destination already there.
 */
public final class InMemoryBrokerInfoService implements BrokerInfoService {
  private final Map<List<Object>, Destination> destinations = new LinkedHashMap<>();
  private final List<Consumer<Event>> streams = new ArrayList<>();

  public synchronized void join(Destination destination) {
    destinations.put(key(destination), destination);
    publish(event(Event.Type.JOIN, destination));
  }

  public synchronized void leave(Destination destination) {
    Destination gone = destinations.remove(key(destination));
    if (gone != null) {
      publish(event(Event.Type.LEAVE, gone));
    }
  }

  private static List<Object> key(Destination destination) {
    return Arrays.asList(destination.getGroup(), destination.getDestination());
  }

  private static Event event(Event.Type type, Destination destination) {
    Instant now = Instant.now();
    return Event.newBuilder()
        .setType(type)
        .setBroker(destination.getBroker())
        .setDestination(destination)
        .setTimestamp(Timestamp.newBuilder()
            .setSeconds(now.getEpochSecond()).setNanos(now.getNano()))
        .build();
  }

  private void publish(Event event) {
    streams.forEach(stream -> stream.accept(event));
  }

  private synchronized List<Destination> present(Predicate<Destination> matches) {
    return destinations.values().stream().filter(matches).collect(Collectors.toList());
  }

  private Flux<Destination> matching(Predicate<Destination> matches) {
    return Flux.defer(() -> Flux.fromIterable(present(matches)));
  }

  private Flux<Event> events(Predicate<Destination> matches, boolean rollup) {
    return Flux.create(sink -> {
      Consumer<Event> stream = event -> {
        if (matches.test(event.getDestination())) {
          sink.next(event);
        }
      };
      synchronized (this) {
        if (rollup) {
          present(matches).forEach(destination -> sink.next(event(Event.Type.JOIN, destination)));
        }
        streams.add(stream);
      }
      sink.onDispose(() -> {
        synchronized (this) {
          streams.remove(stream);
        }
      });
    });
  }

  private static Predicate<Destination> all() {
    return destination -> true;
  }

  private static Predicate<Destination> onBroker(Broker broker) {
    return destination -> destination.getBroker().getBrokerId().equals(broker.getBrokerId());
  }

  private static Predicate<Destination> inGroup(String group) {
    return destination -> destination.getGroup().equals(group);
  }

  private static Predicate<Destination> tagged(Tags tags) {
    return destination -> destination.getTagsList().containsAll(tags.getTagsList());
  }

  private static Predicate<Destination> named(Destination named) {
    return destination -> key(destination).equals(key(named));
  }

  private static Group group(Destination destination) {
    return Group.newBuilder()
        .setGroup(destination.getGroup()).setBroker(destination.getBroker()).build();
  }

  @Override
  public Flux<Broker> brokers(Empty message, ByteBuf metadata) {
    return matching(all()).map(Destination::getBroker).distinct();
  }

  @Override
  public Flux<Group> groups(Broker message, ByteBuf metadata) {
    return matching(onBroker(message)).map(InMemoryBrokerInfoService::group).distinct();
  }

  @Override
  public Flux<Group> groupsFilteredByTags(Tags message, ByteBuf metadata) {
    return matching(tagged(message)).map(InMemoryBrokerInfoService::group).distinct();
  }

  @Override
  public Flux<Destination> destinations(Broker message, ByteBuf metadata) {
    return matching(onBroker(message));
  }

  @Override
  public Flux<Destination> destinationsByBrokerAndGroup(Group message, ByteBuf metadata) {
    return matching(onBroker(message.getBroker()).and(inGroup(message.getGroup())));
  }

  @Override
  public Flux<Destination> destinationsByGroup(Group message, ByteBuf metadata) {
    return matching(inGroup(message.getGroup()));
  }

  @Override
  public Flux<Broker> brokersWithGroup(Group message, ByteBuf metadata) {
    return matching(inGroup(message.getGroup())).map(Destination::getBroker).distinct();
  }

  @Override
  public Mono<Broker> brokerWithDestination(Destination message, ByteBuf metadata) {
    return matching(named(message)).map(Destination::getBroker).next();
  }

  @Override
  public Flux<Event> streamGroupEvents(Group message, ByteBuf metadata) {
    return events(inGroup(message.getGroup()), false);
  }

  @Override
  public Flux<Event> streamDestinationEvents(Destination message, ByteBuf metadata) {
    return events(named(message), false);
  }

  @Override
  public Flux<Event> streamBrokerEvents(Empty message, ByteBuf metadata) {
    return events(all(), false);
  }

  @Override
  public Flux<Event> streamBrokerRollupEvents(Empty message, ByteBuf metadata) {
    return events(all(), true);
  }

  @Override
  public Flux<Event> streamDestinationRollupEvents(Empty message, ByteBuf metadata) {
    return events(all(), true);
  }

  @Override
  public Flux<Event> streamDestinationRollupEventsFilteredByTags(Tags message, ByteBuf metadata) {
    return events(tagged(message), true);
  }

  @Override
  public Flux<Event> streamGroupRollupEventsFilteredByTags(Tags message, ByteBuf metadata) {
    return events(tagged(message), true);
  }

  @Override
  public Flux<Event> streamDestinationEventsByDestinationName(Destination message, ByteBuf metadata) {
    return events(named(message), false);
  }
}
