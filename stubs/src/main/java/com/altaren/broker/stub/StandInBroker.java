// A stand-in for the broker, which this project does not hold: see stubs/ in the README.
package com.altaren.broker.stub;

import com.altaren.broker.info.BrokerInfoServiceServer;

import io.rsocket.RSocketFactory;
import io.rsocket.rpc.rsocket.RequestHandlingRSocket;
import io.rsocket.transport.netty.server.CloseableChannel;
import io.rsocket.transport.netty.server.TcpServerTransport;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Optional;

import reactor.core.publisher.Mono;

import zipkin2.proto3.Span;

/**
 * An RSocket TCP server on loopback that serves the broker info service from memory, through the
 * library's BrokerInfoServiceServer, and collects streamed spans.
 */
public final class StandInBroker implements AutoCloseable {
  private final InMemoryBrokerInfoService info = new InMemoryBrokerInfoService();
  private final SpanCollector collector = new SpanCollector();
  private final CloseableChannel server;

  /** Listens on 127.0.0.1 at the given port, or at any free one for 0. */
  public StandInBroker(int port) {
    BrokerInfoServiceServer infoServer =
        new BrokerInfoServiceServer(info, Optional.empty(), Optional.empty());
    server = RSocketFactory.receive()
        .acceptor((setup, sendingSocket) ->
            Mono.just(new RequestHandlingRSocket(infoServer, collector)))
        .transport(TcpServerTransport.create("127.0.0.1", port))
        .start()
        .block();
  }

  public InetSocketAddress address() {
    return server.address();
  }

  public InMemoryBrokerInfoService info() {
    return info;
  }

  public List<Span> spans() {
    return collector.spans;
  }

  @Override
  public void close() {
    server.dispose();
  }
}
