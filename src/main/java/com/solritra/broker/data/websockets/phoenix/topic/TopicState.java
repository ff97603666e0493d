/*
 * Join lifecycle of a topic; a new Topic starts in CLOSED.
 */
package com.solritra.broker.data.websockets.phoenix.topic;

public enum TopicState {
    JOINED,
    CLOSED,
    ERRORED,
    JOINING;
}
