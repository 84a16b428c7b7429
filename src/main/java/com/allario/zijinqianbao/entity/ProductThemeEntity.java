/*
 * Holds one product topic with an id, a name, a picture, content, an associatedproduct int and a
 * rank. Every field has a setter, but only the id, the name and the picture have getters.
 */
package com.allario.zijinqianbao.entity;

/**
 * 产品主题: topicId 为空表示"全部"
 */
public class ProductThemeEntity {
    private String topicId;
    private String topicname;
    /**
     * HomeListAdapter passes this value straight to ImageManager through the HomeTopicEntity
     * subclass.
     */
    private String topicpic;
    private String topiccontent;
    private int associatedproduct;
    private int rank;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicname() {
        return topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }

    public String getTopicpic() {
        return topicpic;
    }

    public void setTopicpic(String topicpic) {
        this.topicpic = topicpic;
    }

    public void setTopiccontent(String topiccontent) {
        this.topiccontent = topiccontent;
    }

    public void setAssociatedproduct(int associatedproduct) {
        this.associatedproduct = associatedproduct;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
