/*
 * Callback contract for handing a chosen CollegeBO to a receiver.
 */
package com.ixretix.cc.activity.freshman;

import com.ixretix.cc.bean.CollegeBO;

public interface CollegeListener {
    void setCollege(CollegeBO collegeBO);
}
