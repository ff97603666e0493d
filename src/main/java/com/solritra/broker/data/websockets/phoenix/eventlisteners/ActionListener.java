package com.solritra.broker.data.websockets.phoenix.eventlisteners;

import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;
import com.solritra.broker.helpers.TranslationHelper;

/**
 * Abstract class for all phoenix event listeners
 */
public abstract class ActionListener<T extends PhoenixWebServiceData> {

    /**
     * Fixed at construction; names the event this listener is registered for.
     */
    private final String action;
    private final TopicType topicType;

    /**
     * Injected after construction via setTranslationHelper; it must be set before any subclass
     * uses it in onAction.
     */
    TranslationHelper translationHelper;

    protected ActionListener(String action, TopicType topicType) {
        this.action = action;
        this.topicType = topicType;
    }

    public final String getAction() {
        return action;
    }

    public final TopicType getTopicType() {
        return topicType;
    }

    public final void setTranslationHelper(TranslationHelper translationHelper) {
        this.translationHelper = translationHelper;
    }

    /**
     * Called with the data of an event for this listener's action and topic type
     * @param data deserialized data into a pojo
     */
    public abstract void onAction(T data);
}
