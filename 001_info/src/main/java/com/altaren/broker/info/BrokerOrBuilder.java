package com.altaren.broker.info;

/**
 * Read-only view shared by the Broker message and its builder. Field numbers do not follow
 * declaration order: clusterAddress is 6 and clusterPort is 4, though both follow port (3). The
 * wire encoding uses the numbers, so renumbering a field breaks reading of data written earlier.
 * Each address has a String getter and a ByteString getter for the same field. An unset string
 * reads as empty and an unset int32 port as 0, so a port of 0 cannot be told apart from no port.
 * For brokerId and cluster, hasX tells unset apart from set, and getX returns the default instance
 * when the field is unset. getTags(index) throws when index is outside 0 to getTagsCount() - 1.
 */
public interface BrokerOrBuilder extends
                                 com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .com.altaren.broker.info.Id brokerId = 1;</code>
     */
    boolean hasBrokerId();

    /**
     * <code>optional .com.altaren.broker.info.Id brokerId = 1;</code>
     */
    com.altaren.broker.info.Id getBrokerId();

    /**
     * <code>optional .com.altaren.broker.info.Id brokerId = 1;</code>
     */
    com.altaren.broker.info.IdOrBuilder getBrokerIdOrBuilder();

    /**
     * <pre>
     *public address
     * </pre>
     *
     * <code>optional string ipAddress = 2;</code>
     */
    String getIpAddress();

    /**
     * <pre>
     *public address
     * </pre>
     *
     * <code>optional string ipAddress = 2;</code>
     */
    com.google.protobuf.ByteString getIpAddressBytes();

    /**
     * <code>optional int32 port = 3;</code>
     */
    int getPort();

    /**
     * <pre>
     *altaren broker cluster specific address
     * </pre>
     *
     * <code>optional string clusterAddress = 6;</code>
     */
    String getClusterAddress();

    /**
     * <pre>
     *altaren broker cluster specific address
     * </pre>
     *
     * <code>optional string clusterAddress = 6;</code>
     */
    com.google.protobuf.ByteString getClusterAddressBytes();

    /**
     * <code>optional int32 clusterPort = 4;</code>
     */
    int getClusterPort();

    /**
     * <code>optional string adminAddress = 7;</code>
     */
    String getAdminAddress();

    /**
     * <code>optional string adminAddress = 7;</code>
     */
    com.google.protobuf.ByteString getAdminAddressBytes();

    /**
     * <code>optional int32 adminPort = 5;</code>
     */
    int getAdminPort();

    /**
     * <code>optional string webSocketAddress = 8;</code>
     */
    String getWebSocketAddress();

    /**
     * <code>optional string webSocketAddress = 8;</code>
     */
    com.google.protobuf.ByteString getWebSocketAddressBytes();

    /**
     * <code>optional int32 webSocketPort = 9;</code>
     */
    int getWebSocketPort();

    /**
     * <code>optional string tcpAddress = 10;</code>
     */
    String getTcpAddress();

    /**
     * <code>optional string tcpAddress = 10;</code>
     */
    com.google.protobuf.ByteString getTcpAddressBytes();

    /**
     * <code>optional int32 tcpPort = 11;</code>
     */
    int getTcpPort();

    /**
     * <code>optional string webConsoleAddress = 12;</code>
     */
    String getWebConsoleAddress();

    /**
     * <code>optional string webConsoleAddress = 12;</code>
     */
    com.google.protobuf.ByteString getWebConsoleAddressBytes();

    /**
     * <code>optional int32 webConsolePort = 13;</code>
     */
    int getWebConsolePort();

    /**
     * <code>optional .com.altaren.broker.info.Cluster cluster = 14;</code>
     */
    boolean hasCluster();

    /**
     * <code>optional .com.altaren.broker.info.Cluster cluster = 14;</code>
     */
    com.altaren.broker.info.Cluster getCluster();

    /**
     * <code>optional .com.altaren.broker.info.Cluster cluster = 14;</code>
     */
    com.altaren.broker.info.ClusterOrBuilder getClusterOrBuilder();

    /**
     * <code>repeated .com.altaren.broker.info.Tag tags = 15;</code>
     */
    java.util.List<com.altaren.broker.info.Tag>
    getTagsList();

    /**
     * <code>repeated .com.altaren.broker.info.Tag tags = 15;</code>
     */
    com.altaren.broker.info.Tag getTags(int index);

    /**
     * <code>repeated .com.altaren.broker.info.Tag tags = 15;</code>
     */
    int getTagsCount();

    /**
     * <code>repeated .com.altaren.broker.info.Tag tags = 15;</code>
     */
    java.util.List<? extends com.altaren.broker.info.TagOrBuilder>
    getTagsOrBuilderList();

    /**
     * <code>repeated .com.altaren.broker.info.Tag tags = 15;</code>
     */
    com.altaren.broker.info.TagOrBuilder getTagsOrBuilder(
        int index);
}
