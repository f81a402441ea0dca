/*
 * Checks that a fully set Broker survives protobuf serialization and text printing, and that the
 * gateway options in the schema can be read from the file, service and method descriptors. The
 * printed form does not follow the order in which the builder set the fields, and it omits the
 * unset port. The id's second part, set to -2, is printed as its unsigned 64-bit value, 2^64 − 2.
 */
package com.altaren.broker.info;

import static org.junit.Assert.assertEquals;

import com.altaren.httpgateway.BrokerClientOptions;
import com.google.protobuf.Descriptors.ServiceDescriptor;
import com.google.protobuf.TextFormat;

import org.junit.Test;

public class SchemaTest {

  @Test
  public void brokerSurvivesTheWire() throws Exception {
    Broker broker = Broker.newBuilder()
        .setBrokerId(Id.newBuilder().setFirst(1).setSecond(-2))
        .setIpAddress("10.0.0.1")
        .setClusterAddress("cluster.local")
        .setClusterPort(7001)
        .setCluster(Cluster.newBuilder().setClusterName("east"))
        .addTags(Tag.newBuilder().setKey("zone").setValue("a"))
        .build();

    // Round trip through bytes; equals compares every field, nested messages included.
    Broker read = Broker.parseFrom(broker.toByteArray());

    assertEquals(broker, read);
    assertEquals("east", read.getCluster().getClusterName());
    assertEquals("zone", read.getTags(0).getKey());
    assertEquals(7001, read.getClusterPort());
    // Printing goes through the field accessor table, name by name.
    assertEquals("brokerId { first: 1 second: 18446744073709551614 } ipAddress: \"10.0.0.1\""
        + " clusterPort: 7001 clusterAddress: \"cluster.local\" cluster { clusterName: \"east\" }"
        + " tags { key: \"zone\" value: \"a\" }", TextFormat.shortDebugString(read));
  }

  @Test
  public void gatewayRoutesAreReadFromTheDescriptor() {
    ServiceDescriptor service = BrokerInfo.getDescriptor().findServiceByName("BrokerInfoService");

    // Each level of options carries its own extension from BrokerClientOptions: global on the
    // file, service on the service and method on each method.
    assertEquals("com.altaren.broker.brokerServices",
        BrokerInfo.getDescriptor().getOptions().getExtension(BrokerClientOptions.global).getName());
    assertEquals("/v1/brokers",
        service.getOptions().getExtension(BrokerClientOptions.service).getPath());
    // The method is looked up by its capitalized name, the same form the call metadata uses.
    assertEquals("/groups/byTags", service.findMethodByName("GroupsFilteredByTags")
        .getOptions().getExtension(BrokerClientOptions.method).getPath());
  }
}
