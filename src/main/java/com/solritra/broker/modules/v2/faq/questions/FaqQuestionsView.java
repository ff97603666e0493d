/*
 * View contract that receives the whole question list in one call.
 */
package com.solritra.broker.modules.v2.faq.questions;

import java.util.List;

public interface FaqQuestionsView {

    void showQuestions(List<FaqQuestionVO> questions);
}
