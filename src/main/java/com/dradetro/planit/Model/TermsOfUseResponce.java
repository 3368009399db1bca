package com.dradetro.planit.Model;

/**
 * Terms of use or privacy policy page. data.content is HTML.
 */
public class TermsOfUseResponce {
    String success;
    TermsOfUseModel data;

    public String getSuccess() {
        return success;
    }

    public TermsOfUseModel getData() {
        return data;
    }

    public static class TermsOfUseModel {
        String content;

        public String getContent() {
            return content;
        }
    }
}
