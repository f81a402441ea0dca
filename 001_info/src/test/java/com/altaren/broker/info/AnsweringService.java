/*
 * Answers each call from fixed brokers and from fields of the request, with a different answer for
 * each method, so a test can tell which method a call reached and whether the request arrived
 * intact. The static broker and destination builders are shared with the tests, which use them to
 * build expected values. blocking() wraps this same object so that the blocking server can serve
 * it too. Every answer is built eagerly with Flux.just or Mono.just, so nothing here waits on I/O.
 */
package com.altaren.broker.info;

import com.google.protobuf.Empty;
import com.google.protobuf.Timestamp;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Proxy;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/**
 * The library caller's part behind a server: answers each call from the request it gets. Event
 * streams send a JOIN and a LEAVE and then stay open, as a broker's do.
 */
class AnsweringService implements BrokerInfoService {

  /**
   * Port is fixed at 8001, so two brokers built here are equal exactly when their IP addresses
   * are; tests compare brokers from either side of the wire this way.
   */
  static Broker broker(String ipAddress) {
    return Broker.newBuilder().setIpAddress(ipAddress).setPort(8001).build();
  }

  /**
   * Only the first half of the Id is set; the id argument lets tests build destinations that
   * differ just by id, as destinationsOf does with 1 and 2.
   */
  static Destination destination(String group, long id, Broker broker) {
    return Destination.newBuilder()
        .setGroup(group).setDestination(Id.newBuilder().setFirst(id)).setBroker(broker).build();
  }

  /** The blocking form of this service, each call answered by the reactive one. */
  BlockingBrokerInfoService blocking() {
    // The proxy routes every blocking call to the reactive method with the same name and parameter
    // types, so it serves only blocking methods whose signature, metadata included, matches one in
    // BrokerInfoService.
    return (BlockingBrokerInfoService) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {BlockingBrokerInfoService.class},
        (proxy, method, args) -> {
          Object reply = BrokerInfoService.class
              .getMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
          // A Mono is blocked for its single value, which is null when it is empty; a Flux becomes
          // a lazy iterable, so the never-ending event streams can still be read item by item.
          return reply instanceof Mono ? ((Mono<?>) reply).block() : ((Flux<?>) reply).toIterable();
        });
  }

  private static Flux<Destination> destinationsOf(String group, Broker broker) {
    return Flux.just(destination(group, 1, broker), destination(group, 2, broker));
  }

  /**
   * JOIN then LEAVE, both carrying the given destination, its broker and a timestamp of 60
   * seconds; concatWith(Flux.never()) keeps the stream open afterwards, so callers must take a
   * fixed count or cancel rather than wait for completion.
   */
  private static Flux<Event> joinAndLeave(Destination destination) {
    return Flux.just(Event.Type.JOIN, Event.Type.LEAVE)
        .map(type -> Event.newBuilder().setType(type).setBroker(destination.getBroker())
            .setDestination(destination).setTimestamp(Timestamp.newBuilder().setSeconds(60))
            .build())
        .concatWith(Flux.never());
  }

  public Flux<Broker> brokers(Empty message, ByteBuf metadata) {
    return Flux.just(broker("10.0.0.1"), broker("10.0.0.2"));
  }

  public Flux<Group> groups(Broker message, ByteBuf metadata) {
    // Each group carries the broker from the request, so a test can check that the request reached
    // the server intact.
    return Flux.just("orders", "payments")
        .map(group -> Group.newBuilder().setGroup(group).setBroker(message).build());
  }

  public Flux<Group> groupsFilteredByTags(Tags message, ByteBuf metadata) {
    // The request's tags are echoed back on a single group named tagged.
    return Flux.just(Group.newBuilder().setGroup("tagged").addAllTags(message.getTagsList()).build());
  }

  public Flux<Destination> destinations(Broker message, ByteBuf metadata) {
    return destinationsOf("any", message);
  }

  public Flux<Destination> destinationsByBrokerAndGroup(Group message, ByteBuf metadata) {
    return destinationsOf(message.getGroup(), message.getBroker());
  }

  public Flux<Destination> destinationsByGroup(Group message, ByteBuf metadata) {
    return destinationsOf(message.getGroup(), broker("10.0.0.1"));
  }

  public Flux<Broker> brokersWithGroup(Group message, ByteBuf metadata) {
    return Flux.just(message.getBroker());
  }

  public Mono<Broker> brokerWithDestination(Destination message, ByteBuf metadata) {
    // An empty Mono, not an error, when the destination has no broker; the blocking path turns it
    // into null.
    return message.hasBroker() ? Mono.just(message.getBroker()) : Mono.empty();
  }

  public Flux<Event> streamGroupEvents(Group message, ByteBuf metadata) {
    return joinAndLeave(destination(message.getGroup(), 1, message.getBroker()));
  }

  public Flux<Event> streamDestinationEvents(Destination message, ByteBuf metadata) {
    return joinAndLeave(message);
  }

  public Flux<Event> streamBrokerEvents(Empty message, ByteBuf metadata) {
    return joinAndLeave(destination("brokerEvents", 1, broker("10.0.0.1")));
  }

  public Flux<Event> streamBrokerRollupEvents(Empty message, ByteBuf metadata) {
    return joinAndLeave(destination("brokerRollupEvents", 1, broker("10.0.0.1")));
  }

  public Flux<Event> streamDestinationRollupEvents(Empty message, ByteBuf metadata) {
    return joinAndLeave(destination("destinationRollupEvents", 1, broker("10.0.0.1")));
  }

  public Flux<Event> streamDestinationRollupEventsFilteredByTags(Tags message, ByteBuf metadata) {
    // Needs at least one tag, since getTags(0) throws on an empty list; a first tag valued a gives
    // the group "destinationRollupEvents a".
    String group = "destinationRollupEvents " + message.getTags(0).getValue();
    return joinAndLeave(destination(group, 1, broker("10.0.0.1")));
  }

  public Flux<Event> streamGroupRollupEventsFilteredByTags(Tags message, ByteBuf metadata) {
    String group = "groupRollupEvents " + message.getTags(0).getValue();
    return joinAndLeave(destination(group, 1, broker("10.0.0.1")));
  }

  public Flux<Event> streamDestinationEventsByDestinationName(Destination message, ByteBuf metadata) {
    // The echoed destination keeps its id and broker, and " by name" is appended to its group, so
    // orders becomes "orders by name".
    return joinAndLeave(message.toBuilder().setGroup(message.getGroup() + " by name").build());
  }
}
