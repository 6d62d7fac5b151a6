/*
 * Shared base for screens that compose a message of text plus images, with an emoji panel, a
 * remaining-character counter and image picking. initViews must run after the views are bound: it
 * creates the image adapter, adds the emoji picker fragment and builds the keyboard helper that
 * the other methods use. Picked or photographed images come back through onActivityResult and are
 * compressed on a background task while a loading dialog shows. They then arrive through the
 * EventBus in onEvent, which adds them to the grid. Subclasses read the result with getDescription
 * and getSelectedImages.
 */
package com.ixretix.cc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixretix.cc.R;
import com.ixretix.cc.adapter.SendImgGridViewAdapter;
import com.ixretix.cc.bean.ImageBO;
import com.ixretix.cc.bean.LocalImage;
import com.ixretix.cc.model.ImageListEvent;
import com.ixretix.cc.ui.ConfirmDialog;
import com.ixretix.cc.ui.LoadingDialog;
import com.ixretix.cc.ui.SendMessageGridView;
import com.ixretix.cc.util.EmojiKeyboardHelper;
import com.ixretix.cc.util.ImageCompressTask;
import com.ixretix.cc.util.PhotoUtils;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseMessageAddFragment extends BaseFragment {

    @Bind(R.id.btn_constrains)
    Button constrainsBtn;

    @Bind(R.id.descriptionEdt)
    EmojiconEditText descriptionEdt;

    @Bind(R.id.image_grid)
    SendMessageGridView imageGrid;

    @Bind(R.id.image_face_btn)
    ImageButton faceImageBtn;

    @Bind(R.id.emojicons)
    FrameLayout emojicons;

    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Latest compression task, replaced by each processImages call and cancelled if still running
     * when the loading dialog is dismissed or the fragment is destroyed.
     */
    private ImageCompressTask imageTask;

    private SendImgGridViewAdapter imageAdapter;

    /**
     * Null until initViews runs, which is why onStop and the face-button handler check it.
     */
    private EmojiKeyboardHelper keyboardPopup;

    /**
     * Limit shown by the counter button; setMaxLength keeps it in step with the input filter.
     */
    private int maxLength = 140;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // onEvent receives the compressed images once they are ready. It is unregistered in
        // onDestroy, so a view rebuilt for the same fragment still receives them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (imageTask != null && imageTask.getStatus() != AsyncTask.Status.FINISHED) {
            imageTask.cancel(true);
        }
    }

    /**
     * Returns whatever the helper's hideEmojiPanel reports; keyboardPopup must already be set by
     * initViews.
     */
    public boolean isEmojiPanelShowing() {
        return keyboardPopup.hideEmojiPanel();
    }

    protected void initViews() {
        imageAdapter = new SendImgGridViewAdapter(this, 6);
        imageGrid.setSendImgSendImgGridViewAdapter(imageAdapter, this);

        addEmojiconsFragment();

        keyboardPopup = EmojiKeyboardHelper.with(getActivity())
                .bindEmojiPanel(emojicons)
                .bindContentView(scrollView)
                .setStateListener(new EmojiKeyboardHelper.KeyboardStateListener() {
                    @Override
                    public void onEmojiPanelShown() {
                        faceImageBtn.setImageResource(R.drawable.ic_th_input_keybord);
                    }

                    @Override
                    public void onEmojiPanelHidden() {
                        faceImageBtn.setImageResource(R.drawable.ic_th_icon_face);
                    }
                }).bindEditText(descriptionEdt);
    }

    private void addEmojiconsFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Looking up the container first means a restored child fragment is reused instead of a
        // second picker being added on top.
        Fragment prevFragment = fragmentManager.findFragmentById(R.id.emojicons);
        if (prevFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.emojicons, EmojiconsFragment.newInstance(false)).commit();
        }
    }

    @OnTextChanged(R.id.descriptionEdt)
    public void descriptionEdtOnTextChanged(CharSequence charSequence) {
        // Counter shows the characters left, e.g. maxLength 140 with 25 typed gives 115.
        constrainsBtn.setText(String.valueOf(maxLength - charSequence.length()));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (keyboardPopup != null) {
            keyboardPopup.hideEmojiPanel();
        }
    }

    @OnClick(R.id.image_face_btn)
    public void imageFaceBtnOnClick(ImageView imageView) {
        if (keyboardPopup != null) {
            keyboardPopup.toggleEmojiPanel();
        }
    }

    @OnClick(R.id.btn_constrains)
    public void constrainsBtnOnClick(View view) {
        // With empty text there is nothing to clear, so no dialog is shown.
        if (TextUtils.isEmpty(descriptionEdt.getText().toString())) {
            return;
        }
        new ConfirmDialog.Builder(getActivity()).setMessage(R.string.dlg_clean_content_tip)
                .setConfirmText(R.string.dlg_clean_up).setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Emptying the field triggers descriptionEdtOnTextChanged, which puts the counter
                // back to maxLength.
                descriptionEdt.setText("");
            }
        }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // images picked from the gallery
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // Each LocalImage from the picker result is wrapped in an ImageBO, so both image
            // sources feed processImages the same type.
            List<LocalImage> images = data.getParcelableArrayListExtra("image_data");
            ImageBO[] imageBOs = new ImageBO[images.size()];
            for (int i = 0; i < images.size(); i++) {
                imageBOs[i] = new ImageBO(images.get(i));
            }
            processImages(imageBOs);
        // photo taken with the camera
        } else if (requestCode == 1100) {
            if (resultCode == Activity.RESULT_OK) {
                // PhotoUtils.lastPhotoPath is a static path for the most recent camera shot, read
                // here once the camera reports success.
                processImages(new ImageBO(PhotoUtils.lastPhotoPath));
                PhotoUtils.scanLastPhoto(getActivity());
            } else if (resultCode == 0) {
                showFormattedMessage(R.string.photo_canceled);
            } else {
                showFormattedMessage(R.string.photo_success);
            }
        }
    }

    private void processImages(ImageBO... images) {
        // The host activity must be a CurrencyActivity for the cast below. Dismissing the loading
        // dialog cancels the task if it has not finished, so compression stops when the user backs
        // out.
        imageTask = new ImageCompressTask(getContext());
        ((CurrencyActivity) getActivity())
                .showLoadingMessageWithListener(R.string.processing_image_hint,
                        new LoadingDialog.OnDismissCallback() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (imageTask != null &&
                                        imageTask.getStatus() != AsyncTask.Status.FINISHED) {
                                    imageTask.cancel(true);
                                }
                            }
                        });
        imageTask.execute(images);
    }

    public void onEvent(ImageListEvent event) {
        // Expects initViews to have created imageAdapter; also closes the loading dialog opened in
        // processImages.
        imageAdapter.addImages(event.images);
        hideLoading();
    }

    public void backspace(View v) {
        EmojiconsFragment.backspace(descriptionEdt);
    }

    public void insertEmojicon(Emojicon emojicon) {
        EmojiconsFragment.input(descriptionEdt, emojicon);
    }

    protected String getDescription() {
        return descriptionEdt.getText().toString();
    }

    protected void insertText(String content) {
        // Inserts at offset 0, so content goes before any text already typed.
        descriptionEdt.getEditableText().insert(0, content);
    }

    protected List<ImageBO> getSelectedImages() {
        return imageAdapter.getImages();
    }

    public void setDescriptionHint(int hintRes) {
        descriptionEdt.setHint(hintRes);
    }

    public void setMaxLength(int maxLength) {
        // Replaces any existing filters with a single length filter. The counter is set to the
        // full limit, not the remaining count; the next text change recalculates it from the new
        // maxLength, e.g. 200 minus the current length.
        descriptionEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        constrainsBtn.setText(String.valueOf(maxLength));
        this.maxLength = maxLength;
    }
}
