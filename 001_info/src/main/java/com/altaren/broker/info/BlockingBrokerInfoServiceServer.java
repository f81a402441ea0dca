package com.altaren.broker.info;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.micrometer.core.instrument.MeterRegistry;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.Unpooled;
import io.rsocket.Payload;
import io.rsocket.rpc.AbstractRSocketService;
import io.rsocket.rpc.annotations.internal.Generated;
import io.rsocket.rpc.annotations.internal.ResourceType;
import io.rsocket.rpc.frames.Metadata;
import io.rsocket.rpc.metrics.Metrics;
import io.rsocket.util.ByteBufPayload;

import java.io.IOException;
import java.util.Optional;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;

import org.reactivestreams.Publisher;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.core.scheduler.Scheduler;
import reactor.core.scheduler.Schedulers;

@Generated(
  type = ResourceType.SERVICE,
  idlClass = BlockingBrokerInfoService.class
)
@Named(value = "BlockingBrokerInfoServiceServer")
public final class BlockingBrokerInfoServiceServer extends AbstractRSocketService {
  private final BlockingBrokerInfoService service;

  private final Scheduler scheduler;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> brokers;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> groups;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      groupsFilteredByTags;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> destinations;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      destinationsByBrokerAndGroup;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      destinationsByGroup;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> brokersWithGroup;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      brokerWithDestination;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      streamGroupEvents;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      streamDestinationEvents;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      streamBrokerEvents;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      streamBrokerRollupEvents;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      streamDestinationRollupEvents;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      streamDestinationRollupEventsFilteredByTags;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      streamGroupRollupEventsFilteredByTags;
  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>>
      streamDestinationEventsByDestinationName;

  @Inject
  public BlockingBrokerInfoServiceServer(
      BlockingBrokerInfoService service,
      Optional<Scheduler> scheduler,
      Optional<MeterRegistry> registry) {
    this.scheduler = scheduler.orElse(Schedulers.elastic());
    this.service = service;
    if (!registry.isPresent()) {
      this.brokers = Function.identity();
      this.groups = Function.identity();
      this.groupsFilteredByTags = Function.identity();
      this.destinations = Function.identity();
      this.destinationsByBrokerAndGroup = Function.identity();
      this.destinationsByGroup = Function.identity();
      this.brokersWithGroup = Function.identity();
      this.brokerWithDestination = Function.identity();
      this.streamGroupEvents = Function.identity();
      this.streamDestinationEvents = Function.identity();
      this.streamBrokerEvents = Function.identity();
      this.streamBrokerRollupEvents = Function.identity();
      this.streamDestinationRollupEvents = Function.identity();
      this.streamDestinationRollupEventsFilteredByTags = Function.identity();
      this.streamGroupRollupEventsFilteredByTags = Function.identity();
      this.streamDestinationEventsByDestinationName = Function.identity();
    } else {
      this.brokers =
          Metrics.timed(registry.get(), "rsocket.server", "service", getService(), "method", "Brokers");
      this.groups =
          Metrics.timed(registry.get(), "rsocket.server", "service", getService(), "method", "Groups");
      this.groupsFilteredByTags =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "GroupsFilteredByTags");
      this.destinations =
          Metrics.timed(registry.get(), "rsocket.server", "service", getService(), "method", "Destinations");
      this.destinationsByBrokerAndGroup =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "DestinationsByBrokerAndGroup");
      this.destinationsByGroup =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "DestinationsByGroup");
      this.brokersWithGroup =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "BrokersWithGroup");
      this.brokerWithDestination =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "BrokerWithDestination");
      this.streamGroupEvents =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "streamGroupEvents");
      this.streamDestinationEvents =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "streamDestinationEvents");
      this.streamBrokerEvents =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "streamBrokerEvents");
      this.streamBrokerRollupEvents =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "streamBrokerRollupEvents");
      this.streamDestinationRollupEvents =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "streamDestinationRollupEvents");
      this.streamDestinationRollupEventsFilteredByTags =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "streamDestinationRollupEventsFilteredByTags");
      this.streamGroupRollupEventsFilteredByTags =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "streamGroupRollupEventsFilteredByTags");
      this.streamDestinationEventsByDestinationName =
          Metrics.timed(
              registry.get(),
              "rsocket.server",
              "service",
              getService(),
              "method",
              "streamDestinationEventsByDestinationName");
    }
  }

  public String getService() {
    return "com.altaren.broker.info.BrokerInfoService";
  }

  @Override
  public Class<?> getServiceClass() {
    return service.getClass();
  }

  @Override
  public Mono<Void> fireAndForget(Payload payload) {
    return Mono.error(new UnsupportedOperationException("Fire and forget not implemented."));
  }

  @Override
  public Mono<Payload> requestResponse(Payload payload) {
    try {
      ByteBuf metadata = Unpooled.copiedBuffer(payload.sliceMetadata());
      switch (Metadata.getMethod(metadata)) {
        case "BrokerWithDestination":
          return brokerWithDestination(payload, metadata);
        default:
          return Mono.error(new UnsupportedOperationException());
      }
    } catch (Throwable t) {
      return Mono.error(t);
    } finally {
      payload.release();
    }
  }

  @Override
  public Flux<Payload> requestStream(Payload payload) {
    try {
      ByteBuf metadata = Unpooled.copiedBuffer(payload.sliceMetadata());
      switch (Metadata.getMethod(metadata)) {
        case "Brokers":
          return brokers(payload, metadata);
        case "Groups":
          return groups(payload, metadata);
        case "GroupsFilteredByTags":
          return groupsFilteredByTags(payload, metadata);
        case "Destinations":
          return destinations(payload, metadata);
        case "DestinationsByBrokerAndGroup":
          return destinationsByBrokerAndGroup(payload, metadata);
        case "DestinationsByGroup":
          return destinationsByGroup(payload, metadata);
        case "BrokersWithGroup":
          return brokersWithGroup(payload, metadata);
        case "streamGroupEvents":
          return streamGroupEvents(payload, metadata);
        case "streamDestinationEvents":
          return streamDestinationEvents(payload, metadata);
        case "streamBrokerEvents":
          return streamBrokerEvents(payload, metadata);
        case "streamBrokerRollupEvents":
          return streamBrokerRollupEvents(payload, metadata);
        case "streamDestinationRollupEvents":
          return streamDestinationRollupEvents(payload, metadata);
        case "streamDestinationRollupEventsFilteredByTags":
          return streamDestinationRollupEventsFilteredByTags(payload, metadata);
        case "streamGroupRollupEventsFilteredByTags":
          return streamGroupRollupEventsFilteredByTags(payload, metadata);
        case "streamDestinationEventsByDestinationName":
          return streamDestinationEventsByDestinationName(payload, metadata);
        default:
          return Flux.error(new UnsupportedOperationException());
      }
    } catch (Throwable t) {
      return Flux.error(t);
    } finally {
      payload.release();
    }
  }

  @Override
  public Flux<Payload> requestChannel(Payload payload, Flux<Payload> publisher) {
    return Flux.error(new UnsupportedOperationException("Request-Channel not implemented."));
  }

  @Override
  public Flux<Payload> requestChannel(Publisher<Payload> payloads) {
    return Flux.error(new UnsupportedOperationException("Request-Channel not implemented."));
  }

  // The request is parsed right away; the caller releases the payload afterwards, and the
  // metadata handed on is a copy that outlives it.
  private Mono<Payload> brokerWithDestination(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Destination request = Destination.parseFrom(is);
    return Mono.fromSupplier(
            () -> service.brokerWithDestination(request, metadata))
        .map(serializer)
        .transform(brokerWithDestination)
        .subscribeOn(scheduler);
  }

  private Flux<Payload> brokers(Payload payload, ByteBuf metadata) throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Empty request = Empty.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.brokers(request, metadata))
                    .map(serializer)
                    .transform(brokers))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> groups(Payload payload, ByteBuf metadata) throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Broker request = Broker.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.groups(request, metadata))
                    .map(serializer)
                    .transform(groups))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> groupsFilteredByTags(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Tags request = Tags.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.groupsFilteredByTags(request, metadata))
                    .map(serializer)
                    .transform(groupsFilteredByTags))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> destinations(Payload payload, ByteBuf metadata) throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Broker request = Broker.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.destinations(request, metadata))
                    .map(serializer)
                    .transform(destinations))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> destinationsByBrokerAndGroup(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Group request = Group.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.destinationsByBrokerAndGroup(request, metadata))
                    .map(serializer)
                    .transform(destinationsByBrokerAndGroup))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> destinationsByGroup(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Group request = Group.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.destinationsByGroup(request, metadata))
                    .map(serializer)
                    .transform(destinationsByGroup))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> brokersWithGroup(Payload payload, ByteBuf metadata) throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Group request = Group.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.brokersWithGroup(request, metadata))
                    .map(serializer)
                    .transform(brokersWithGroup))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> streamGroupEvents(Payload payload, ByteBuf metadata) throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Group request = Group.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.streamGroupEvents(request, metadata))
                    .map(serializer)
                    .transform(streamGroupEvents))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> streamDestinationEvents(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Destination request = Destination.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.streamDestinationEvents(request, metadata))
                    .map(serializer)
                    .transform(streamDestinationEvents))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> streamBrokerEvents(Payload payload, ByteBuf metadata) throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Empty request = Empty.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.streamBrokerEvents(request, metadata))
                    .map(serializer)
                    .transform(streamBrokerEvents))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> streamBrokerRollupEvents(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Empty request = Empty.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(service.streamBrokerRollupEvents(request, metadata))
                    .map(serializer)
                    .transform(streamBrokerRollupEvents))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> streamDestinationRollupEvents(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Empty request = Empty.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(
                        service.streamDestinationRollupEvents(request, metadata))
                    .map(serializer)
                    .transform(streamDestinationRollupEvents))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> streamDestinationRollupEventsFilteredByTags(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Tags request = Tags.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(
                        service.streamDestinationRollupEventsFilteredByTags(
                            request, metadata))
                    .map(serializer)
                    .transform(streamDestinationRollupEventsFilteredByTags))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> streamGroupRollupEventsFilteredByTags(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Tags request = Tags.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(
                        service.streamGroupRollupEventsFilteredByTags(
                            request, metadata))
                    .map(serializer)
                    .transform(streamGroupRollupEventsFilteredByTags))
        .subscribeOn(scheduler);
  }

  private Flux<Payload> streamDestinationEventsByDestinationName(Payload payload, ByteBuf metadata)
      throws IOException {
    CodedInputStream is = CodedInputStream.newInstance(payload.getData());
    Destination request = Destination.parseFrom(is);
    return Flux.defer(
            () ->
                Flux.fromIterable(
                        service.streamDestinationEventsByDestinationName(
                            request, metadata))
                    .map(serializer)
                    .transform(streamDestinationEventsByDestinationName))
        .subscribeOn(scheduler);
  }

  private static final Function<MessageLite, Payload> serializer =
      new Function<MessageLite, Payload>() {
        @Override
        public Payload apply(MessageLite message) {
          int length = message.getSerializedSize();
          ByteBuf byteBuf = ByteBufAllocator.DEFAULT.buffer(length);
          try {
            message.writeTo(CodedOutputStream.newInstance(byteBuf.internalNioBuffer(0, length)));
            byteBuf.writerIndex(length);
            return ByteBufPayload.create(byteBuf);
          } catch (Throwable t) {
            byteBuf.release();
            throw new RuntimeException(t);
          }
        }
      };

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
