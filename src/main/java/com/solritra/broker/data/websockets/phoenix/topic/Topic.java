/*
 * Tracks one topic's type, fixed at creation, and its join state, which starts CLOSED and changes
 * only through setTopicState, with no check on the order of transitions.
 */
package com.solritra.broker.data.websockets.phoenix.topic;

public class Topic {

    private TopicType topicType;
    private TopicState topicState = TopicState.CLOSED;

    /**
     * Package-private, so code outside this package obtains topics through createNewTopic.
     */
    Topic(TopicType topicType) {
        this.topicType = topicType;
    }

    /**
     * Matches the code against each type's toString in turn; an unknown code returns null and a
     * null code throws NullPointerException, so callers must check the result.
     */
    public static Topic createNewTopic(String topicTypeCode) {
        if (topicTypeCode.equals(TopicType.BIN.toString())) {
            return new Topic(TopicType.BIN);
        }
        if (topicTypeCode.equals(TopicType.DO.toString())) {
            return new Topic(TopicType.DO);
        }
        if (topicTypeCode.equals(TopicType.CFD.toString())) {
            return new Topic(TopicType.CFD);
        }
        if (topicTypeCode.equals(TopicType.EDS.toString())) {
            return new Topic(TopicType.EDS);
        }
        if (topicTypeCode.equals(TopicType.PHOENIX.toString())) {
            return new Topic(TopicType.PHOENIX);
        }
        return null;
    }


    public TopicState getTopicState() {
        return topicState;
    }

    public TopicType getTopicType() {
        return topicType;
    }

    public String getTopicTypeName() {
        return topicType.toString();
    }

    public void setTopicState(TopicState topicState) {
        this.topicState = topicState;
    }


}
