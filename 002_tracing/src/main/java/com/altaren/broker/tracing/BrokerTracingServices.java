/*
 * Builds the protobuf file descriptor for the tracing schema once, during class initialization,
 * from serialized descriptor data plus the Zipkin and Empty descriptors it imports. The static
 * block then picks four message descriptors out of that root by position and wraps each in a field
 * accessor table kept in a package-private field. getDescriptor exposes the built root, and the
 * registerAllExtensions overloads leave any registry unchanged.
 */
package com.altaren.broker.tracing;

public final class BrokerTracingServices {
  /**
   * Each message type gets a descriptor and accessor-table pair, assigned exactly once in the
   * static block below, at indices 0 to 3.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_altaren_broker_tracing_Ack_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_altaren_broker_tracing_Ack_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_altaren_broker_tracing_Trace_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_altaren_broker_tracing_Trace_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_altaren_broker_tracing_Traces_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_altaren_broker_tracing_Traces_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_altaren_broker_tracing_TracesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_altaren_broker_tracing_TracesRequest_fieldAccessorTable;

  /**
   * Not null once the class has initialized, because the assigner stores the root during the
   * static block, before any caller can get here.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, because it is assigned inside the assigner callback rather than directly in the
   * static initializer, and a static final field cannot be written from there.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema descriptor split across concatenated literals; do not edit by hand, since
    // the message indices below depend on the order of types inside it.
    java.lang.String[] descriptorData = {
      "\n\rtracing.proto\022\032com.altaren.broker.trac" +
      "ing\032\032zipkin/proto3/zipkin.proto\032\033google/" +
      "protobuf/empty.proto\"\005\n\003Ack\"+\n\005Trace\022\"\n\005" +
      "spans\030\001 \003(\0132\023.zipkin.proto3.Span\";\n\006Trac" +
      "es\0221\n\006traces\030\001 \003(\0132!.com.altaren.broker." +
      "tracing.Trace\"(\n\rTracesRequest\022\027\n\017lookba" +
      "ckSeconds\030\001 \001(\0052_\n\024BrokerTracingService\022" +
      "G\n\013StreamSpans\022\023.zipkin.proto3.Span\032\037.co" +
      "m.altaren.broker.tracing.Ack\"\000(\001B5\n\032com." +
      "altaren.broker.tracingB\025BrokerTracingSer" +
      "vicesP\001b\006proto3"
    };
    // Callback that the builder invokes with the finished root descriptor.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner 
        assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            // Returning null tells the builder that no extension registry is needed to re-parse
            // options.
            return null;
          }
        };
    // The array supplies the descriptors of the imported schemas, and the assigner runs before
    // this call returns, so descriptor is set from here on.
    com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new com.google.protobuf.Descriptors.FileDescriptor[] {
        zipkin2.proto3.Zipkin.getDescriptor(),
        com.google.protobuf.EmptyProto.getDescriptor(),
      }, assigner);
    // Index 0 is the first message type declared in the descriptor data, and each later index must
    // follow that declaration order.
    internal_static_com_altaren_broker_tracing_Ack_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The empty name array means this table exposes no fields for the type.
    internal_static_com_altaren_broker_tracing_Ack_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_altaren_broker_tracing_Ack_descriptor,
        new java.lang.String[] { });
    internal_static_com_altaren_broker_tracing_Trace_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Each name is used to locate the message's accessor methods by reflection, so it must match
    // them exactly.
    internal_static_com_altaren_broker_tracing_Trace_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_altaren_broker_tracing_Trace_descriptor,
        new java.lang.String[] { "Spans", });
    internal_static_com_altaren_broker_tracing_Traces_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_com_altaren_broker_tracing_Traces_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_altaren_broker_tracing_Traces_descriptor,
        new java.lang.String[] { "Traces", });
    internal_static_com_altaren_broker_tracing_TracesRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_com_altaren_broker_tracing_TracesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_altaren_broker_tracing_TracesRequest_descriptor,
        new java.lang.String[] { "LookbackSeconds", });
    // Touches the dependency classes again so they are initialized alongside this one; the
    // returned descriptors are discarded.
    zipkin2.proto3.Zipkin.getDescriptor();
    com.google.protobuf.EmptyProto.getDescriptor();
  }

  /**
   * Holds static state only and cannot be instantiated.
   */
  private BrokerTracingServices() {}
  /**
   * The body is empty, so passing any registry here leaves it unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Widens a full registry to the lite overload, which adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
}
