/*
 * Wires HomePageFragment's fields and listeners to views in its inflated layout. bind first lets
 * the superclass binder handle inherited fields. It then looks up each id in the source, casts the
 * view to the field's type and stores it on the target. Last, it attaches an item-click listener
 * to the shortcut grid and a debounced click listener to the lesson view, and both forward to the
 * fragment's handlers. unbind runs the superclass first, then clears the same thirteen fields so
 * the fragment no longer holds these views.
 */
package com.ixretix.cc.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> extends LazyLoadDataFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // when an id is missing from the layout, so every id bound here must exist in
        // fragment_home_page.
        View view;
        view = finder.findRequiredView(source, R.id.lessons, "field 'lessonsView'");
        target.lessonsView = finder.castView(view, R.id.lessons, "field 'lessonsView'");
        view = finder.findRequiredView(source, R.id.broadcasts, "field 'broadcastsView'");
        target.broadcastsView = finder.castView(view, R.id.broadcasts, "field 'broadcastsView'");
        view = finder.findRequiredView(source, R.id.cc, "field 'cc'");
        target.cc = finder.castView(view, R.id.cc, "field 'cc'");
        view = finder.findRequiredView(source, R.id.shortcut_layout, "field 'shortcutView'");
        target.shortcutView = finder.castView(view, R.id.shortcut_layout, "field 'shortcutView'");
        view = finder.findRequiredView(source, R.id.today_date_txv, "field 'todayDateTxv'");
        target.todayDateTxv = finder.castView(view, R.id.today_date_txv, "field 'todayDateTxv'");
        view = finder.findRequiredView(source, R.id.cc_subject_image_view, "field 'ccSubjectImageView'");
        target.ccSubjectImageView = finder.castView(view, R.id.cc_subject_image_view, "field 'ccSubjectImageView'");
        view = finder.findRequiredView(source, R.id.broadcasts_view, "field 'broadcastsLayout'");
        target.broadcastsLayout = finder.castView(view, R.id.broadcasts_view, "field 'broadcastsLayout'");
        view = finder.findRequiredView(source, R.id.cc_view, "field 'ccLayout'");
        target.ccLayout = finder.castView(view, R.id.cc_view, "field 'ccLayout'");
        view = finder.findRequiredView(source, R.id.cc_view_title, "field 'ccViewTitle'");
        target.ccViewTitle = finder.castView(view, R.id.cc_view_title, "field 'ccViewTitle'");
        view = finder.findRequiredView(source, R.id.current_week, "field 'currentWeek'");
        target.currentWeek = finder.castView(view, R.id.current_week, "field 'currentWeek'");
        // The description names both the field and the method because this one view fills
        // shortcutGridView and also carries the onShortcutItemClick listener. The raw view is cast
        // to AdapterView to attach that listener.
        view = finder.findRequiredView(source, R.id.home_page_shortcut_gv, "field 'shortcutGridView' and method 'onShortcutItemClick'");
        target.shortcutGridView = finder.castView(view, R.id.home_page_shortcut_gv, "field 'shortcutGridView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        // All four arguments pass through unchanged, so position is the adapter
                        // position the fragment uses to pick a shortcut.
                        target.onShortcutItemClick(parent, itemView, position, id);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_view, "field 'actionLayout'");
        target.actionLayout = finder.castView(view, R.id.action_view, "field 'actionLayout'");
        view = finder.findRequiredView(source, R.id.banner_homepage_pager, "field 'bannerHomepagePager'");
        target.bannerHomepagePager = finder.castView(view, R.id.banner_homepage_pager, "field 'bannerHomepagePager'");
        // lesson_view has no field and is looked up only to attach the click handler, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.lesson_view, "method 'onLessaonViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onLessaonViewClick(v);
                    }
                });
    }

    /**
     * The listeners set in bind stay on their views; only the field references are dropped here.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.lessonsView = null;
        target.broadcastsView = null;
        target.cc = null;
        target.shortcutView = null;
        target.todayDateTxv = null;
        target.ccSubjectImageView = null;
        target.broadcastsLayout = null;
        target.ccLayout = null;
        target.ccViewTitle = null;
        target.currentWeek = null;
        target.shortcutGridView = null;
        target.actionLayout = null;
        target.bannerHomepagePager = null;
    }
}
