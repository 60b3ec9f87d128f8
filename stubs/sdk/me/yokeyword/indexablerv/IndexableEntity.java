// Stand-in for the indexablerv library's IndexableEntity: an item of an indexed list, grouped by the
// pinyin of the field it names.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin sort key IndexableLayout worked out for the item. */
    void setFieldPinyinIndexBy(String pinyin);
}
