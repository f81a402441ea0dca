/*
 * Declares a blocking API that returns brokers, groups, destinations and events, plus string
 * constants naming the service and each of its methods. Every method takes a request message and a
 * ByteBuf of metadata, and all but brokerWithDestination return an Iterable.
 * BlockingBrokerInfoServiceClient implements it by calling a reactive BrokerInfoServiceClient and
 * wrapping each Flux in a BlockingIterable; its one-argument overloads send Unpooled.EMPTY_BUFFER
 * as metadata.
 */
package com.altaren.broker.info;

import com.google.protobuf.Empty;

import io.netty.buffer.ByteBuf;

/**
 * Blocking form of the broker info service: each method returns results directly rather than as
 * reactive publishers. In BlockingBrokerInfoServiceClient, the Iterables wait for each element as
 * it is read, buffering up to Queues.SMALL_BUFFER_SIZE items.
 */
public interface BlockingBrokerInfoService {
  /**
   * Matches this package plus the name BrokerInfoService.
   */
  String SERVICE_ID = "com.altaren.broker.info.BrokerInfoService";

  /**
   * The eight non-stream method names start with a capital letter and the stream names with a
   * lowercase one, so keep each value exactly as spelled.
   */
  String METHOD_BROKERS = "Brokers";

  String METHOD_GROUPS = "Groups";

  String METHOD_GROUPS_FILTERED_BY_TAGS = "GroupsFilteredByTags";

  String METHOD_DESTINATIONS = "Destinations";

  String METHOD_DESTINATIONS_BY_BROKER_AND_GROUP = "DestinationsByBrokerAndGroup";

  String METHOD_DESTINATIONS_BY_GROUP = "DestinationsByGroup";

  String METHOD_BROKERS_WITH_GROUP = "BrokersWithGroup";

  String METHOD_BROKER_WITH_DESTINATION = "BrokerWithDestination";

  String METHOD_STREAM_GROUP_EVENTS = "streamGroupEvents";

  String METHOD_STREAM_DESTINATION_EVENTS = "streamDestinationEvents";

  String METHOD_STREAM_BROKER_EVENTS = "streamBrokerEvents";

  String METHOD_STREAM_BROKER_ROLLUP_EVENTS = "streamBrokerRollupEvents";

  String METHOD_STREAM_DESTINATION_ROLLUP_EVENTS = "streamDestinationRollupEvents";

  String METHOD_STREAM_DESTINATION_ROLLUP_EVENTS_FILTERED_BY_TAGS = "streamDestinationRollupEventsFilteredByTags";

  String METHOD_STREAM_GROUP_ROLLUP_EVENTS_FILTERED_BY_TAGS = "streamGroupRollupEventsFilteredByTags";

  String METHOD_STREAM_DESTINATION_EVENTS_BY_DESTINATION_NAME = "streamDestinationEventsByDestinationName";

  /**
   * Empty means no filter is sent, so all known brokers are requested; pass Unpooled.EMPTY_BUFFER
   * when there is no metadata.
   */
  Iterable<Broker> brokers(Empty message, ByteBuf metadata);

  Iterable<Group> groups(Broker message, ByteBuf metadata);

  Iterable<Group> groupsFilteredByTags(Tags message, ByteBuf metadata);

  Iterable<Destination> destinations(Broker message, ByteBuf metadata);

  Iterable<Destination> destinationsByBrokerAndGroup(Group message, ByteBuf metadata);

  Iterable<Destination> destinationsByGroup(Group message, ByteBuf metadata);

  Iterable<Broker> brokersWithGroup(Group message, ByteBuf metadata);

  /**
   * The only single-result method. BlockingBrokerInfoServiceClient uses Mono.block(), so it
   * returns null if the reply completes with no value.
   */
  Broker brokerWithDestination(Destination message, ByteBuf metadata);

  /**
   * All stream methods yield Event, whatever the request type; those taking Empty send no
   * selection.
   */
  Iterable<Event> streamGroupEvents(Group message, ByteBuf metadata);

  Iterable<Event> streamDestinationEvents(Destination message, ByteBuf metadata);

  Iterable<Event> streamBrokerEvents(Empty message, ByteBuf metadata);

  Iterable<Event> streamBrokerRollupEvents(Empty message, ByteBuf metadata);

  Iterable<Event> streamDestinationRollupEvents(Empty message, ByteBuf metadata);

  Iterable<Event> streamDestinationRollupEventsFilteredByTags(Tags message, ByteBuf metadata);

  Iterable<Event> streamGroupRollupEventsFilteredByTags(Tags message, ByteBuf metadata);

  Iterable<Event> streamDestinationEventsByDestinationName(Destination message, ByteBuf metadata);
}
