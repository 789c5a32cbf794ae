package com.dc.drink.model;

import java.io.Serializable;

/**
 * A news article: title, summary (des), body (content), picture, time and its page (url). type is
 * the row kind of the news lists (0 with picture, 9 headline, 10 text only).
 */
public class NewsDetail implements Serializable {
    public String id;
    public String news_title;
    public String des;
    public String content;
    public String img;
    public String createtime;
    public String url;
    public int type;

    public String getNews_title() {
        return news_title;
    }

    public String getDes() {
        return des;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
