/*
 * Checks the generated tracing schema: a Traces message holding Zipkin spans is written to bytes
 * and read back unchanged, and each message type's descriptor is found by its name.
 */
package com.altaren.broker.tracing;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.TextFormat;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

import zipkin2.proto3.Span;

public class SchemaTest {

  @Test
  public void traceOfZipkinSpansSurvivesTheWire() throws Exception {
    Trace trace = Trace.newBuilder()
        .addSpans(Span.newBuilder().setTraceId(ByteString.copyFromUtf8("trace-1")).setName("get"))
        .addSpans(Span.newBuilder().setName("put").putTags("http.method", "PUT"))
        .build();
    Traces traces = Traces.newBuilder().addTraces(trace).build();

    Traces read = Traces.parseFrom(traces.toByteArray());

    assertEquals(traces, read);
    assertEquals("PUT", read.getTraces(0).getSpans(1).getTagsOrThrow("http.method"));
    // The first field declared in Trace must be typed by Zipkin's own Span descriptor, so spans
    // travel in Zipkin's format rather than a copy of it.
    assertEquals(Span.getDescriptor(),
        BrokerTracingServices.getDescriptor().findMessageTypeByName("Trace").getFields().get(0).getMessageType());
  }

  @Test
  public void eachMessageHasItsOwnDescriptor() throws Exception {
    assertEquals(Arrays.asList("Ack", "Trace", "Traces", "TracesRequest"),
        Stream.of(Ack.getDescriptor(), Trace.getDescriptor(), Traces.getDescriptor(),
            TracesRequest.getDescriptor()).map(Descriptor::getName).collect(Collectors.toList()));
    TracesRequest request = TracesRequest.newBuilder().setLookbackSeconds(60).build();
    // Only set fields are printed, and in proto3 a scalar left at 0 would drop out of the text, so
    // seeing 60 shows the value survived parsing.
    assertEquals("lookbackSeconds: 60",
        TextFormat.shortDebugString(TracesRequest.parseFrom(request.toByteArray())));
  }
}
