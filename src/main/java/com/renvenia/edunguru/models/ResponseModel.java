/*
 * Pairs a response string with an int named responseVo; the accessors read and write the two
 * public fields unchanged.
 */
package com.renvenia.edunguru.models;

public class ResponseModel {

    public String responseString;
    public int responseVo;

    public String getResponseString() {
        return responseString;
    }

    public int getResponseVo() {
        return responseVo;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public void setResponseVo(int responseVo) {
        this.responseVo = responseVo;
    }
}
