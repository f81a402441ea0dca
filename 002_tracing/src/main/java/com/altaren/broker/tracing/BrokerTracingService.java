/*
 * Reactive contract: streamSpans takes a publisher of spans and request metadata, and returns a
 * Mono that yields one Ack; the constants name the route.
 */
package com.altaren.broker.tracing;

import io.netty.buffer.ByteBuf;

import org.reactivestreams.Publisher;

import reactor.core.publisher.Mono;

import zipkin2.proto3.Span;

public interface BrokerTracingService {

  String SERVICE = "com.altaren.broker.tracing.BrokerTracingService";

  String METHOD_STREAM_SPANS = "StreamSpans";

  Mono<Ack> streamSpans(Publisher<Span> messages, ByteBuf metadata);
}
