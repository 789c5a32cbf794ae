package com.dc.drink.model;

/**
 * A comment on a post (cl_id), or a reply to one (c_id, the comment replied under; rep_userid and
 * rep_nickname, the user answered). c_list holds the replies loaded so far, c_count how many there
 * are, page the next page of them; status 99 is a deleted comment, forbidden 1 a user who may not
 * comment. open is whether the replies are shown.
 */
public class Comment implements java.io.Serializable {
    public String id;
    public String cl_id;
    public String c_id;
    public String userid;
    public String nickname;
    public String user_pic;
    public String rep_userid;
    public String rep_nickname;
    public String content;
    public String createtime;
    public int likes_count;
    public int is_like;
    public int status;
    public int forbidden;
    public int c_count;
    public java.util.List<Comment> c_list;
    public int page;
    public boolean open;

    public String getId() {
        return id;
    }

    public String getCl_id() {
        return cl_id;
    }

    public String getC_id() {
        return c_id;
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

    public String getRep_userid() {
        return rep_userid;
    }

    public String getRep_nickname() {
        return rep_nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getStatus() {
        return status;
    }

    public int getForbidden() {
        return forbidden;
    }

    public int getC_count() {
        return c_count;
    }

    public java.util.List<Comment> getC_list() {
        return c_list;
    }

    public void setC_list(java.util.List<Comment> c_list) {
        this.c_list = c_list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
