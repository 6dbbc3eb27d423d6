/*
 * Mutable holder for one latest-news entry: category, heading, image, date, paper and breaking
 * marker as strings, plus an int view type. Accessors store and return values unchanged, so unset
 * strings read as null.
 */
package excel.example.item;

public class ItemLatest {

    private String CatId;
    private String Category;
    private String NewsHeading;
    private String NewsImage;
    private String NewsDate;
    private String NewsPaper;
    /**
     * Breaking is text rather than a boolean, so its meaning rests on the string callers store.
     */
    private String Breaking;
    /**
     * Reads 0 until setViewType is called.
     */
    private int viewType;

    public String getCatId() {
        return CatId;
    }

    public void setCatId(String catId) {
        this.CatId = catId;
    }

    public  String getNewsHeading() {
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

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public String getBreaking() {
        return Breaking;
    }

    public void setBreaking(String breaking) {
        this.Breaking = breaking;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
