/*
 * Callback through which a loaded or chosen community subject is handed to its listener.
 */
package com.ixretix.cc.activity.community;

import com.ixretix.cc.bean.CommunitySubjectBO;

/**
 * 选择专题监听事件
 */
public interface CommunitySubjectListener {
    void onSubjectLoaded(CommunitySubjectBO communitySubjectBO);
}
