/*
 * Attaches FaqQuestionFragment's RecyclerView field to the inflated layout, and clears it again on
 * unbind.
 */
package com.solritra.broker.modules.profile.faq;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public final class FaqQuestionFragment_ViewBinding implements Unbinder {
  private FaqQuestionFragment target;

  public FaqQuestionFragment_ViewBinding(FaqQuestionFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.questionsRecycler = Utils.findRequiredViewAsType(source, R.id.questions_recycler, "field 'questionsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaqQuestionFragment target = this.target;
    // A second unbind throws because target was already cleared; it must be called exactly once
    // after construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsRecycler = null;
  }
}
