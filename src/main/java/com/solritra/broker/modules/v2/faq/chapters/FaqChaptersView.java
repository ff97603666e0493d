/*
 * View contract that receives the whole chapter list in one call.
 */
package com.solritra.broker.modules.v2.faq.chapters;

import java.util.List;

public interface FaqChaptersView {

    void showChapters(List<FaqChapterVO> chapters);
}
