/*
 * Connects an ArticleActivity to its layout views. bind looks up each required view by resource id
 * in source, casts it and stores it in the matching field of target. It then gives the share, vote
 * and collection controls debounced click listeners that call the target's handler methods. A
 * missing id makes the lookup fail, and the description string names the field or method affected.
 * unbind clears only the eight view fields.
 */
package com.ixretix.cc.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for each of the three clickable controls, since only the
        // listener needs the view after lookup.
        View view;
        target.articleHeaderIm = (ImageView)finder.castView(finder.findRequiredView(source, R.id.article_header_im, "field 'articleHeaderIm'"), R.id.article_header_im, "field 'articleHeaderIm'");
        target.toolbar = (Toolbar)finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.mCollapsingToolbarLayout = (CollapsingToolbarLayout)finder.castView(finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
        // The WebView field is bound to the view with id comment, not an id named after the field,
        // so the layout must keep that id on its WebView.
        target.webView = (WebView)finder.castView(finder.findRequiredView(source, R.id.comment, "field 'webView'"), R.id.comment, "field 'webView'");
        target.voteImage = (ImageView)finder.castView(finder.findRequiredView(source, R.id.vote_image, "field 'voteImage'"), R.id.vote_image, "field 'voteImage'");
        target.voteTxv = (TextView)finder.castView(finder.findRequiredView(source, R.id.vote_txv, "field 'voteTxv'"), R.id.vote_txv, "field 'voteTxv'");
        target.mCollectionImage = (ImageView)finder.castView(finder.findRequiredView(source, R.id.collection_image, "field 'mCollectionImage'"), R.id.collection_image, "field 'mCollectionImage'");
        target.mAppBarLayout = (AppBarLayout)finder.castView(finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'"), R.id.appBarLayout, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.control_bar_share, "method 'shareOnclick'");
        // The debouncing listener ignores a repeat click that arrives within its debounce window,
        // so a quick double tap runs shareOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.shareOnclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.control_bar_vote, "method 'voteOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.voteOnclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.control_bar_collection, "method 'collectionOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.collectionOnclick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared here; the click listeners set in bind stay attached to
        // their views.
        target.articleHeaderIm = null;
        target.toolbar = null;
        target.mCollapsingToolbarLayout = null;
        target.webView = null;
        target.voteImage = null;
        target.voteTxv = null;
        target.mCollectionImage = null;
        target.mAppBarLayout = null;
    }
}
