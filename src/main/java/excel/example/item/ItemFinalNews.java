/*
 * Mutable holder for one full news article, keeping category id, heading, image, description,
 * date, paper, category, video and link as strings. Each accessor pair stores and returns its
 * value unchanged with no checks, so every field stays null until set.
 */
package excel.example.item;

public class ItemFinalNews {

    /**
     * The category id is a String here, unlike the int id in ItemAllNews.
     */
    private String CatId;
    private String NewsHeading;
    private String NewsImage;
    private String NewsDescription;
    private String NewsDate;
    private String NewsPaper;
    private String Category;
    /**
     * Beyond the fields ItemLatest carries, an article also has a description, a video and a URL,
     * but no breaking marker or view type.
     */
    private String NewsVideo;
    private String NewsUrl;

    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.NewsUrl = newsUrl;
    }

    public String getNewsVideo() {
        return NewsVideo;
    }

    public void setNewsVideo(String newsVideo) {
        this.NewsVideo = newsVideo;
    }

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

    public String getNewsDescription() {
        return NewsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.NewsDescription = newsDescription;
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
}
