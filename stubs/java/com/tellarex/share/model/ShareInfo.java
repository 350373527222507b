// Stand-in for the maker's share module (com.tellarex.share): the share model's platform list.
package com.tellarex.share.model;

public class ShareInfo {

    public enum SharePlatform {
        WECHAT("微信"),
        WECHAT_MOMENTS("朋友圈"),
        QQ("QQ"),
        QZONE("QQ空间"),
        SINA_WEIBO("新浪微博");

        public final String label;

        SharePlatform(String label) {
            this.label = label;
        }
    }
}
