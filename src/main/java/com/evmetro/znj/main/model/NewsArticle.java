/*
 * Carries one news article's metadata, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Two fields take different JSON key names through SerializedName, and
 * several int fields act as 0/1 display switches. The Parcel constructor and writeToParcel form a
 * pair: every field is written and read back in the same fixed sequence, so a parcelled copy comes
 * back with all its values.
 */
package com.evmetro.znj.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsArticle implements Parcelable {

    /**
     * Gson reads this from the JSON key imgUrl, not previewImage; the field can be renamed freely,
     * but changing the annotation stops the image link from being parsed.
     */
    @SerializedName("imgUrl")
    private String previewImage;
    private String createTime;
    private String articleId;
    private String title;
    /**
     * Mapped from the articleDetailUrl key; getCurrentUrl returns this detail page address.
     */
    @SerializedName("articleDetailUrl")
    private String currentUrl;
    private String author;
    private int articleType;
    private String articleCatId;
    private String idForChinaSearch;
    private int isHighLight;//是否醒目   0否  1是
    /**
     * Starts false for objects built with the no-argument constructor; it travels through a Parcel
     * as a single byte.
     */
    private boolean isShare=false;
    private int displayMode;
    private String source;
    private String sourceImgUrl;
    private String label; //标签信息以,分隔
    private int isLabel;//是否显示标签信息 0否 1是
    private int isSource;//是否显示来源 0否 1是
    private int isClickNum;//是否显示阅读次数 0否 1是
    private String viewed;
    private int type;
    private String contentShare;
    /**
     * Reads fields in exactly the sequence writeToParcel writes them, because Parcel values carry
     * no names; adding, removing or reordering a read here without the matching write shifts every
     * later value, for example dropping the articleType read would make idForChinaSearch consume
     * the int written for articleType.
     */
    protected NewsArticle(Parcel in) {
        createTime = in.readString();
        articleId = in.readString();
        author = in.readString();
        articleCatId = in.readString();
        previewImage = in.readString();
        title = in.readString();
        articleType = in.readInt();
        idForChinaSearch = in.readString();
        isHighLight = in.readInt();
        currentUrl = in.readString();
        // Any nonzero byte is taken as true, matching the 1 or 0 written for isShare.
        isShare = in.readByte() != 0;
        displayMode = in.readInt();
        source = in.readString();
        sourceImgUrl = in.readString();
        label = in.readString();
        isLabel = in.readInt();
        isSource = in.readInt();
        isClickNum = in.readInt();
        viewed = in.readString();
        // type and contentShare are the last two entries on both sides; a new field can go after
        // them as long as both methods add it at the same position.
        type=in.readInt();
        contentShare=in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads contentShare; the accessor name content differs from the field, and Gson, which works
     * on fields, still uses the key contentShare.
     */
    public String getContent() {
        return contentShare;
    }

    public void setContent(String content) {
        this.contentShare = content;
    }

    /**
     * Required by the Parcelable contract so Android can rebuild instances and arrays;
     * createFromParcel defers to the Parcel constructor.
     */
    public static final Creator<NewsArticle> CREATOR = new Creator<NewsArticle>() {
        @Override
        public NewsArticle createFromParcel(Parcel in) {
            return new NewsArticle(in);
        }

        @Override
        public NewsArticle[] newArray(int size) {
            return new NewsArticle[size];
        }
    };

    /**
     * Lets Gson or callers create an empty instance; every field keeps its Java default until set.
     */
    public NewsArticle() {
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getIdForChinaSearch() {
        return idForChinaSearch;
    }

    public String getArticleCatId() {
        return articleCatId;
    }

    public void setArticleCatId(String articleCatId) {
        this.articleCatId = articleCatId;
    }

    public void setIdForChinaSearch(String idForChinaSearch) {
        this.idForChinaSearch = idForChinaSearch;
    }

    public int getIsHighLight() {
        return isHighLight;
    }

    public void setIsHighLight(int isHighLight) {
        this.isHighLight = isHighLight;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public void setSourceImgUrl(String sourceImgUrl) {
        this.sourceImgUrl = sourceImgUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsLabel() {
        return isLabel;
    }

    public void setIsLabel(int isLabel) {
        this.isLabel = isLabel;
    }

    public int getIsSource() {
        return isSource;
    }

    public void setIsSource(int isSource) {
        this.isSource = isSource;
    }

    public int getIsClickNum() {
        return isClickNum;
    }

    public void setIsClickNum(int isClickNum) {
        this.isClickNum = isClickNum;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(articleId);
        dest.writeString(author);
        dest.writeString(articleCatId);
        dest.writeString(previewImage);
        dest.writeString(title);
        dest.writeInt(articleType);
        dest.writeString(idForChinaSearch);
        dest.writeInt(isHighLight);
        dest.writeString(currentUrl);
        dest.writeByte((byte) (isShare ? 1 : 0));
        dest.writeInt(displayMode);
        dest.writeString(source);
        dest.writeString(sourceImgUrl);
        dest.writeString(label);
        dest.writeInt(isLabel);
        dest.writeInt(isSource);
        dest.writeInt(isClickNum);
        dest.writeString(viewed);
        dest.writeInt(type);
        dest.writeString(contentShare);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
