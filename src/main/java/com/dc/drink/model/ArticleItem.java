/*
 * Holds one community post as a Serializable value: its type code, author, text, pictures or
 * video, location, counts, the viewer's like and follow flags, and a share link. Type 11 rows
 * carry their topics in list instead of post content.
 */
package com.dc.drink.model;

/**
 * A community post (article_type 0 image/text, 1 video, 2 question; 11 a row of hot topics
 * whose topics are in list) with its author and counts; is_like and is_follow are 1 for the viewer's.
 */
public class ArticleItem implements java.io.Serializable {
    public String id;
    public String article_id;
    /**
     * The int is read through getArticleType, whose name differs from the field's.
     */
    public int article_type;
    public String userid;
    public String nickname;
    public String user_pic;
    public int fs_num;
    public int video_num;
    public String title;
    public String content;
    public String pic;
    /**
     * pic_list starts as an empty list when an object is constructed. list below has no such
     * default and is null until set.
     */
    public java.util.List<PicList> pic_list = new java.util.ArrayList<>();
    public String video_url;
    public String video_tag;
    public String address;
    public String createtime;
    public int comment_num;
    public int like_num;
    public int is_like;
    public int is_follow;
    public String shareUrl;
    /**
     * list is the only list here that may be null from construction. Callers need to check it
     * before iterating.
     */
    public java.util.List<Topic> list;

    public String getId() {
        return id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public int getArticleType() {
        return article_type;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public int getFs_num() {
        return fs_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public java.util.List<PicList> getPic_list() {
        return pic_list;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_tag() {
        return video_tag;
    }

    public String getAddress() {
        return address;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getComment_num() {
        return comment_num;
    }

    /**
     * Only the comment and like counts and the like and follow flags have setters. The object's
     * counts and flags can therefore be changed on the client without a reload.
     */
    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public java.util.List<Topic> getList() {
        return list;
    }
}
