/*
 * Synchronous contract: streamSpans sends spans plus metadata and returns one Ack.
 */
package com.altaren.broker.tracing;

import io.netty.buffer.ByteBuf;

public interface BlockingBrokerTracingService {

  String SERVICE_ID = "com.altaren.broker.tracing.BrokerTracingService";

  String METHOD_STREAM_SPANS = "StreamSpans";

  Ack streamSpans(Iterable<zipkin2.proto3.Span> messages, ByteBuf metadata);
}
