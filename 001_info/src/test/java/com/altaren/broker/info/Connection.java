/*
 * Starts an RSocket TCP server on loopback, where each connection is handled by a
 * RequestHandlingRSocket over the given services, and then connects a client to it. Both are ready
 * when the constructor returns, because each start is blocked on.
 */
package com.altaren.broker.info;

import io.rsocket.RSocket;
import io.rsocket.RSocketFactory;
import io.rsocket.rpc.RSocketRpcService;
import io.rsocket.rpc.rsocket.RequestHandlingRSocket;
import io.rsocket.transport.netty.client.TcpClientTransport;
import io.rsocket.transport.netty.server.CloseableChannel;
import io.rsocket.transport.netty.server.TcpServerTransport;

import reactor.core.publisher.Mono;

/** An RSocket TCP server on loopback hosting the given services, and a client connected to it. */
final class Connection implements AutoCloseable {
  final CloseableChannel server;
  final RSocket client;

  Connection(RSocketRpcService... services) {
    // Port 0 lets the system pick a free port; the client reads the port that was actually bound
    // back from server.address().
    server = RSocketFactory.receive()
        .acceptor((setup, sendingSocket) -> Mono.just(new RequestHandlingRSocket(services)))
        .transport(TcpServerTransport.create("127.0.0.1", 0))
        .start()
        .block();
    client = RSocketFactory.connect()
        .transport(TcpClientTransport.create(server.address()))
        .start()
        .block();
  }

  @Override
  public void close() {
    client.dispose();
    server.dispose();
  }
}
