/*
 * Pairs a top name with a class name, as in the sample above. It is the element type of
 * KnowledgInfo's topList and has plain accessors only.
 */
package com.example.doctorclient.event;

public class Knowledgtop {
    /**
     * name_top : 新增
     * name_class : 品类
     */

    private String name_top;
    private String name_class;

    public String getName_class() {
        return name_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }

    public String getName_top() {
        return name_top;
    }

    public void setName_top(String name_top) {
        this.name_top = name_top;
    }
}
