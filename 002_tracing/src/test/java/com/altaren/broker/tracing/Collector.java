package com.altaren.broker.tracing;

import io.netty.buffer.ByteBuf;
import io.rsocket.Payload;
import io.rsocket.rpc.AbstractRSocketService;
import io.rsocket.rpc.frames.Metadata;
import io.rsocket.util.ByteBufPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import zipkin2.proto3.Span;

/**
 * The tracing collector at the other end, which this project does not hold: it reads the service
 * and method from a channel's first frame, the span names from all of them, and answers one Ack.
 */
final class Collector extends AbstractRSocketService {
  /** One line a channel: "service/method [span names] later frames with metadata: n". */
  final List<String> channels = new CopyOnWriteArrayList<>();

  @Override
  public String getService() {
    return BrokerTracingService.SERVICE;
  }

  @Override
  public Class<?> getServiceClass() {
    return getClass();
  }

  @Override
  public Flux<Payload> requestChannel(Payload first, Flux<Payload> frames) {
    ByteBuf metadata = first.sliceMetadata();
    String call = Metadata.getService(metadata) + "/" + Metadata.getMethod(metadata);
    List<String> names = new ArrayList<>();
    int[] laterMetadata = {0};
    return frames
        .doOnNext(frame -> {
          try {
            names.add(Span.parseFrom(frame.getData()).getName());
            if (frame != first && frame.hasMetadata()) {
              laterMetadata[0]++;
            }
          } catch (Exception e) {
            throw new IllegalArgumentException(e);
          }
        })
        .then(Mono.fromCallable(() -> {
          channels.add(call + " " + names + " later frames with metadata: " + laterMetadata[0]);
          return ByteBufPayload.create(Ack.getDefaultInstance().toByteArray());
        }))
        .flux();
  }
}
