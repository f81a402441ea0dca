// A stand-in for the broker's tracing collector, which this project does not hold: see stubs/ in
// the README.
package com.altaren.broker.stub;

import com.altaren.broker.tracing.Ack;
import com.altaren.broker.tracing.BrokerTracingService;
import com.google.protobuf.InvalidProtocolBufferException;

import io.rsocket.Payload;
import io.rsocket.rpc.AbstractRSocketService;
import io.rsocket.rpc.frames.Metadata;
import io.rsocket.util.ByteBufPayload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import zipkin2.proto3.Span;

/** Answers StreamSpans: keeps each span of the stream, then answers one Ack. */
final class SpanCollector extends AbstractRSocketService {
  final List<Span> spans = new CopyOnWriteArrayList<>();

  @Override
  public String getService() {
    return BrokerTracingService.SERVICE;
  }

  @Override
  public Class<?> getServiceClass() {
    return BrokerTracingService.class;
  }

  @Override
  public Flux<Payload> requestChannel(Payload first, Flux<Payload> frames) {
    if (!BrokerTracingService.METHOD_STREAM_SPANS.equals(Metadata.getMethod(first.sliceMetadata()))) {
      return Flux.error(new UnsupportedOperationException());
    }
    return frames
        .doOnNext(frame -> {
          try {
            spans.add(Span.parseFrom(frame.getData()));
          } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
          } finally {
            frame.release();
          }
        })
        .then(Mono.fromCallable(() -> ByteBufPayload.create(Ack.getDefaultInstance().toByteArray())))
        .flux();
  }
}
