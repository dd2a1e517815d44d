/*
 * A title fixed at creation plus a mutable checked flag, which TagView writes whenever its checked
 * look changes.
 */
package cn.dordanor.manystores.shuxing;

/**
 * 一个规格标签
 */
public class Tag {
    private final String title;
    private boolean checked;

    public Tag(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
