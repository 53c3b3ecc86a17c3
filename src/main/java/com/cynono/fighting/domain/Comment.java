/*
 * One user comment: content, post time, score, and the author's id, avatar image and nickname;
 * toString lists every field.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;

/**
 * 评论实体
 */
public class Comment extends Response implements Serializable {

    public Long id;
    public String content;
    public String postTime;
    /**
     * Score is kept as text, so any numeric use needs parsing first.
     */
    public String score;
    public Long userId;
    public String userImage;
    public String userNickName;

    @Override
    public String toString() {
        return "Comment{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", postTime='" + postTime + '\'' +
                ", score='" + score + '\'' +
                ", userId=" + userId +
                ", userImage='" + userImage + '\'' +
                ", userNickName='" + userNickName + '\'' +
                '}';
    }
}
