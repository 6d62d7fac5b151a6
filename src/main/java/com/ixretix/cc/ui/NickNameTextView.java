/*
 * A text view that shows a nickname, or a fixed default label when the name is missing.
 */
package com.ixretix.cc.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**    
 * 类名称：NickNameTextView    
 * 类描述：昵称控件
 */
public class NickNameTextView extends TextView {

    public NickNameTextView(Context context) {
        super(context);
    }

    public NickNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NickNameTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private String nameOrDefault(String nickname) {
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // default label.
        return TextUtils.isEmpty(nickname) ? "某同学" : nickname;
    }

    public void setNickName(String nickName) {
        this.setText(nameOrDefault(nickName));
    }
}
