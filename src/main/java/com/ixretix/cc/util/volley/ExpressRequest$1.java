/*
 * Holds four fixed string parameters, all put into the map when it is constructed.
 */
package com.ixretix.cc.util.volley;

import java.util.HashMap;

class ExpressRequest$1 extends HashMap<String, String> {
    ExpressRequest$1(ExpressRequest request) {
        put("id", "YOUR_EXPRESS_API_ID");
        put("show", "0");
        put("muti", "0");
        put("order", "desc");
    }
}
