/*
 * Shows the details of one weekly lesson event together with the avatars of its participants. The
 * event id comes from the launch intent or from saved state, and the event is loaded from the
 * local database. That event then fills the text views and supplies the lesson id for an HTTP
 * request for participants. When the request returns a non-empty list, the hint is hidden and one
 * avatar view per user is appended to the row. Tapping an avatar opens that user's profile, and
 * the all-participants button opens the full list for the lesson.
 */
package com.ixretix.cc.activity.lesson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.activity.freshman.BuildingsActivity;
import com.ixretix.cc.activity.user.OthersInfoActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.LessonMetaWeekEventBO;
import com.ixretix.cc.bean.UserBO;
import com.ixretix.cc.green.LessonMetaWeekEventBODao;
import com.ixretix.cc.green.DaoManager;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.ListUtil;
import com.ixretix.cc.util.volley.ListRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LessonDetailActivity extends BaseActivity {
    /**
     * Built once, when the class loads, from the configured API base. The lesson id is sent as a
     * request parameter rather than as part of the path.
     */
    private static final String participantsUrl = UrlConfig.getApiUrl() + "api/lesson_participants/";
    /**
     * Stays null when eventId is 0 or no row matches. In that case initViews leaves the text views
     * untouched.
     */
    private LessonMetaWeekEventBO lessonEvent;
    @Bind(R.id.tv_lesson_address)
    TextView tvLessonAddress;
    @Bind(R.id.tv_lesson_teacher)
    TextView tvLessonTeacher;
    @Bind(R.id.tv_lesson_date)
    TextView tvLessonDate;
    @Bind(R.id.tv_lesson_time)
    TextView tvLessonTime;
    @Bind(R.id.tv_lesson_name)
    TextView tvLessonName;
    @Bind(R.id.lly_lesson_users)
    LinearLayout llyLessonUsers;
    @Bind(R.id.tv_lesson_users_hint)
    TextView tvLessonUsersHint;
    /**
     * Set only by a successful response with a non-empty list. Before that it is null, which
     * usersAllOnClick treats as empty.
     */
    private List<UserBO> lessonUsers;
    /**
     * Kept so onSaveInstanceState can restore the same event after recreation. A value of 0 means
     * no event.
     */
    private long eventId;

    /**
     * Only the event id goes into the intent, under the key that loadEvent and onSaveInstanceState
     * also use, so the new screen re-reads the event from the database.
     */
    public static void launch(Activity activity, LessonMetaWeekEventBO event) {
        Intent intent = new Intent(activity, LessonDetailActivity.class);
        intent.putExtra("lesson_meta_bo_tag", event.getId());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        // Binding must come before initViews, which writes to the bound text views.
        ButterKnife.bind(this);
        setDefaultBackIcon();
        initTitleView();
        // loadEvent has to run before initViews because initViews reads lessonEvent.
        loadEvent(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.lesson_addr_dh:
                // Passes the first two characters of the address. Does nothing unless lessonEvent
                // is loaded and its address is at least two characters long.
                if (lessonEvent != null && lessonEvent.getAddr() != null && lessonEvent.getAddr().length() >= 2) {
                    BuildingsActivity.start(this, lessonEvent.getAddr().subSequence(0, 2).toString());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saved state takes priority over the intent, so a recreated activity keeps its event. Both
     * sources yield 0 when the key is absent.
     */
    private void loadEvent(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            eventId = savedInstanceState.getLong("lesson_meta_bo_tag", 0);
        } else {
            eventId = getIntent().getLongExtra("lesson_meta_bo_tag", 0);
        }
        if (eventId != 0) {
            // unique() returns the single row with this id, or null when no row matches.
            lessonEvent = DaoManager.getExistingInstance().getDaoSession().getLessonMetaWeekEventBODao().queryBuilder().where(LessonMetaWeekEventBODao
                    .Properties.id.eq(eventId)).unique();
            // The participant request is sent only when an id was found. It reads lessonEvent's
            // lesson id, so it must follow the query.
            requestUsers();
        }
    }

    private void initViews() {
        if (lessonEvent != null) {
            tvLessonName.setText(lessonEvent.getLesson().getName());
            tvLessonAddress.setText(lessonEvent.getAddr());
            // The date line and the time line share one two-argument format string. The date line
            // gets the start and end period orders, and the time line gets the start and end clock
            // times.
            tvLessonDate.setText(getString(R.string.lesson_detail_time_format, lessonEvent.getStart_order(), lessonEvent.getEnd_order()));
            tvLessonTeacher.setText(lessonEvent.getLesson().getTeachers());
            tvLessonTime.setText(getString(R.string.lesson_detail_time_format, lessonEvent.getStart_time(), lessonEvent.getEnd_time()));
        }
    }

    /**
     * Each user gets a freshly inflated avatar view. The parent is passed to inflate only for
     * layout parameters, with attachToRoot false, and addView at the end attaches the view.
     */
    private void showUsers() {
        for (final UserBO user : lessonUsers) {
            View userAvatar = getLayoutInflater().inflate(R.layout.item_user_avatar, llyLessonUsers, false);
            final LessonUsersHolder holder = new LessonUsersHolder(userAvatar);
            // Glide loads the portrait as a bitmap and shows replace_head until it arrives.
            // setResource is overridden to put the bitmap straight into the avatar view.
            Glide.with(this).load(user.getPortrait()).asBitmap().placeholder(R.drawable.replace_head).into(new BitmapImageViewTarget(holder.ivUserAvatar) {
                @Override
                protected void setResource(Bitmap result) {
                    holder.ivUserAvatar.setImageBitmap(result);
                }
            });
            holder.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // user is captured separately in each iteration, so each avatar opens the
                    // profile of its own user.
                    OthersInfoActivity.start(LessonDetailActivity.this, user.getId());
                }
            });
            llyLessonUsers.addView(userAvatar);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound view fields.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_lesson_users_all)
    public void usersAllOnClick() {
        // ListUtil.isEmpty covers both a null list, before any response, and an empty one. Either
        // case shows the hint toast instead of opening the list.
        if (ListUtil.isEmpty(lessonUsers)) {
            showFormattedToast(R.string.lesson_users_hint);
        } else {
            // The full list screen receives the lesson id, not the event id.
            LessonUsersActivity.launch(this, lessonEvent.getLesson_id());
        }
    }

    private void requestUsers() {
        // The listener receives the response as a list of UserBO. A null or empty list leaves the
        // hint visible and lessonUsers unchanged.
        ListRequest request = new ListRequest<>(participantsUrl, UserBO.class, null,
                new Response.Listener<List<UserBO>>() {
                    @Override
                    public void onResponse(List<UserBO> users) {
                        if (!ListUtil.isEmpty(users)) {
                            lessonUsers = users;
                            tvLessonUsersHint.setVisibility(View.GONE);
                            showUsers();
                        }
                    }
                }, new UrlConfig.VolleyErrorListener(this) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                // This override only delegates, so error handling is exactly that of the base
                // listener.
                super.onHttpError(error);
            }
        });
        // The lesson id, not the event id, is sent as the id parameter.
        request.addParam("id", String.valueOf(lessonEvent.getLesson_id()));
        addRequest(request);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving only the id is enough, because loadEvent reloads the event and requests the users
        // again after recreation.
        outState.putLong("lesson_meta_bo_tag", eventId);
    }

    /**
     * Holds the avatar view of one inflated row. The constructor binds immediately, so
     * ivUserAvatar is set as soon as construction returns.
     */
    static class LessonUsersHolder {
        @Bind(R.id.iv_user_avatar)
        CircleImageView ivUserAvatar;

        LessonUsersHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
