package com.altaren.broker.info;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.micrometer.core.instrument.MeterRegistry;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.rsocket.Payload;
import io.rsocket.RSocket;
import io.rsocket.rpc.annotations.internal.Generated;
import io.rsocket.rpc.annotations.internal.GeneratedMethod;
import io.rsocket.rpc.annotations.internal.ResourceType;
import io.rsocket.rpc.frames.Metadata;
import io.rsocket.rpc.metrics.Metrics;
import io.rsocket.util.ByteBufPayload;

import java.util.Optional;
import java.util.function.Function;

import org.reactivestreams.Publisher;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Generated(
    type = ResourceType.CLIENT,
    idlClass = BrokerInfoService.class)
public final class BrokerInfoServiceClient implements BrokerInfoService {
  private final RSocket rSocket;
  private final Function<? super Publisher<Broker>, ? extends Publisher<Broker>> brokers;
  private final Function<? super Publisher<Group>, ? extends Publisher<Group>> groups;
  private final Function<? super Publisher<Group>, ? extends Publisher<Group>> groupsFilteredByTags;
  private final Function<? super Publisher<Destination>, ? extends Publisher<Destination>> destinations;
  private final Function<? super Publisher<Destination>, ? extends Publisher<Destination>> destinationsByBrokerAndGroup;
  private final Function<? super Publisher<Destination>, ? extends Publisher<Destination>> destinationsByGroup;
  private final Function<? super Publisher<Broker>, ? extends Publisher<Broker>> brokersWithGroup;
  private final Function<? super Publisher<Broker>, ? extends Publisher<Broker>> brokerWithDestination;
  private final Function<? super Publisher<Event>, ? extends Publisher<Event>> streamGroupEvents;
  private final Function<? super Publisher<Event>, ? extends Publisher<Event>> streamDestinationEvents;
  private final Function<? super Publisher<Event>, ? extends Publisher<Event>> streamBrokerEvents;
  private final Function<? super Publisher<Event>, ? extends Publisher<Event>> streamBrokerRollupEvents;
  private final Function<? super Publisher<Event>, ? extends Publisher<Event>> streamDestinationRollupEvents;
  private final Function<? super Publisher<Event>, ? extends Publisher<Event>> streamDestinationRollupEventsFilteredByTags;
  private final Function<? super Publisher<Event>, ? extends Publisher<Event>> streamGroupRollupEventsFilteredByTags;
  private final Function<? super Publisher<Event>, ? extends Publisher<Event>> streamDestinationEventsByDestinationName;

  public BrokerInfoServiceClient(RSocket rSocket) {
    this(rSocket, Optional.empty());
  }

  public BrokerInfoServiceClient(RSocket rSocket, MeterRegistry registry) {
    this(rSocket, Optional.of(registry));
  }

  private BrokerInfoServiceClient(RSocket rSocket, Optional<MeterRegistry> registry) {
    this.rSocket = rSocket;
    this.brokers = timed(registry, METHOD_BROKERS);
    this.groups = timed(registry, METHOD_GROUPS);
    this.groupsFilteredByTags = timed(registry, METHOD_GROUPS_FILTERED_BY_TAGS);
    this.destinations = timed(registry, METHOD_DESTINATIONS);
    this.destinationsByBrokerAndGroup = timed(registry, METHOD_DESTINATIONS_BY_BROKER_AND_GROUP);
    this.destinationsByGroup = timed(registry, METHOD_DESTINATIONS_BY_GROUP);
    this.brokersWithGroup = timed(registry, METHOD_BROKERS_WITH_GROUP);
    this.brokerWithDestination = timed(registry, METHOD_BROKER_WITH_DESTINATION);
    this.streamGroupEvents = timed(registry, METHOD_STREAM_GROUP_EVENTS);
    this.streamDestinationEvents = timed(registry, METHOD_STREAM_DESTINATION_EVENTS);
    this.streamBrokerEvents = timed(registry, METHOD_STREAM_BROKER_EVENTS);
    this.streamBrokerRollupEvents = timed(registry, METHOD_STREAM_BROKER_ROLLUP_EVENTS);
    this.streamDestinationRollupEvents = timed(registry, METHOD_STREAM_DESTINATION_ROLLUP_EVENTS);
    this.streamDestinationRollupEventsFilteredByTags = timed(registry, METHOD_STREAM_DESTINATION_ROLLUP_EVENTS_FILTERED_BY_TAGS);
    this.streamGroupRollupEventsFilteredByTags = timed(registry, METHOD_STREAM_GROUP_ROLLUP_EVENTS_FILTERED_BY_TAGS);
    this.streamDestinationEventsByDestinationName = timed(registry, METHOD_STREAM_DESTINATION_EVENTS_BY_DESTINATION_NAME);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Broker.class)
  public Flux<Broker> brokers(Empty message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_BROKERS, metadata)))
        .map(deserializer(Broker.parser()))
        .transform(brokers);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Group.class)
  public Flux<Group> groups(Broker message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_GROUPS, metadata)))
        .map(deserializer(Group.parser()))
        .transform(groups);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Group.class)
  public Flux<Group> groupsFilteredByTags(Tags message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_GROUPS_FILTERED_BY_TAGS, metadata)))
        .map(deserializer(Group.parser()))
        .transform(groupsFilteredByTags);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Destination.class)
  public Flux<Destination> destinations(Broker message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_DESTINATIONS, metadata)))
        .map(deserializer(Destination.parser()))
        .transform(destinations);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Destination.class)
  public Flux<Destination> destinationsByBrokerAndGroup(Group message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_DESTINATIONS_BY_BROKER_AND_GROUP, metadata)))
        .map(deserializer(Destination.parser()))
        .transform(destinationsByBrokerAndGroup);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Destination.class)
  public Flux<Destination> destinationsByGroup(Group message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_DESTINATIONS_BY_GROUP, metadata)))
        .map(deserializer(Destination.parser()))
        .transform(destinationsByGroup);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Broker.class)
  public Flux<Broker> brokersWithGroup(Group message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_BROKERS_WITH_GROUP, metadata)))
        .map(deserializer(Broker.parser()))
        .transform(brokersWithGroup);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Broker.class)
  public Mono<Broker> brokerWithDestination(Destination message, ByteBuf metadata) {
    return Mono.defer(() -> rSocket.requestResponse(payload(message, METHOD_BROKER_WITH_DESTINATION, metadata)))
        .map(deserializer(Broker.parser()))
        .transform(brokerWithDestination);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public Flux<Event> streamGroupEvents(Group message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_STREAM_GROUP_EVENTS, metadata)))
        .map(deserializer(Event.parser()))
        .transform(streamGroupEvents);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public Flux<Event> streamDestinationEvents(Destination message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_STREAM_DESTINATION_EVENTS, metadata)))
        .map(deserializer(Event.parser()))
        .transform(streamDestinationEvents);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public Flux<Event> streamBrokerEvents(Empty message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_STREAM_BROKER_EVENTS, metadata)))
        .map(deserializer(Event.parser()))
        .transform(streamBrokerEvents);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public Flux<Event> streamBrokerRollupEvents(Empty message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_STREAM_BROKER_ROLLUP_EVENTS, metadata)))
        .map(deserializer(Event.parser()))
        .transform(streamBrokerRollupEvents);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public Flux<Event> streamDestinationRollupEvents(Empty message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_STREAM_DESTINATION_ROLLUP_EVENTS, metadata)))
        .map(deserializer(Event.parser()))
        .transform(streamDestinationRollupEvents);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public Flux<Event> streamDestinationRollupEventsFilteredByTags(Tags message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_STREAM_DESTINATION_ROLLUP_EVENTS_FILTERED_BY_TAGS, metadata)))
        .map(deserializer(Event.parser()))
        .transform(streamDestinationRollupEventsFilteredByTags);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public Flux<Event> streamGroupRollupEventsFilteredByTags(Tags message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_STREAM_GROUP_ROLLUP_EVENTS_FILTERED_BY_TAGS, metadata)))
        .map(deserializer(Event.parser()))
        .transform(streamGroupRollupEventsFilteredByTags);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Event.class)
  public Flux<Event> streamDestinationEventsByDestinationName(Destination message, ByteBuf metadata) {
    return Flux.defer(() -> rSocket.requestStream(payload(message, METHOD_STREAM_DESTINATION_EVENTS_BY_DESTINATION_NAME, metadata)))
        .map(deserializer(Event.parser()))
        .transform(streamDestinationEventsByDestinationName);
  }

  private static <T> Function<? super Publisher<T>, ? extends Publisher<T>> timed(
      Optional<MeterRegistry> registry, String method) {
    if (!registry.isPresent()) {
      return Function.identity();
    }
    return Metrics.timed(registry.get(), "rsocket.client", "service", SERVICE, "method", method);
  }

  private static Payload payload(MessageLite message, String method, ByteBuf metadata) {
    ByteBuf data = serialize(message);
    ByteBuf metadataBuf = Metadata.encode(ByteBufAllocator.DEFAULT, SERVICE, method, metadata);
    return ByteBufPayload.create(data, metadataBuf);
  }

  private static ByteBuf serialize(final MessageLite message) {
    int length = message.getSerializedSize();

    ByteBuf byteBuf = ByteBufAllocator.DEFAULT.buffer(length);
    try {
      message.writeTo(CodedOutputStream.newInstance(byteBuf.internalNioBuffer(0, length)));
      byteBuf.writerIndex(length);
      return byteBuf;
    } catch (Throwable t) {
      byteBuf.release();
      throw new RuntimeException(t);
    }
  }

  private static <T> Function<Payload, T> deserializer(Parser<T> parser) {
    return new Function<Payload, T>() {
      @Override
      public T apply(Payload payload) {
        try {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return parser.parseFrom(is);
        } catch (Throwable t) {
          throw new RuntimeException(t);
        } finally {
          payload.release();
        }
      }
    };
  }
}
