/*
 * Extends NewsEntity with an icon resource id and a name.
 */
package com.allario.zijinqianbao.entity;

/**
 * 问答类
 */

public class QuestionAnswerEntity extends NewsEntity {
    public int iconRes;
    public String name;

    public QuestionAnswerEntity() {
    }
}
