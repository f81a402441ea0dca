package com.altaren.broker.tracing;

import io.micrometer.core.instrument.MeterRegistry;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.rsocket.RSocket;
import io.rsocket.rpc.annotations.internal.Generated;
import io.rsocket.rpc.annotations.internal.GeneratedMethod;
import io.rsocket.rpc.annotations.internal.ResourceType;

import reactor.core.publisher.Flux;

import zipkin2.proto3.Span;

@Generated(
    type = ResourceType.CLIENT,
    idlClass = BlockingBrokerTracingService.class)
public final class BlockingBrokerTracingServiceClient
    implements BlockingBrokerTracingService {
  private final BrokerTracingServiceClient delegate;

  public BlockingBrokerTracingServiceClient(RSocket rSocket) {
    this.delegate = new BrokerTracingServiceClient(rSocket);
  }

  public BlockingBrokerTracingServiceClient(RSocket rSocket, MeterRegistry registry) {
    this.delegate = new BrokerTracingServiceClient(rSocket, registry);
  }

  @GeneratedMethod(returnTypeClass = Ack.class)
  public Ack streamSpans(Iterable<Span> messages) {
    return streamSpans(messages, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Ack.class)
  public Ack streamSpans(Iterable<Span> messages, ByteBuf metadata) {
    return delegate.streamSpans(Flux.defer(() -> Flux.fromIterable(messages)), metadata).block();
  }
}
