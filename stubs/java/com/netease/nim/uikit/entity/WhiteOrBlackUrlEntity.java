// Stand-in for the IM UIKit (com.netease.nim.uikit): the link white and black list the chat checks (state 0: white, 1: black).
package com.netease.nim.uikit.entity;

import java.util.List;

/** Read with Gson: {"returnList": [{"url": ..., "state": 0 or 1, "tip": ...}, ...]}. */
public class WhiteOrBlackUrlEntity {
    private List<ReturnListBean> returnList;

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public static class ReturnListBean {
        private String url;
        private int state;
        private String tip;

        public String getUrl() {
            return url;
        }

        public int getState() {
            return state;
        }

        public String getTip() {
            return tip;
        }
    }
}
