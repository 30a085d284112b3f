// Stand-in for the IM UIKit (com.netease.nim.uikit): the list of words the app masks in what users publish.
package com.netease.nim.uikit.entity;

import java.util.List;

/** Read with Gson: {"returnList": [{"word": ...}, ...]}. */
public class FilterWordsEntity {
    private List<ReturnListBean> returnList;

    public List<ReturnListBean> getReturnList() {
        return returnList;
    }

    public static class ReturnListBean {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
