/*
 * Declares a reactive service contract over the protobuf messages of this package. Each method
 * takes a request message plus a Netty ByteBuf of metadata and returns a Reactor publisher. Every
 * method returns a Flux except brokerWithDestination, which returns a Mono. The string constants
 * give the service's qualified name and one name per method.
 */
package com.altaren.broker.info;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface BrokerInfoService {
    /**
     * Qualified service name, formed from the package prefix and the interface name.
     */
    String SERVICE = "com.altaren.broker.info.BrokerInfoService";
    /**
     * Method-name strings must be matched exactly, case included. The first eight start with an
     * upper-case letter, while the stream names from streamGroupEvents on start with a lower-case
     * letter, so they differ from the Java method names in different ways.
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
     * Takes an Empty request, so there is nothing in the message to filter by; the Flux may emit
     * any number of brokers, including none.
     */
    Flux<com.altaren.broker.info.Broker> brokers(com.google.protobuf.Empty message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Group> groups(com.altaren.broker.info.Broker message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Group> groupsFilteredByTags(com.altaren.broker.info.Tags message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Destination> destinations(com.altaren.broker.info.Broker message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Destination> destinationsByBrokerAndGroup(com.altaren.broker.info.Group message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Destination> destinationsByGroup(com.altaren.broker.info.Group message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Broker> brokersWithGroup(com.altaren.broker.info.Group message, io.netty.buffer.ByteBuf metadata);
    
    /**
     * Returns a Mono, so it completes with at most one Broker for the given Destination, unlike
     * the list-style methods above that return a Flux.
     */
    Mono<com.altaren.broker.info.Broker> brokerWithDestination(com.altaren.broker.info.Destination message, io.netty.buffer.ByteBuf metadata);
    
    /**
     * From here on every method returns a Flux of Event, keyed by a Group, a Destination, Tags or
     * an Empty request; the types do not say whether these streams complete.
     */
    Flux<com.altaren.broker.info.Event> streamGroupEvents(com.altaren.broker.info.Group message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Event> streamDestinationEvents(com.altaren.broker.info.Destination message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Event> streamBrokerEvents(com.google.protobuf.Empty message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Event> streamBrokerRollupEvents(com.google.protobuf.Empty message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Event> streamDestinationRollupEvents(com.google.protobuf.Empty message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Event> streamDestinationRollupEventsFilteredByTags(com.altaren.broker.info.Tags message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Event> streamGroupRollupEventsFilteredByTags(com.altaren.broker.info.Tags message, io.netty.buffer.ByteBuf metadata);
    
    Flux<com.altaren.broker.info.Event> streamDestinationEventsByDestinationName(com.altaren.broker.info.Destination message, io.netty.buffer.ByteBuf metadata);
    
}
