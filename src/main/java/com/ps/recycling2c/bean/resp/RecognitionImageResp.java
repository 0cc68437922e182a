/*
 * Image recognition reply listing results, each holding only a keyword string. The list may be
 * null or empty, so check it before reading index 0.
 */
package com.ps.recycling2c.bean.resp;

import java.io.Serializable;
import java.util.List;

public class RecognitionImageResp implements Serializable {
    private List<RecognitionImageResp.ResultBean> result;

    public List<RecognitionImageResp.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
