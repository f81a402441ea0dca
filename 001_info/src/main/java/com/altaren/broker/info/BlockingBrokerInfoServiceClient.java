package com.altaren.broker.info;

import com.google.protobuf.Empty;

import io.micrometer.core.instrument.MeterRegistry;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.rsocket.RSocket;
import io.rsocket.rpc.BlockingIterable;
import io.rsocket.rpc.annotations.internal.Generated;
import io.rsocket.rpc.annotations.internal.GeneratedMethod;
import io.rsocket.rpc.annotations.internal.ResourceType;

import reactor.core.publisher.Flux;
import reactor.util.concurrent.Queues;

@Generated(
    type = ResourceType.CLIENT,
    idlClass = BlockingBrokerInfoService.class)
public final class BlockingBrokerInfoServiceClient implements BlockingBrokerInfoService {
  private final BrokerInfoServiceClient delegate;

  public BlockingBrokerInfoServiceClient(RSocket rSocket) {
    this.delegate = new BrokerInfoServiceClient(rSocket);
  }

  public BlockingBrokerInfoServiceClient(RSocket rSocket, MeterRegistry registry) {
    this.delegate = new BrokerInfoServiceClient(rSocket, registry);
  }

  @GeneratedMethod(returnTypeClass = Broker.class)
  public BlockingIterable<Broker> brokers(Empty message) {
    return brokers(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Broker.class)
  public BlockingIterable<Broker> brokers(Empty message, ByteBuf metadata) {
    Flux<Broker> stream = delegate.brokers(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Group.class)
  public BlockingIterable<Group> groups(Broker message) {
    return groups(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Group.class)
  public BlockingIterable<Group> groups(Broker message, ByteBuf metadata) {
    Flux<Group> stream = delegate.groups(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Group.class)
  public BlockingIterable<Group> groupsFilteredByTags(Tags message) {
    return groupsFilteredByTags(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Group.class)
  public BlockingIterable<Group> groupsFilteredByTags(Tags message, ByteBuf metadata) {
    Flux<Group> stream = delegate.groupsFilteredByTags(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Destination.class)
  public BlockingIterable<Destination> destinations(Broker message) {
    return destinations(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Destination.class)
  public BlockingIterable<Destination> destinations(Broker message, ByteBuf metadata) {
    Flux<Destination> stream = delegate.destinations(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Destination.class)
  public BlockingIterable<Destination> destinationsByBrokerAndGroup(Group message) {
    return destinationsByBrokerAndGroup(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Destination.class)
  public BlockingIterable<Destination> destinationsByBrokerAndGroup(Group message, ByteBuf metadata) {
    Flux<Destination> stream = delegate.destinationsByBrokerAndGroup(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Destination.class)
  public BlockingIterable<Destination> destinationsByGroup(Group message) {
    return destinationsByGroup(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Destination.class)
  public BlockingIterable<Destination> destinationsByGroup(Group message, ByteBuf metadata) {
    Flux<Destination> stream = delegate.destinationsByGroup(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Broker.class)
  public BlockingIterable<Broker> brokersWithGroup(Group message) {
    return brokersWithGroup(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Broker.class)
  public BlockingIterable<Broker> brokersWithGroup(Group message, ByteBuf metadata) {
    Flux<Broker> stream = delegate.brokersWithGroup(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Broker.class)
  public Broker brokerWithDestination(Destination message) {
    return brokerWithDestination(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Broker.class)
  public Broker brokerWithDestination(Destination message, ByteBuf metadata) {
    return delegate.brokerWithDestination(message, metadata).block();
  }

  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamGroupEvents(Group message) {
    return streamGroupEvents(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamGroupEvents(Group message, ByteBuf metadata) {
    Flux<Event> stream = delegate.streamGroupEvents(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamDestinationEvents(Destination message) {
    return streamDestinationEvents(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamDestinationEvents(Destination message, ByteBuf metadata) {
    Flux<Event> stream = delegate.streamDestinationEvents(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamBrokerEvents(Empty message) {
    return streamBrokerEvents(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamBrokerEvents(Empty message, ByteBuf metadata) {
    Flux<Event> stream = delegate.streamBrokerEvents(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamBrokerRollupEvents(Empty message) {
    return streamBrokerRollupEvents(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamBrokerRollupEvents(Empty message, ByteBuf metadata) {
    Flux<Event> stream = delegate.streamBrokerRollupEvents(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamDestinationRollupEvents(Empty message) {
    return streamDestinationRollupEvents(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamDestinationRollupEvents(Empty message, ByteBuf metadata) {
    Flux<Event> stream = delegate.streamDestinationRollupEvents(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamDestinationRollupEventsFilteredByTags(Tags message) {
    return streamDestinationRollupEventsFilteredByTags(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamDestinationRollupEventsFilteredByTags(Tags message, ByteBuf metadata) {
    Flux<Event> stream = delegate.streamDestinationRollupEventsFilteredByTags(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamGroupRollupEventsFilteredByTags(Tags message) {
    return streamGroupRollupEventsFilteredByTags(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamGroupRollupEventsFilteredByTags(Tags message, ByteBuf metadata) {
    Flux<Event> stream = delegate.streamGroupRollupEventsFilteredByTags(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }

  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamDestinationEventsByDestinationName(Destination message) {
    return streamDestinationEventsByDestinationName(message, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public BlockingIterable<Event> streamDestinationEventsByDestinationName(Destination message, ByteBuf metadata) {
    Flux<Event> stream = delegate.streamDestinationEventsByDestinationName(message, metadata);
    return new BlockingIterable<>(stream, Queues.SMALL_BUFFER_SIZE, Queues.small());
  }
}
