/*
 * Callbacks reporting whether joining the given topic succeeded or failed.
 */
package com.solritra.broker.data.websockets.phoenix.topic;

public interface TopicJoinEvents {

    void onJoinSuccess(Topic topic);

    void onJoinFailed(Topic topic);
}
