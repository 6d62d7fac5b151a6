/*
 * Binds the reward dialog's views to the Builder's fields and routes confirm-button clicks to
 * Builder.onClick; ButterKnife.bind calls bind once the layout is set, and unbind clears the
 * fields again.
 */
package com.ixretix.cc.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class DialogArticleReward$Builder$$ViewBinder<T extends DialogArticleReward.Builder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_dlg_header, "field 'ivDlgHeader'");
    target.ivDlgHeader = finder.castView(view, R.id.iv_dlg_header, "field 'ivDlgHeader'");
    view = finder.findRequiredView(source, R.id.et_reward_money, "field 'etRewardMoney'");
    target.etRewardMoney = finder.castView(view, R.id.et_reward_money, "field 'etRewardMoney'");
    view = finder.findRequiredView(source, R.id.et_reward_content, "field 'etRewardContent'");
    target.etRewardContent = finder.castView(view, R.id.et_reward_content, "field 'etRewardContent'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivDlgHeader = null;
    target.etRewardMoney = null;
    target.etRewardContent = null;
    target.btnConfirm = null;
  }
}
