package com.altaren.broker.example;

import com.altaren.broker.info.BlockingBrokerInfoServiceClient;
import com.altaren.broker.info.Broker;
import com.altaren.broker.info.BrokerInfoServiceClient;
import com.altaren.broker.info.Destination;
import com.altaren.broker.info.Event;
import com.altaren.broker.info.Group;
import com.altaren.broker.info.Id;
import com.altaren.broker.info.Tag;
import com.altaren.broker.stub.StandInBroker;
import com.altaren.broker.tracing.Ack;
import com.altaren.broker.tracing.BlockingBrokerTracingServiceClient;
import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.TextFormat;

import io.netty.buffer.Unpooled;
import io.rsocket.RSocket;
import io.rsocket.RSocketFactory;
import io.rsocket.transport.netty.client.TcpClientTransport;

import java.time.Instant;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import zipkin2.proto3.Span;

/**
 * Uses the library's clients against the stand-in broker: topology queries, a broker lookup, an
 * event stream and a stream of spans. The port is the setting broker.port, 0 for any free one.
 */
public final class Example {
  private Example() {}

  private static Broker broker(long id, int port) {
    return Broker.newBuilder()
        .setBrokerId(Id.newBuilder().setFirst(id)).setIpAddress("127.0.0.1").setPort(port).build();
  }

  /**
   * Zone depends on the id's parity, e.g. id 1 gives west and id 2 gives east.
   */
  private static Destination destination(String group, long id, Broker broker) {
    return Destination.newBuilder()
        .setGroup(group)
        .setDestination(Id.newBuilder().setFirst(id))
        .setBroker(broker)
        .addTags(Tag.newBuilder().setKey("zone").setValue(id % 2 == 0 ? "east" : "west"))
        .build();
  }

  private static String show(MessageOrBuilder message) {
    // A null message prints as the word null instead of reaching TextFormat.
    return message == null ? "null" : TextFormat.shortDebugString(message);
  }

  private static String show(Event event) {
    Destination destination = event.getDestination();
    // The protobuf Timestamp is rebuilt as an Instant from its seconds and nanos, so it prints in
    // ISO-8601 form.
    return event.getType() + " " + destination.getGroup() + "/" + destination.getDestination().getFirst()
        + " on broker " + event.getBroker().getBrokerId().getFirst() + " at "
        + Instant.ofEpochSecond(event.getTimestamp().getSeconds(), event.getTimestamp().getNanos());
  }

  public static void main(String[] args) {
    Broker first = broker(1, 8001);
    Broker second = broker(2, 8002);
    // The try-with-resources closes the server when main ends, after the client socket has been
    // disposed inside the block.
    try (StandInBroker standIn = new StandInBroker(Integer.getInteger("broker.port", 0))) {
      standIn.info().join(destination("orders", 1, first));
      standIn.info().join(destination("orders", 2, second));
      standIn.info().join(destination("payments", 3, first));
      RSocket rSocket = RSocketFactory.connect()
          .transport(TcpClientTransport.create(standIn.address()))
          .start()
          .block();
      BrokerInfoServiceClient client = new BrokerInfoServiceClient(rSocket);
      BlockingBrokerInfoServiceClient blocking = new BlockingBrokerInfoServiceClient(rSocket);

      System.out.println("brokers:");
      // blockLast keeps main waiting until the broker stream completes, printing each broker as it
      // arrives.
      client.brokers(Empty.getDefaultInstance(), Unpooled.EMPTY_BUFFER)
          .doOnNext(broker -> System.out.println("  " + show(broker)))
          .blockLast();

      System.out.println("destinations of group orders:");
      for (Destination destination
          : blocking.destinationsByGroup(Group.newBuilder().setGroup("orders").build())) {
        System.out.println("  " + show(destination));
      }

      Destination orders2 = Destination.newBuilder()
          .setGroup("orders").setDestination(Id.newBuilder().setFirst(2)).build();
      Destination orders9 = orders2.toBuilder().setDestination(Id.newBuilder().setFirst(9)).build();
      // orders/2 was joined on the second broker, while nothing was joined as orders/9, so the two
      // lookups differ.
      System.out.println("broker of orders/2: " + show(blocking.brokerWithDestination(orders2)));
      System.out.println("broker of orders/9: " + show(blocking.brokerWithDestination(orders9)));

      // A rollup stream first sends a JOIN for each destination already there.
      System.out.println("events while audit/4 joins and leaves:");
      Iterator<Event> events =
          blocking.streamDestinationRollupEvents(Empty.getDefaultInstance()).iterator();
      // Exactly three reads, one per destination joined above; next() blocks until each event
      // arrives, so a fourth would wait for a later join.
      for (int i = 0; i < 3; i++) {
        System.out.println("  " + show(events.next()));
      }
      Destination audit = destination("audit", 4, second);
      standIn.info().join(audit);
      standIn.info().leave(audit);
      // The join and leave of audit/4 produce the two further events read here.
      for (int i = 0; i < 2; i++) {
        System.out.println("  " + show(events.next()));
      }

      List<Span> spans = Arrays.asList(
          Span.newBuilder().setTraceId(ByteString.copyFromUtf8("trace-1")).setName("get").build(),
          Span.newBuilder().setTraceId(ByteString.copyFromUtf8("trace-1")).setName("put").build(),
          Span.newBuilder().setTraceId(ByteString.copyFromUtf8("trace-2")).setName("delete").build());
      Ack ack = new BlockingBrokerTracingServiceClient(rSocket).streamSpans(spans);
      System.out.println("spans streamed: " + spans.size() + ", ack: Ack {" + show(ack) + "}"
          + ", spans the stand-in kept: " + standIn.spans().size());

      // Disposed inside the try so the connection closes before the server does.
      rSocket.dispose();
    }
  }
}
