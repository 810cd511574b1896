/*
 * Holds one help-centre category: an ID, a type name and its list of questions. Only the nested
 * question type is Serializable, so a single question can travel as an Intent extra but a whole
 * group cannot.
 */
package com.quamero.charge.data.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 帮助中心的问题分类
 */
public class QuestionGroup {

    private int ID;
    private String TypeName;
    /**
     * Null until set; readers check it before iterating.
     */
    private List<QuestionsBean> Questions;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public List<QuestionsBean> getQuestions() {
        return Questions;
    }

    public void setQuestions(List<QuestionsBean> Questions) {
        this.Questions = Questions;
    }

    /**
     * 问题 (passed back as a Serializable extra)
     */
    public static class QuestionsBean implements Serializable {
        /**
         * A question's ID and description are all that it carries.
         */
        private int ID;
        private String Description;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
