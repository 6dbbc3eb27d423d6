/*
 * Holds one saved favourite article as strings, plus an int Id that only setId changes. Favourites
 * reads it from DatabaseHandler and passes CatId, CId and the text fields to DetailActivity_fav as
 * intent extras. The tests store the article URL in CId and the paper number in NewsPaper.
 */
package excel.example;

/**
 * One favourite row of DatabaseHandler. CatId is the article id the row is found and removed by.
 */
public class Pojo {

    /**
     * Set by none of the constructors, so it stays 0 unless setId is called.
     */
    private int Id;
    /**
     * Favourites passes this to Integer.parseInt, so it must hold only digits, for example "7".
     */
    private String CatId;
    /**
     * Favourites sends this as CATEGORY_ITEM_NEWURL, so it carries the article's URL.
     */
    private String CId;
    private String CategoryName;
    private String NewsHeading;
    private String NewsImage;
    /**
     * May hold HTML markup, such as "<p>ஒன்று</p>" in the tests.
     */
    private String NewsDesc;
    private String NewsDate;
    /**
     * The paper number as text. LatestAdapter turns "26" into the drawable name newspaper_26.
     */
    private String NewsPaper;

    /**
     * Leaves every String null and Id at 0.
     */
    public Pojo() {
    }

    /**
     * Every field except CatId stays null.
     */
    public Pojo(String catId) {
        this.CatId = catId;
    }

    /**
     * Arguments follow field order from CatId to NewsPaper. Id is not among them, and categoryName
     * may be null, as the tests pass it.
     */
    public Pojo(String catId, String cId, String categoryName, String newsHeading, String newsImage,
                String newsDesc, String newsDate, String newsPaper) {
        this.CatId = catId;
        this.CId = cId;
        this.CategoryName = categoryName;
        this.NewsHeading = newsHeading;
        this.NewsImage = newsImage;
        this.NewsDesc = newsDesc;
        this.NewsDate = newsDate;
        this.NewsPaper = newsPaper;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        this.CatId = catId;
    }

    public String getCId() {
        return CId;
    }

    public void setCId(String cId) {
        this.CId = cId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public String getNewsHeading() {
        return NewsHeading;
    }

    public void setNewsHeading(String newsHeading) {
        this.NewsHeading = newsHeading;
    }

    public String getNewsImage() {
        return NewsImage;
    }

    public void setNewsImage(String newsImage) {
        this.NewsImage = newsImage;
    }

    public String getNewsDesc() {
        return NewsDesc;
    }

    public void setNewsDesc(String newsDesc) {
        this.NewsDesc = newsDesc;
    }

    public String getNewsDate() {
        return NewsDate;
    }

    public void setNewsDate(String newsDate) {
        this.NewsDate = newsDate;
    }

    public String getNewsPaper() {
        return NewsPaper;
    }

    public void setNewsPaper(String newsPaper) {
        this.NewsPaper = newsPaper;
    }
}
