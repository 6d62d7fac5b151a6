/*
 * An emoji-capable text view that can turn topic or reply patterns in its text into clickable
 * links, built through LinkBuilders and the link_builder library. It tells a LinkClickListener
 * whether a link or the rest of the view was tapped. Each setter first sets the text and then,
 * when its flag is true, adds one link rule and makes this view its own click listener. A link tap
 * sets linkClicked, so that when onClick runs afterwards it does not also report a view click;
 * onClick then clears the flag.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixretix.cc.util.LinkBuilders;
import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * 自定义textView,可处理链接逻辑,可选择自定义
 */
public class LinkTextView extends EmojiconTextView implements View.OnClickListener {

    /**
     * Set only by the link handlers, and only while a listener is present. Every call to onClick
     * clears it.
     */
    private boolean linkClicked = false;

    /**
     * This overload takes a LinkClickListener rather than a View.OnClickListener. It stores the
     * listener and leaves the view's own click handler unchanged.
     */
    public void setOnClickListener(LinkClickListener l) {
        listener = l;
    }

    private LinkClickListener listener;


    /**
     * Same as setLabelLinkText: only topic links are added.
     */
    public void setText(CharSequence color, boolean topic) {
        setLabelLinkText(color, topic);
    }

    /**
     * <pre>
     * 外部的点击类型-相同参数设置两次处理同一个view加事件问题
     * 可以被点击type:目前只有 label标签 /  reply回复 这两种类型 default 为label
     * </pre>
     */
    public enum LinkTypeEnum {

        /**
         * 标签
         */
        LABEL,
        /**
         * 回复
         */
        REPLY,
        /**
         * 默认
         */
        DEFAULT


    }

    public interface LinkClickListener {

        void onLinkClicked(String text);

        void onViewClicked(View view);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context) {
        super(context);
    }

    /**
     * The text is set before the links are built, because LinkBuilder applies its links to the
     * text the view already holds.
     */
    public void setLabelLinkText(CharSequence text, boolean topic) {
        setText(text);

        if (topic) {
            com.klinker.android.link_builder.LinkBuilder.on(this)
                    .addLink(LinkBuilders.topicLinkBuilder(getContext())
                            .setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
                                @Override
                                public void onClick(String matchedText) {
                                    if (listener != null) {
                                        listener.onLinkClicked(matchedText);
                                        linkClicked = true;
                                    }

                                }
                            })).build();

            // The view becomes its own click listener only when links are added. Plain text keeps
            // whatever click listener it had before.
            setOnClickListener(this);
        }

    }

    public void setText(CharSequence text, boolean topic, LinkTypeEnum type) {
        setText(text);
        if (topic) {

            com.klinker.android.link_builder.Link linkBuilder = null;

            // type must not be null, since a switch on a null enum throws. REPLY picks the
            // at-mention builder, while LABEL and DEFAULT both pick the topic builder.
            switch (type) {

                case LABEL:

                    linkBuilder = LinkBuilders.topicLinkBuilder(getContext());

                    break;
                case REPLY:

                    linkBuilder = LinkBuilders.atLinkBuilder(getContext());

                    break;
                default:

                    linkBuilder = LinkBuilders.topicLinkBuilder(getContext());

                    break;
            }

            com.klinker.android.link_builder.LinkBuilder.on(this).addLink(linkBuilder
                    .setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
                        @Override
                        public void onClick(String matchedText) {
                            if (listener != null) {
                                listener.onLinkClicked(matchedText);
                                linkClicked = true;
                            }
                        }
                    })).build();
            setOnClickListener(this);
        }
    }

    /**
     * Behaves like setText with REPLY: only at-mention links are added.
     */
    public void setReplyLinkText(CharSequence text, boolean reply) {
        setText(text);
        if (reply) {
            com.klinker.android.link_builder.LinkBuilder.on(this)
                    .addLink(LinkBuilders.atLinkBuilder(getContext())
                            .setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
                                @Override
                                public void onClick(String matchedText) {
                                    if (listener != null) {
                                        listener.onLinkClicked(matchedText);
                                        linkClicked = true;
                                    }
                                }
                            })).build();
            setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        // A tap outside a link reaches onViewClicked. A tap on a link was already reported through
        // onLinkClicked and is skipped here.
        if (listener != null && !linkClicked) {
            listener.onViewClicked(view);
        }
        // The flag is cleared in every case, so the next plain tap is reported.
        linkClicked = false;
    }
}
