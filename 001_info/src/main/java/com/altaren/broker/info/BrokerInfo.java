/*
 * Builds the protobuf file descriptor for this package once, while the class is loaded, and
 * exposes it through getDescriptor. The static initializer first parses a serialized descriptor
 * against three dependency descriptors and captures the result through an assigner callback. It
 * then looks up each message type by its position and pairs it with a FieldAccessorTable for
 * reflective field access. Last, it re-reads options with a registry that holds the three
 * BrokerClientOptions extensions. The descriptor and table fields are package-private, so other
 * classes in the package can read them, but only after this initializer has finished.
 */
package com.altaren.broker.info;

import com.altaren.httpgateway.BrokerClientOptions;

public final class BrokerInfo {
    /**
     * Each message type has a pair of fields: its Descriptor, taken from the file descriptor at a
     * fixed index, and a FieldAccessorTable built from that Descriptor. Both fields are final and
     * are assigned exactly once in the static block below.
     */
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_altaren_broker_info_Tag_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_altaren_broker_info_Tag_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_altaren_broker_info_Tags_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_altaren_broker_info_Tags_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_altaren_broker_info_Id_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_altaren_broker_info_Id_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_altaren_broker_info_Group_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_altaren_broker_info_Group_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_altaren_broker_info_Destination_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_altaren_broker_info_Destination_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_altaren_broker_info_Broker_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_altaren_broker_info_Broker_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_altaren_broker_info_Cluster_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_altaren_broker_info_Cluster_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
        internal_static_com_altaren_broker_info_Event_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_com_altaren_broker_info_Event_fieldAccessorTable;
    /**
     * Not final because it is set inside the assigner callback rather than directly. It stays null
     * until internalBuildGeneratedFileFrom invokes that callback, so getDescriptor returns null if
     * called before that point in the static block.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
        descriptor;

    static {
        // Serialized descriptor bytes, split into string chunks that the library joins and reads
        // as raw bytes. The octal escapes are bytes, including length prefixes, so editing a chunk
        // by hand breaks parsing.
        String[] descriptorData = {
            "\n\021broker_info.proto\022\027com.altaren.broker."
                + "info\032%com/altaren/httpgateway/gateway.pr"
                + "oto\032\033google/protobuf/empty.proto\032\037google"
                + "/protobuf/timestamp.proto\"!\n\003Tag\022\013\n\003key\030"
                + "\001 \001(\t\022\r\n\005value\030\002 \001(\t\"2\n\004Tags\022*\n\004tags\030\001 \003"
                + "(\0132\034.com.altaren.broker.info.Tag\"+\n\002Id\022\021"
                + "\n\005first\030\001 \001(\006B\0020\001\022\022\n\006second\030\002 \001(\006B\0020\001\"s\n"
                + "\005Group\022\r\n\005group\030\001 \001(\t\022/\n\006broker\030\002 \001(\0132\037."
                + "com.altaren.broker.info.Broker\022*\n\004tags\030\003"
                + " \003(\0132\034.com.altaren.broker.info.Tag\"\341\001\n\013D"
                + "estination\022\r\n\005group\030\001 \001(\t\0220\n\013destination"
                + "\030\002 \001(\0132\033.com.altaren.broker.info.Id\022/\n\006b"
                + "roker\030\003 \001(\0132\037.com.altaren.broker.info.Br"
                + "oker\022\021\n\tipAddress\030\004 \001(\014\022*\n\004tags\030\005 \003(\0132\034."
                + "com.altaren.broker.info.Tag\022\021\n\taccessKey"
                + "\030\006 \001(\003\022\016\n\006public\030\007 \001(\010\"\226\003\n\006Broker\022-\n\010bro"
                + "kerId\030\001 \001(\0132\033.com.altaren.broker.info.Id"
                + "\022\021\n\tipAddress\030\002 \001(\t\022\014\n\004port\030\003 \001(\005\022\026\n\016clu"
                + "sterAddress\030\006 \001(\t\022\023\n\013clusterPort\030\004 \001(\005\022\024"
                + "\n\014adminAddress\030\007 \001(\t\022\021\n\tadminPort\030\005 \001(\005\022"
                + "\030\n\020webSocketAddress\030\010 \001(\t\022\025\n\rwebSocketPo"
                + "rt\030\t \001(\005\022\022\n\ntcpAddress\030\n \001(\t\022\017\n\007tcpPort\030"
                + "\013 \001(\005\022\031\n\021webConsoleAddress\030\014 \001(\t\022\026\n\016webC"
                + "onsolePort\030\r \001(\005\0221\n\007cluster\030\016 \001(\0132 .com."
                + "altaren.broker.info.Cluster\022*\n\004tags\030\017 \003("
                + "\0132\034.com.altaren.broker.info.Tag\"N\n\007Clust"
                + "er\022.\n\tclusterId\030\001 \001(\0132\033.com.altaren.brok"
                + "er.info.Id\022\023\n\013clusterName\030\002 \001(\t\"\362\001\n\005Even"
                + "t\0221\n\004type\030\001 \001(\0162#.com.altaren.broker.inf"
                + "o.Event.Type\022/\n\006broker\030\002 \001(\0132\037.com.altar"
                + "en.broker.info.Broker\0229\n\013destination\030\003 \001"
                + "(\0132$.com.altaren.broker.info.Destination"
                + "\022-\n\ttimestamp\030\004 \001(\0132\032.google.protobuf.Ti"
                + "mestamp\"\033\n\004Type\022\010\n\004JOIN\020\000\022\t\n\005LEAVE\020\0012\225\017\n"
                + "\021BrokerInfoService\022P\n\007Brokers\022\026.google.p"
                + "rotobuf.Empty\032\037.com.altaren.broker.info."
                + "Broker\"\n\202\265\030\006\n\004/all0\001\022^\n\006Groups\022\037.com.alt"
                + "aren.broker.info.Broker\032\036.com.altaren.br"
                + "oker.info.Group\"\021\202\265\030\r\n\013/groups/all0\001\022m\n\024"
                + "GroupsFilteredByTags\022\035.com.altaren.broke"
                + "r.info.Tags\032\036.com.altaren.broker.info.Gr"
                + "oup\"\024\202\265\030\020\n\016/groups/byTags0\001\022p\n\014Destinati"
                + "ons\022\037.com.altaren.broker.info.Broker\032$.c"
                + "om.altaren.broker.info.Destination\"\027\202\265\030\023"
                + "\n\021/destinations/all0\001\022\211\001\n\034DestinationsBy"
                + "BrokerAndGroup\022\036.com.altaren.broker.info"
                + ".Group\032$.com.altaren.broker.info.Destina"
                + "tion\"!\202\265\030\035\n\033/destinations/byBrokerGroup0"
                + "\001\022z\n\023DestinationsByGroup\022\036.com.altaren.b"
                + "roker.info.Group\032$.com.altaren.broker.in"
                + "fo.Destination\"\033\202\265\030\027\n\025/destinations/byGr"
                + "oup0\001\022g\n\020BrokersWithGroup\022\036.com.altaren."
                + "broker.info.Group\032\037.com.altaren.broker.i"
                + "nfo.Broker\"\020\202\265\030\014\n\n/withGroup0\001\022v\n\025Broker"
                + "WithDestination\022$.com.altaren.broker.inf"
                + "o.Destination\032\037.com.altaren.broker.info."
                + "Broker\"\026\202\265\030\022\n\020/withDestination\022k\n\021stream"
                + "GroupEvents\022\036.com.altaren.broker.info.Gr"
                + "oup\032\036.com.altaren.broker.info.Event\"\024\202\265\030"
                + "\020\n\016/groups/events0\001\022}\n\027streamDestination"
                + "Events\022$.com.altaren.broker.info.Destina"
                + "tion\032\036.com.altaren.broker.info.Event\"\032\202\265"
                + "\030\026\n\024/destinations/events0\001\022]\n\022streamBrok"
                + "erEvents\022\026.google.protobuf.Empty\032\036.com.a"
                + "ltaren.broker.info.Event\"\r\202\265\030\t\n\007/events0"
                + "\001\022i\n\030streamBrokerRollupEvents\022\026.google.p"
                + "rotobuf.Empty\032\036.com.altaren.broker.info."
                + "Event\"\023\202\265\030\017\n\r/rollupEvents0\001\022{\n\035streamDe"
                + "stinationRollupEvents\022\026.google.protobuf."
                + "Empty\032\036.com.altaren.broker.info.Event\" \202"
                + "\265\030\034\n\032/destinations/rollupEvents0\001\022\227\001\n+st"
                + "reamDestinationRollupEventsFilteredByTag"
                + "s\022\035.com.altaren.broker.info.Tags\032\036.com.a"
                + "ltaren.broker.info.Event\"\'\202\265\030#\n!/destina"
                + "tions/rollupEvents/byTags0\001\022\213\001\n%streamGr"
                + "oupRollupEventsFilteredByTags\022\035.com.alta"
                + "ren.broker.info.Tags\032\036.com.altaren.broke"
                + "r.info.Event\"!\202\265\030\035\n\033/groups/rollupEvents"
                + "/byTags0\001\022\225\001\n(streamDestinationEventsByD"
                + "estinationName\022$.com.altaren.broker.info"
                + ".Destination\032\036.com.altaren.broker.info.E"
                + "vent\"!\202\265\030\035\n\033/destinations/events/byName0"
                + "\001\032\021\202\265\030\r\n\013/v1/brokersBN\n\027com.altaren.brok"
                + "er.infoB\nBrokerInfoP\001\202\265\030#\n!com.altaren.b"
                + "roker.brokerServicesb\006proto3"
        };
        // Receives the built root descriptor and stores it in the static field. Returning null
        // means no extension registry is supplied at build time, which is why options are updated
        // separately further down.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner
            = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public com.google.protobuf.ExtensionRegistry assignDescriptors(
                com.google.protobuf.Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        // Parses descriptorData, resolves its imports against the dependency descriptors passed
        // here, then calls the assigner. If a dependency is missing or the bytes are malformed,
        // the library throws and initialization of this class fails.
        com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                                            new com.google.protobuf.Descriptors.FileDescriptor[]{
                                                BrokerClientOptions.getDescriptor(),
                                                com.google.protobuf.EmptyProto.getDescriptor(),
                                                com.google.protobuf.TimestampProto.getDescriptor(),
                                            }, assigner);
        // getMessageTypes lists top-level messages in declaration order, so indices 0 through 7
        // must follow that order. A message added or moved in the serialized data shifts every
        // later index and would pair a field with the wrong descriptor.
        internal_static_com_altaren_broker_info_Tag_descriptor =
            getDescriptor().getMessageTypes().get(0);
        // The camel-cased names are resolved reflectively to accessor methods only later, when the
        // table is initialized with the message and builder classes. The array needs one name per
        // field in declaration order: Tag has two fields, so it has two names.
        internal_static_com_altaren_broker_info_Tag_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_altaren_broker_info_Tag_descriptor,
            new String[]{"Key", "Value",});
        internal_static_com_altaren_broker_info_Tags_descriptor =
            getDescriptor().getMessageTypes().get(1);
        internal_static_com_altaren_broker_info_Tags_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_altaren_broker_info_Tags_descriptor,
            new String[]{"Tags",});
        internal_static_com_altaren_broker_info_Id_descriptor =
            getDescriptor().getMessageTypes().get(2);
        internal_static_com_altaren_broker_info_Id_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_altaren_broker_info_Id_descriptor,
            new String[]{"First", "Second",});
        // Names carry no type information; Broker and Tags here are resolved against the Group
        // descriptor's fields, not against the message types of the same names.
        internal_static_com_altaren_broker_info_Group_descriptor =
            getDescriptor().getMessageTypes().get(3);
        internal_static_com_altaren_broker_info_Group_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_altaren_broker_info_Group_descriptor,
            new String[]{"Group", "Broker", "Tags",});
        internal_static_com_altaren_broker_info_Destination_descriptor =
            getDescriptor().getMessageTypes().get(4);
        // In this array, Destination is the name of a field inside the Destination message,
        // separate from the message type itself. There are seven entries, one per field.
        internal_static_com_altaren_broker_info_Destination_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_altaren_broker_info_Destination_descriptor,
            new String[]{"Group", "Destination", "Broker", "IpAddress", "Tags", "AccessKey",
                         "Public",});
        internal_static_com_altaren_broker_info_Broker_descriptor =
            getDescriptor().getMessageTypes().get(5);
        // Names follow declaration order, not field number. ClusterAddress is field 6 yet comes
        // before ClusterPort, field 4, and AdminAddress (7) comes before AdminPort (5), so a
        // name's index here is its position in the message, not its tag.
        internal_static_com_altaren_broker_info_Broker_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_altaren_broker_info_Broker_descriptor,
            new String[]{"BrokerId", "IpAddress", "Port", "ClusterAddress", "ClusterPort",
                         "AdminAddress", "AdminPort", "WebSocketAddress", "WebSocketPort",
                         "TcpAddress", "TcpPort", "WebConsoleAddress", "WebConsolePort", "Cluster",
                         "Tags",});
        internal_static_com_altaren_broker_info_Cluster_descriptor =
            getDescriptor().getMessageTypes().get(6);
        internal_static_com_altaren_broker_info_Cluster_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_altaren_broker_info_Cluster_descriptor,
            new String[]{"ClusterId", "ClusterName",});
        internal_static_com_altaren_broker_info_Event_descriptor =
            getDescriptor().getMessageTypes().get(7);
        // Event gets four names, matching its four fields in declaration order.
        internal_static_com_altaren_broker_info_Event_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_com_altaren_broker_info_Event_descriptor,
            new String[]{"Type", "Broker", "Destination", "Timestamp",});
        // Collects the three custom option extensions so that options in the built descriptor can
        // be read as typed values.
        com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(BrokerClientOptions.global);
        registry.add(BrokerClientOptions.method);
        registry.add(BrokerClientOptions.service);
        // Re-parses the options of the already built descriptor using the registry. Without this
        // step those options stay unknown fields, and reading them through the extensions yields
        // defaults.
        com.google.protobuf.Descriptors.FileDescriptor
            .internalUpdateFileDescriptor(descriptor, registry);
        // The return values are discarded. Each call only touches a dependency descriptor that was
        // already obtained when it was passed to the build above.
        BrokerClientOptions.getDescriptor();
        com.google.protobuf.EmptyProto.getDescriptor();
        com.google.protobuf.TimestampProto.getDescriptor();
    }

    /**
     * Private constructor: the class holds only static state, and nothing in it creates an
     * instance.
     */
    private BrokerInfo() {}

    /**
     * The body is empty, so the given registry is left unchanged. The BrokerClientOptions
     * extensions used in the static block are not added here.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        // Casts to the lite type so that both overloads share one behaviour.
        registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the value captured by the assigner. Callers outside this class see it non-null,
        // because class initialization completes before they can call this method.
        return descriptor;
    }

}
