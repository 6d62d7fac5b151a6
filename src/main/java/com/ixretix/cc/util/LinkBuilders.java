/*
 * Builds link_builder Link styles from regular expressions. Text between two # signs such as
 * "#news#" and a leading "@name: " prefix get topic_text_color without underline, while phone
 * numbers get colorDominant.
 */
package com.ixretix.cc.util;

import android.content.Context;

import com.klinker.android.link_builder.Link;
import com.ixretix.cc.R;

import java.util.regex.Pattern;

public class LinkBuilders {

	public static Link topicLinkBuilder(
			Context context) {
		return new Link(
				Pattern.compile("#[^#]+#"))
				.setTextColor(
						context.getResources().getColor(
								R.color.topic_text_color))
				.setUnderlined(false);
	}

	public static Link atLinkBuilder(
			Context context) {
		return new Link(
				Pattern.compile("^@.*: "))
				.setTextColor(
						context.getResources().getColor(
								R.color.topic_text_color))
				.setUnderlined(false);

	}

  public static Link phoneLinkBuilder(
      Context context) {
    return new Link(
        Pattern.compile("(1(\\d{10})|(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8}))"))
        .setTextColor(context.getResources().getColor(R.color.colorDominant));

  }

}
