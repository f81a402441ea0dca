package com.altaren.broker.info;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.micrometer.core.instrument.MeterRegistry;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.rsocket.Payload;
import io.rsocket.rpc.AbstractRSocketService;
import io.rsocket.rpc.annotations.internal.Generated;
import io.rsocket.rpc.annotations.internal.ResourceType;
import io.rsocket.rpc.frames.Metadata;
import io.rsocket.rpc.metrics.Metrics;
import io.rsocket.rpc.tracing.Tag;
import io.rsocket.rpc.tracing.Tracing;
import io.rsocket.util.ByteBufPayload;

import java.util.Optional;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;

import org.reactivestreams.Publisher;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Generated(
    type = ResourceType.SERVICE,
    idlClass = BrokerInfoService.class
)
@Named(
    value = "BrokerInfoServiceServer"
)
public final class BrokerInfoServiceServer extends AbstractRSocketService {
  private final BrokerInfoService service;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> brokers;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> groups;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> groupsFilteredByTags;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> destinations;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> destinationsByBrokerAndGroup;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> destinationsByGroup;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> brokersWithGroup;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> brokerWithDestination;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> streamGroupEvents;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> streamDestinationEvents;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> streamBrokerEvents;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> streamBrokerRollupEvents;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> streamDestinationRollupEvents;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> streamDestinationRollupEventsFilteredByTags;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> streamGroupRollupEventsFilteredByTags;

  private final Function<? super Publisher<Payload>, ? extends Publisher<Payload>> streamDestinationEventsByDestinationName;

  private final Tracer tracer;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> brokersTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> groupsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> groupsFilteredByTagsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> destinationsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> destinationsByBrokerAndGroupTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> destinationsByGroupTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> brokersWithGroupTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> brokerWithDestinationTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> streamGroupEventsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> streamDestinationEventsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> streamBrokerEventsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> streamBrokerRollupEventsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> streamDestinationRollupEventsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> streamDestinationRollupEventsFilteredByTagsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> streamGroupRollupEventsFilteredByTagsTrace;

  private final Function<SpanContext, Function<? super Publisher<Payload>, ? extends Publisher<Payload>>> streamDestinationEventsByDestinationNameTrace;

  @Inject
  public BrokerInfoServiceServer(BrokerInfoService service,
      Optional<MeterRegistry> registry,
      Optional<Tracer> tracer) {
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
    this.brokers = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "Brokers");
    this.groups = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "Groups");
    this.groupsFilteredByTags = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "GroupsFilteredByTags");
    this.destinations = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "Destinations");
    this.destinationsByBrokerAndGroup = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "DestinationsByBrokerAndGroup");
    this.destinationsByGroup = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "DestinationsByGroup");
    this.brokersWithGroup = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "BrokersWithGroup");
    this.brokerWithDestination = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "BrokerWithDestination");
    this.streamGroupEvents = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "streamGroupEvents");
    this.streamDestinationEvents = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "streamDestinationEvents");
    this.streamBrokerEvents = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "streamBrokerEvents");
    this.streamBrokerRollupEvents = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "streamBrokerRollupEvents");
    this.streamDestinationRollupEvents = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "streamDestinationRollupEvents");
    this.streamDestinationRollupEventsFilteredByTags = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "streamDestinationRollupEventsFilteredByTags");
    this.streamGroupRollupEventsFilteredByTags = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "streamGroupRollupEventsFilteredByTags");
    this.streamDestinationEventsByDestinationName = Metrics.timed(registry.get(), "rsocket.server", "service", "com.altaren.broker.info.BrokerInfoService", "method", "streamDestinationEventsByDestinationName");
    }

    if (!tracer.isPresent()) {
    this.tracer = null;
    this.brokersTrace = ignored -> Function.identity();
    this.groupsTrace = ignored -> Function.identity();
    this.groupsFilteredByTagsTrace = ignored -> Function.identity();
    this.destinationsTrace = ignored -> Function.identity();
    this.destinationsByBrokerAndGroupTrace = ignored -> Function.identity();
    this.destinationsByGroupTrace = ignored -> Function.identity();
    this.brokersWithGroupTrace = ignored -> Function.identity();
    this.brokerWithDestinationTrace = ignored -> Function.identity();
    this.streamGroupEventsTrace = ignored -> Function.identity();
    this.streamDestinationEventsTrace = ignored -> Function.identity();
    this.streamBrokerEventsTrace = ignored -> Function.identity();
    this.streamBrokerRollupEventsTrace = ignored -> Function.identity();
    this.streamDestinationRollupEventsTrace = ignored -> Function.identity();
    this.streamDestinationRollupEventsFilteredByTagsTrace = ignored -> Function.identity();
    this.streamGroupRollupEventsFilteredByTagsTrace = ignored -> Function.identity();
    this.streamDestinationEventsByDestinationNameTrace = ignored -> Function.identity();
    } else {
    this.tracer = tracer.get();
    this.brokersTrace = Tracing.traceAsChild(this.tracer, "Brokers", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.groupsTrace = Tracing.traceAsChild(this.tracer, "Groups", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.groupsFilteredByTagsTrace = Tracing.traceAsChild(this.tracer, "GroupsFilteredByTags", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.destinationsTrace = Tracing.traceAsChild(this.tracer, "Destinations", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.destinationsByBrokerAndGroupTrace = Tracing.traceAsChild(this.tracer, "DestinationsByBrokerAndGroup", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.destinationsByGroupTrace = Tracing.traceAsChild(this.tracer, "DestinationsByGroup", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.brokersWithGroupTrace = Tracing.traceAsChild(this.tracer, "BrokersWithGroup", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.brokerWithDestinationTrace = Tracing.traceAsChild(this.tracer, "BrokerWithDestination", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.streamGroupEventsTrace = Tracing.traceAsChild(this.tracer, "streamGroupEvents", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.streamDestinationEventsTrace = Tracing.traceAsChild(this.tracer, "streamDestinationEvents", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.streamBrokerEventsTrace = Tracing.traceAsChild(this.tracer, "streamBrokerEvents", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.streamBrokerRollupEventsTrace = Tracing.traceAsChild(this.tracer, "streamBrokerRollupEvents", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.streamDestinationRollupEventsTrace = Tracing.traceAsChild(this.tracer, "streamDestinationRollupEvents", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.streamDestinationRollupEventsFilteredByTagsTrace = Tracing.traceAsChild(this.tracer, "streamDestinationRollupEventsFilteredByTags", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.streamGroupRollupEventsFilteredByTagsTrace = Tracing.traceAsChild(this.tracer, "streamGroupRollupEventsFilteredByTags", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    this.streamDestinationEventsByDestinationNameTrace = Tracing.traceAsChild(this.tracer, "streamDestinationEventsByDestinationName", Tag.of("rsocket.service", "com.altaren.broker.info.BrokerInfoService"), Tag.of("rsocket.rpc.role", "server"), Tag.of("rsocket.rpc.version", ""));
    }
  }

  @Override
  public String getService() {
    return "com.altaren.broker.info.BrokerInfoService";
  }

  @Override
  public Class<?> getServiceClass() {
    return service.getClass();
  }

  @Override
  public Mono<Payload> requestResponse(Payload payload) {
    try {
      ByteBuf metadata = payload.sliceMetadata();
      SpanContext spanContext = Tracing.deserializeTracingMetadata(tracer, metadata);
      switch (Metadata.getMethod(metadata)) {
        case "BrokerWithDestination": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.brokerWithDestination(Destination.parseFrom(is), metadata).map(serializer).transform(this.brokerWithDestination).transform(this.brokerWithDestinationTrace.apply(spanContext));
        }
        default: {
          return Mono.error(new UnsupportedOperationException());
        }
      }
    } catch(Throwable t) {
      return Mono.error(t);
    } finally {
      payload.release();
    }
  }

  @Override
  public Flux<Payload> requestStream(Payload payload) {
    try {
      ByteBuf metadata = payload.sliceMetadata();
      SpanContext spanContext = Tracing.deserializeTracingMetadata(tracer, metadata);
      switch (Metadata.getMethod(metadata)) {
        case "Brokers": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.brokers(Empty.parseFrom(is), metadata).map(serializer).transform(this.brokers).transform(this.brokersTrace.apply(spanContext));
        }
        case "Groups": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.groups(Broker.parseFrom(is), metadata).map(serializer).transform(this.groups).transform(this.groupsTrace.apply(spanContext));
        }
        case "GroupsFilteredByTags": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.groupsFilteredByTags(Tags.parseFrom(is), metadata).map(serializer).transform(this.groupsFilteredByTags).transform(this.groupsFilteredByTagsTrace.apply(spanContext));
        }
        case "Destinations": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.destinations(Broker.parseFrom(is), metadata).map(serializer).transform(this.destinations).transform(this.destinationsTrace.apply(spanContext));
        }
        case "DestinationsByBrokerAndGroup": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.destinationsByBrokerAndGroup(Group.parseFrom(is), metadata).map(serializer).transform(this.destinationsByBrokerAndGroup).transform(this.destinationsByBrokerAndGroupTrace.apply(spanContext));
        }
        case "DestinationsByGroup": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.destinationsByGroup(Group.parseFrom(is), metadata).map(serializer).transform(this.destinationsByGroup).transform(this.destinationsByGroupTrace.apply(spanContext));
        }
        case "BrokersWithGroup": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.brokersWithGroup(Group.parseFrom(is), metadata).map(serializer).transform(this.brokersWithGroup).transform(this.brokersWithGroupTrace.apply(spanContext));
        }
        case "streamGroupEvents": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.streamGroupEvents(Group.parseFrom(is), metadata).map(serializer).transform(this.streamGroupEvents).transform(this.streamGroupEventsTrace.apply(spanContext));
        }
        case "streamDestinationEvents": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.streamDestinationEvents(Destination.parseFrom(is), metadata).map(serializer).transform(this.streamDestinationEvents).transform(this.streamDestinationEventsTrace.apply(spanContext));
        }
        case "streamBrokerEvents": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.streamBrokerEvents(Empty.parseFrom(is), metadata).map(serializer).transform(this.streamBrokerEvents).transform(this.streamBrokerEventsTrace.apply(spanContext));
        }
        case "streamBrokerRollupEvents": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.streamBrokerRollupEvents(Empty.parseFrom(is), metadata).map(serializer).transform(this.streamBrokerRollupEvents).transform(this.streamBrokerRollupEventsTrace.apply(spanContext));
        }
        case "streamDestinationRollupEvents": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.streamDestinationRollupEvents(Empty.parseFrom(is), metadata).map(serializer).transform(this.streamDestinationRollupEvents).transform(this.streamDestinationRollupEventsTrace.apply(spanContext));
        }
        case "streamDestinationRollupEventsFilteredByTags": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.streamDestinationRollupEventsFilteredByTags(Tags.parseFrom(is), metadata).map(serializer).transform(this.streamDestinationRollupEventsFilteredByTags).transform(this.streamDestinationRollupEventsFilteredByTagsTrace.apply(spanContext));
        }
        case "streamGroupRollupEventsFilteredByTags": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.streamGroupRollupEventsFilteredByTags(Tags.parseFrom(is), metadata).map(serializer).transform(this.streamGroupRollupEventsFilteredByTags).transform(this.streamGroupRollupEventsFilteredByTagsTrace.apply(spanContext));
        }
        case "streamDestinationEventsByDestinationName": {
          CodedInputStream is = CodedInputStream.newInstance(payload.getData());
          return this.service.streamDestinationEventsByDestinationName(Destination.parseFrom(is), metadata).map(serializer).transform(this.streamDestinationEventsByDestinationName).transform(this.streamDestinationEventsByDestinationNameTrace.apply(spanContext));
        }
        default: {
          return Flux.error(new UnsupportedOperationException());
        }
      }
    } catch(Throwable t) {
      return Flux.error(t);
    } finally {
      payload.release();
    }
  }

  @Override
  public Mono<Void> fireAndForget(Payload payload) {
    return Mono.error(new UnsupportedOperationException("Fire and forget not implemented."));
  }

  @Override
  public Flux<Payload> requestChannel(Payload payload, Flux<Payload> publisher) {
    return Flux.error(new UnsupportedOperationException("Request-Channel not implemented."));
  }

  @Override
  public Flux<Payload> requestChannel(Publisher<Payload> payloads) {
    return Flux.error(new UnsupportedOperationException("Request-Channel not implemented."));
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
