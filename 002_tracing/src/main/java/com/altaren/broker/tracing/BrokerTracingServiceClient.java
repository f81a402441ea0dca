package com.altaren.broker.tracing;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.micrometer.core.instrument.MeterRegistry;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.Unpooled;
import io.opentracing.Tracer;
import io.rsocket.Payload;
import io.rsocket.RSocket;
import io.rsocket.rpc.annotations.internal.Generated;
import io.rsocket.rpc.annotations.internal.GeneratedMethod;
import io.rsocket.rpc.annotations.internal.ResourceType;
import io.rsocket.rpc.frames.Metadata;
import io.rsocket.rpc.metrics.Metrics;
import io.rsocket.rpc.tracing.Tag;
import io.rsocket.rpc.tracing.Tracing;
import io.rsocket.util.ByteBufPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.reactivestreams.Publisher;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

import zipkin2.proto3.Span;

@Generated(
    type = ResourceType.CLIENT,
    idlClass = BrokerTracingService.class)
public final class BrokerTracingServiceClient implements BrokerTracingService {
  private final RSocket rSocket;
  private final Function<? super Publisher<Ack>, ? extends Publisher<Ack>>
      streamSpans;
  private final Function<
      Map<String, String>,
      Function<? super Publisher<Ack>, ? extends Publisher<Ack>>>
      streamSpansTrace;

  public BrokerTracingServiceClient(RSocket rSocket) {
    this.rSocket = rSocket;
    this.streamSpans = Function.identity();
    this.streamSpansTrace = Tracing.trace();
  }

  public BrokerTracingServiceClient(RSocket rSocket, MeterRegistry registry) {
    this.rSocket = rSocket;
    this.streamSpans =
        Metrics.timed(
            registry,
            "rsocket.client",
            "service", SERVICE,
            "method", METHOD_STREAM_SPANS);
    this.streamSpansTrace = Tracing.trace();
  }

  public BrokerTracingServiceClient(RSocket rSocket, Tracer tracer) {
    this.rSocket = rSocket;
    this.streamSpans = Function.identity();
    this.streamSpansTrace =
        Tracing.trace(
            tracer,
            METHOD_STREAM_SPANS,
            Tag.of("rsocket.service", SERVICE),
            Tag.of("rsocket.rpc.role", "client"),
            Tag.of("rsocket.rpc.version", ""));
  }

  public BrokerTracingServiceClient(RSocket rSocket, MeterRegistry registry, Tracer tracer) {
    this.rSocket = rSocket;
    this.streamSpans =
        Metrics.timed(
            registry,
            "rsocket.client",
            "service", SERVICE,
            "method", METHOD_STREAM_SPANS);
    this.streamSpansTrace =
        Tracing.trace(
            tracer,
            METHOD_STREAM_SPANS,
            Tag.of("rsocket.service", SERVICE),
            Tag.of("rsocket.rpc.role", "client"),
            Tag.of("rsocket.rpc.version", ""));
  }

  @GeneratedMethod(returnTypeClass = Ack.class)
  public Mono<Ack> streamSpans(Publisher<Span> messages) {
    return streamSpans(messages, Unpooled.EMPTY_BUFFER);
  }

  @Override
  @GeneratedMethod(returnTypeClass = Ack.class)
  public Mono<Ack> streamSpans(Publisher<Span> messages, ByteBuf metadata) {
    final Map<String, String> map = new HashMap<>();
    return rSocket
        .requestChannel(
            Flux.from(messages)
                .map(
                    new Function<MessageLite, Payload>() {
                      private final java.util.concurrent.atomic.AtomicBoolean first =
                          new java.util.concurrent.atomic.AtomicBoolean(false);

                      @Override
                      public Payload apply(MessageLite message) {
                        ByteBuf data = serialize(message);

                        if (first.compareAndSet(false, true)) {
                          ByteBuf metadataBuf =
                              Metadata.encode(
                                  ByteBufAllocator.DEFAULT,
                                  SERVICE,
                                  METHOD_STREAM_SPANS,
                                  metadata);

                          return ByteBufPayload.create(data, metadataBuf);
                        } else {
                          return ByteBufPayload.create(data);
                        }
                      }
                    }))
        .map(deserializer(Ack.parser()))
        .single()
        .transform(streamSpans)
        .transform(streamSpansTrace.apply(map));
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
