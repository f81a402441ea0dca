/*
 * Marks a protobuf message view and adds no members beyond MessageOrBuilder.
 */
package com.altaren.broker.tracing;

public interface AckOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.altaren.broker.tracing.Ack)
    com.google.protobuf.MessageOrBuilder {
}
